/*
 * Adds to BaseListEntity a list of ArticleEntity rows annotated with the JSON key records. The
 * getter returns the stored list itself, or null if unset.
 */
package com.selsavex.zixun.model.article;

import com.selsavex.zixun.BaseListEntity;
import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class ArticleListEntity extends BaseListEntity {
    @JsonFieldName("records")
    private List<ArticleEntity> mArticleList;

    public List<ArticleEntity> getArticleList() {
        return mArticleList;
    }

    public void setArticleList(List<ArticleEntity> mArticleList) {
        this.mArticleList = mArticleList;
    }
}
