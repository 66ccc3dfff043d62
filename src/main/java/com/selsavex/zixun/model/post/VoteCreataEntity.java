/*
 * Holds one editable row as a plain mutable object with no parceling: a title, the edited text, a
 * hint text, an int type code, and two flags, hasData and isfocus.
 */
package com.selsavex.zixun.model.post;

public class VoteCreataEntity {
    /**
     * This field is public and also reachable through getType and setType, so callers may read or
     * write it either way.
     */
    public int type;

    private String title;
    private String editTxt;
    private String editHitTxt;
    private boolean hasData;
    private boolean isfocus;

    /**
     * Sets only title, editTxt and type; editHitTxt stays null and both flags start false until
     * their setters run.
     */
    public VoteCreataEntity(String title, String editTxt, int type) {
        this.title = title;
        this.editTxt = editTxt;
        this.type = type;
    }

    public String getEditHitTxt() {
        return editHitTxt;
    }

    public String getEditTxt() {
        return editTxt;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isHasData() {
        return hasData;
    }

    public boolean isfocus() {
        return isfocus;
    }

    public void setEditHitTxt(String editHitTxt) {
        this.editHitTxt = editHitTxt;
    }

    public void setEditTxt(String editTxt) {
        this.editTxt = editTxt;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public void setIsfocus(boolean isfocus) {
        this.isfocus = isfocus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Leaves out hasData and isfocus.
        return "VoteCreataEntity{" +
                "title='" + title + '\'' +
                ", editTxt='" + editTxt + '\'' +
                ", editHitTxt='" + editHitTxt + '\'' +
                ", type=" + type +
                '}';
    }
}
