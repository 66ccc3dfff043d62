/*
 * Server response holding the label categories, each carrying its own LabelBean list.
 */
package com.selsavex.zixun.model.meitu;

import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * 美图的筛选标签，按类分组
 */
public class LabelListEntity extends BaseEntity {

    private List<LabelCategoryBean> categories;

    public List<LabelCategoryBean> getCategories() {
        return categories;
    }
}
