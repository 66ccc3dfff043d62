/*
 * Server response carrying a plain list of suggested title strings.
 */
package com.selsavex.zixun.model.meitu;

import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * 为灵感集推荐的标题
 */
public class InspirationTitleEntity extends BaseEntity {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
