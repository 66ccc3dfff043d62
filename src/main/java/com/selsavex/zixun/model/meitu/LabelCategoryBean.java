/*
 * One read-only category with its labels, mapped from JSON where the label array's key is
 * label_list.
 */
package com.selsavex.zixun.model.meitu;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

/**
 * 一类筛选标签，例如风格或空间
 */
public class LabelCategoryBean {

    private String id;
    private String name;
    @JsonFieldName("label_list")
    private List<LabelBean> labelList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<LabelBean> getLabelList() {
        return labelList;
    }
}
