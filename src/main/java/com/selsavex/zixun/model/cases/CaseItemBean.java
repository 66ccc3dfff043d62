/*
 * Holds one case record as private fields, each with a getter and a setter and no other logic, so
 * any value passed to a setter is stored as given and read back unchanged. Most fields carry a
 * JsonFieldName key in snake_case; area, city, title and image carry none. The nested ImageBean
 * groups one picture's url, width, height and position. The record reaches it through a single
 * field that stays null until setImage is called.
 */
package com.selsavex.zixun.model.cases;

import com.selsavex.zixun.JsonFieldName;

/**
 * Declares no constructor, so only the implicit no-argument one exists: int fields start at 0,
 * booleans at false and references at null until a setter runs.
 */
public class CaseItemBean {
    private String area;
    /**
     * The annotated key differs from the Java name only in form, so attentionQuantity pairs with
     * attention_quantity; every other annotated field below follows the same pattern.
     */
    @JsonFieldName("attention_quantity")
    private int attentionQuantity;
    @JsonFieldName("case_cover_image")
    private String caseCoverImage;
    private String city;
    @JsonFieldName("collect_count")
    private int collectCount;

    /**
     * Held as an int, while designerId further down is held as a String, so the two ids cannot be
     * compared directly.
     */
    @JsonFieldName("design_case_id")
    private int designCaseId;

    @JsonFieldName("designer_city")
    private String designerCity;

    @JsonFieldName("designer_id")
    private String designerId;
    @JsonFieldName("designer_name")
    private String designerName;
    @JsonFieldName("designer_photo_url")
    private String designerPhotoUrl;
    /**
     * Stored as an int rather than a boolean, so a caller that tests it has to choose its own
     * comparison.
     */
    @JsonFieldName("editor_recommend")
    private int editorRecommend;
    @JsonFieldName("has_collected")
    private boolean hasCollected;
    @JsonFieldName("house_style")
    private String houseStyle;
    @JsonFieldName("house_type")
    private String houseType;
    /**
     * Has no JsonFieldName, unlike most fields here, and holds a nested object rather than a flat
     * value.
     */
    private ImageBean image;
    /**
     * Because these boolean names already start with is, the getters below come out as isIs3d,
     * isIsHandpicked, isIsNewToday and isIsVote.
     */
    @JsonFieldName("is_3d")
    private boolean is3d;
    @JsonFieldName("is_handpicked")
    private boolean isHandpicked;
    @JsonFieldName("is_new_today")
    private boolean isNewToday;
    @JsonFieldName("is_vote")
    private boolean isVote;
    /**
     * A single String, kept as given; nothing in this class splits it or checks its format.
     */
    @JsonFieldName("label_string")
    private String labelString;
    @JsonFieldName("page_view")
    private int pageView;
    @JsonFieldName("picture_type")
    private int pictureType;
    @JsonFieldName("reservation_quantity")
    private int reservationQuantity;
    private String title;

    /**
     * Plain holder for one picture: url as a String and w, h and position as ints. None of its
     * fields has a JsonFieldName, and nothing checks that the sizes are positive.
     */
    public static class ImageBean {
        private int h;
        private int position;
        private String url;
        private int w;

        public int getH() {
            return this.h;
        }

        public int getPosition() {
            return this.position;
        }

        public String getUrl() {
            return this.url;
        }

        public int getW() {
            return this.w;
        }

        public void setH(int h) {
            this.h = h;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setW(int w) {
            this.w = w;
        }
    }

    public String getArea() {
        return this.area;
    }

    public int getAttentionQuantity() {
        return this.attentionQuantity;
    }

    public String getCaseCoverImage() {
        return this.caseCoverImage;
    }

    public String getCity() {
        return this.city;
    }

    public int getCollectCount() {
        return this.collectCount;
    }

    public int getDesignCaseId() {
        return this.designCaseId;
    }

    public String getDesignerCity() {
        return this.designerCity;
    }

    public String getDesignerId() {
        return this.designerId;
    }

    public String getDesignerName() {
        return this.designerName;
    }

    public String getDesignerPhotoUrl() {
        return this.designerPhotoUrl;
    }

    public int getEditorRecommend() {
        return this.editorRecommend;
    }

    public String getHouseStyle() {
        return this.houseStyle;
    }

    public String getHouseType() {
        return this.houseType;
    }

    public ImageBean getImage() {
        return this.image;
    }

    public String getLabelString() {
        return this.labelString;
    }

    public int getPageView() {
        return this.pageView;
    }

    public int getPictureType() {
        return this.pictureType;
    }

    public int getReservationQuantity() {
        return this.reservationQuantity;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Boolean getters use the is prefix, which yields isHasCollected for the hasCollected field.
     */
    public boolean isHasCollected() {
        return this.hasCollected;
    }

    public boolean isIs3d() {
        return this.is3d;
    }

    public boolean isIsHandpicked() {
        return this.isHandpicked;
    }

    public boolean isIsNewToday() {
        return this.isNewToday;
    }

    public boolean isIsVote() {
        return this.isVote;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAttentionQuantity(int attentionQuantity) {
        this.attentionQuantity = attentionQuantity;
    }

    public void setCaseCoverImage(String caseCoverImage) {
        this.caseCoverImage = caseCoverImage;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public void setDesignCaseId(int designCaseId) {
        this.designCaseId = designCaseId;
    }

    public void setDesignerCity(String designerCity) {
        this.designerCity = designerCity;
    }

    public void setDesignerId(String designerId) {
        this.designerId = designerId;
    }

    public void setDesignerName(String designerName) {
        this.designerName = designerName;
    }

    public void setDesignerPhotoUrl(String designerPhotoUrl) {
        this.designerPhotoUrl = designerPhotoUrl;
    }

    public void setEditorRecommend(int editorRecommend) {
        this.editorRecommend = editorRecommend;
    }

    public void setHasCollected(boolean hasCollected) {
        this.hasCollected = hasCollected;
    }

    public void setHouseStyle(String houseStyle) {
        this.houseStyle = houseStyle;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    /**
     * Stores the reference itself, so later changes made to the passed ImageBean also show through
     * getImage.
     */
    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setIs3d(boolean is3d) {
        this.is3d = is3d;
    }

    public void setIsHandpicked(boolean isHandpicked) {
        this.isHandpicked = isHandpicked;
    }

    public void setIsNewToday(boolean isNewToday) {
        this.isNewToday = isNewToday;
    }

    public void setIsVote(boolean isVote) {
        this.isVote = isVote;
    }

    public void setLabelString(String labelString) {
        this.labelString = labelString;
    }

    public void setPageView(int pageView) {
        this.pageView = pageView;
    }

    public void setPictureType(int pictureType) {
        this.pictureType = pictureType;
    }

    public void setReservationQuantity(int reservationQuantity) {
        this.reservationQuantity = reservationQuantity;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
