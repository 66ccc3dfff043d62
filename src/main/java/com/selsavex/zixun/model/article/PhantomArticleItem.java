/*
 * Wraps one row of a multi-type list. getItemType, required by the MultiItemEntity interface of
 * the BaseRecyclerViewAdapterHelper library, returns the value given to setItemType. The matching
 * payload is stored in one of six reference fields. Nothing here checks that the type and the
 * payload agree, so the code that builds an item must set both.
 */
package com.selsavex.zixun.model.article;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.home.BannerAdEntity;
import com.selsavex.zixun.model.home.BannerListEntity;
import com.selsavex.zixun.model.home.qijiahao.QuavaVoHaoRecmdItemBean;

public class PhantomArticleItem implements MultiItemEntity {

    /**
     * Item type codes 1 to 16, each distinct. These are the values getItemType reports to a
     * multi-type adapter.
     */
    public static final int ARTICLE_TYPE_TEXT = 1;
    public static final int ARTICLE_TYPE_IMAGE = 2;
    public static final int ARTICLE_TYPE_VIDEO = 3;
    public static final int ARTICLE_TYPE_BRAND = 4;
    public static final int ARTICLE_TYPE_AD = 5;
    public static final int ARTICLE_TYPE_COMMENT = 6;
    public static final int ARTICLE_TYPE_PREFER_VIDEO=7;
    public static final int ARTICLE_TYPE_PREFER_POST_IMG=8;
    public static final int ARTICLE_TYPE_PREFER_POST_TXT=9;
    public static final int ARTICLE_TYPE_PREFER_ARTICLE_IMG=10;
    public static final int ARTICLE_TYPE_PREFER_ARTICLE_TXT=11;
    public static final int ARTICLE_TYPE_PREFER_VR=12;
    public static final int ARTICLE_TYPE_PREFER_CASE=13;
    public static final int ARTICLE_TYPE_PREFER_MULTI_MEITU=14;
    public static final int ARTICLE_TYPE_PREFER_SPECIAL=15;
    public static final int VIDEO_TYPE_TILE_AND_DESC=16;
    /**
     * Starts at 0, which matches none of the constants above, until setItemType is called.
     */
    private int type;

    /**
     * Payload slots. A getter returns null for any slot that was not set, for example
     * getCommentEntity on an item that only carries an article.
     */
    private ArticleDetailInfo mArticleInfo;
    private ArticleContentEntity contentEntity;
    private BannerListEntity adEntity;
    private BannerAdEntity.BrandBean brandEntity;
    private CommentItemEntity commentEntity;
    private QuavaVoHaoRecmdItemBean recmdEntity;

    public PhantomArticleItem() {
    }

    public ArticleDetailInfo getArticleInfo() {
        return mArticleInfo;
    }

    public void setArticleInfo(ArticleDetailInfo mArticleInfo) {
        this.mArticleInfo = mArticleInfo;
    }

    public ArticleContentEntity getContentEntity() {
        return contentEntity;
    }

    public void setContentEntity(ArticleContentEntity contentEntity) {
        this.contentEntity = contentEntity;
    }

    public BannerListEntity getAdEntity() {
        return adEntity;
    }

    public void setAdEntity(BannerListEntity adEntity) {
        this.adEntity = adEntity;
    }

    public BannerAdEntity.BrandBean getBrandEntity() {
        return brandEntity;
    }

    public void setBrandEntity(BannerAdEntity.BrandBean brandEntity) {
        this.brandEntity = brandEntity;
    }

    public CommentItemEntity getCommentEntity() {
        return commentEntity;
    }

    public void setCommentEntity(CommentItemEntity commentEntity) {
        this.commentEntity = commentEntity;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Pairs with getItemType and stores the code unchanged, with no range check, so a value
     * outside 1 to 16 is accepted.
     */
    public void setItemType(int type) {
        this.type = type;
    }

    public QuavaVoHaoRecmdItemBean getRecmdEntity() {
        return recmdEntity;
    }

    public void setRecmdEntity(QuavaVoHaoRecmdItemBean recmdEntity) {
        this.recmdEntity = recmdEntity;
    }
}
