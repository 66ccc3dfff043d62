package com.selsavex.zixun.model.home.qijiahao;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.ImageEntity;

/**
 * Holds one recommended entry with public fields mapped from snake_case keys. getItemType folds a
 * missing cover into the view type, while getRawEntityType keeps the plain code.
 */
public class QuavaVoHaoRecmdItemBean implements MultiItemEntity {

    @JsonFieldName(value = "article_count")
    public int articleCount;

    @JsonFieldName(value = "browse_count")
    public int browseCount;

    @JsonFieldName(value = "comment_count")
    public int commentCount;

    @JsonFieldName(value = "cover_url")
    public String coverUrl;

    @JsonFieldName(value = "description")
    public String description;

    @JsonFieldName(value = "entity_type")
    public int entityType;

    @JsonFieldName(value = "format_browse_count")
    public String formatBrowseCount;

    @JsonFieldName(value = "format_comment_count")
    public String formatCommentCount;

    @JsonFieldName(value = "format_support_count")
    public String formatSupportCount;

    @JsonFieldName(value = "has_supported")
    public boolean hasSupported;

    @JsonFieldName(value = "id")
    public int id;


    /**
     * image has no JsonFieldName tag, unlike every other field here.
     */
    public ImageEntity image;

    /**
     * An int flag, not a boolean, so any nonzero value must be tested by the caller.
     */
    @JsonFieldName(value = "is_best_choice")
    public int isBestChoice;

    @JsonFieldName(value = "link_url")
    public String linkUrl;

    @JsonFieldName(value = "picture_count")
    public int pictureCount;

    @JsonFieldName(value = "support_count")
    public int supportCount;

    @JsonFieldName(value = "tags")
    public String tags;

    @JsonFieldName(value = "title")
    public String title;

    @JsonFieldName(value = "user_id")
    public int userId;

    @JsonFieldName(value = "user_name")
    public String userName;

    @JsonFieldName(value = "user_photo_url")
    public String userPhotoUrl;

    @Override
    public int getItemType() {
        if (entityType == 1 || entityType == 13) {
            // items without a cover image get a separate item type
            if (TextUtils.isEmpty(coverUrl)) {
                // ORing in the high mask keeps the low bits and makes the result negative, so it
                // cannot equal a plain entityType in that range: type 1 gives 0xffff0001 (-65535)
                // and type 13 gives 0xffff000d (-65523).
                return 0xffff0000 | entityType;
            }
        }
        // Reached for every other entityType, and for types 1 and 13 when coverUrl has text.
        return entityType;
    }

    /**
     * Returns the unmasked code, so callers get 1 or 13 even when getItemType returned a masked
     * value.
     */
    public int getRawEntityType() {
        return entityType;
    }
}
