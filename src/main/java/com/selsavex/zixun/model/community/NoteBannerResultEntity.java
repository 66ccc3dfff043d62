/*
 * Groups three lists of NoteBannerEntity, each filled from its own key, and exposes them through
 * plain getters and setters.
 */
package com.selsavex.zixun.model.community;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class NoteBannerResultEntity {
    /**
     * The numbered names do not say where each list belongs, but the keys do: banner1 is
     * content_banner_list, banner2 is related_banner_list and banner3 is comment_banner_list.
     */
    @JsonFieldName("content_banner_list")
    private List<NoteBannerEntity> banner1;
    @JsonFieldName("related_banner_list")
    private List<NoteBannerEntity> banner2;
    @JsonFieldName("comment_banner_list")
    private List<NoteBannerEntity> banner3;

    public List<NoteBannerEntity> getBanner1() {
        return banner1;
    }

    public List<NoteBannerEntity> getBanner2() {
        return banner2;
    }

    public List<NoteBannerEntity> getBanner3() {
        return banner3;
    }

    public void setBanner1(List<NoteBannerEntity> banner1) {
        this.banner1 = banner1;
    }

    public void setBanner2(List<NoteBannerEntity> banner2) {
        this.banner2 = banner2;
    }

    public void setBanner3(List<NoteBannerEntity> banner3) {
        this.banner3 = banner3;
    }
}
