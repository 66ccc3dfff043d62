/*
 * Holds the two values used to query a case list, a category id and a string of label ids, set
 * when the object is built and changeable later through the setters.
 */
package com.selsavex.zixun.model.cases;

import com.selsavex.zixun.JsonFieldName;

public class CaseListParamsBean {
    /**
     * The only constructor, so both values must be supplied; the parameters use snake_case names,
     * while the fields they fill use camelCase.
     */
    public CaseListParamsBean(String label_ids, int category_id) {
        this.labelIds = label_ids;
        this.categoryId = category_id;
    }

    @JsonFieldName("category_id")
    private int categoryId;
    @JsonFieldName("label_ids")
    private String labelIds;

    public int getCategoryId() {
        return this.categoryId;
    }

    public String getLabelIds() {
        return this.labelIds;
    }

    public void setCategoryId(int category_id) {
        this.categoryId = category_id;
    }

    public void setLabelIds(String label_ids) {
        this.labelIds = label_ids;
    }
}
