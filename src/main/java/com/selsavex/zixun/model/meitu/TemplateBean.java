/*
 * Plain holder of seven values, all set together by the only constructor, with a getter and setter
 * for each. There is no no-argument constructor, so callers must supply every value up front.
 */
package com.selsavex.zixun.model.meitu;

public class TemplateBean {

    private int id;

    private String name;

    private int bgResid;

    private int thumbnail;

    private int bgColor;

    private int textColor;

    private String nameCn;

    /**
     * Parameter order differs from field order: nameCn is the third argument but is stored last.
     * In new TemplateBean(1, "a", "b", 2, 3, 4, 5), name is "a", nameCn is "b", bgResid is 2,
     * thumbnail is 3, bgColor is 4 and textColor is 5.
     */
    public TemplateBean(int id, String name, String nameCn, int bgResid, int thumbnail, int bgColor, int textColor) {
        this.id = id;
        this.name = name;
        this.bgResid = bgResid;
        this.thumbnail = thumbnail;
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.nameCn = nameCn;
    }

    public String getNameCn() {
        return nameCn;
    }

    public void setNameCn(String nameCn) {
        this.nameCn = nameCn;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public int getBgResid() {
        return bgResid;
    }

    public void setBgResid(int bgResid) {
        this.bgResid = bgResid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(int thumbnail) {
        this.thumbnail = thumbnail;
    }
}
