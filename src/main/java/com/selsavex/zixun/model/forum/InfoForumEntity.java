/*
 * Holds a forum user's profile and standing: account name, photo URL, level strings with tips and
 * the next level, coin balances, counts of followers, honors, notes and supports, unfinished
 * tasks, verification status and a black flag. Every field has a @JsonFieldName key except level.
 * Everything is a plain getter and setter apart from isBlack, which derives a boolean from the
 * stored int.
 */
package com.selsavex.zixun.model.forum;

import com.selsavex.zixun.JsonFieldName;

public class InfoForumEntity {
    @JsonFieldName("account_name")
    private String accountName;
    @JsonFieldName("attentioned_count")
    private int attentionedCount;
    /**
     * currentCoins, nextLevelCoins and dalderixCoins are independent ints, and no method here
     * subtracts or compares them, so progress toward nextLevel is not derived in this class.
     */
    @JsonFieldName("current_coins")
    private int currentCoins;
    /**
     * forumLevel, level and nextLevel are kept as Strings, so levels cannot be ordered numerically
     * here without parsing them first.
     */
    @JsonFieldName("forum_level")
    private String forumLevel;
    @JsonFieldName("honor_count")
    private int honorCount;
    /**
     * isBlack is stored as an int: getIsBlack returns the raw value, and isBlack() reduces it to a
     * boolean.
     */
    @JsonFieldName("is_black")
    private int isBlack;
    private String level;
    @JsonFieldName("level_tips")
    private String levelTips;
    @JsonFieldName("next_level")
    private String nextLevel;
    @JsonFieldName("next_level_coins")
    private int nextLevelCoins;
    @JsonFieldName("note_count")
    private int noteCount;
    @JsonFieldName("photo_url")
    private String photoUrl;
    @JsonFieldName("dalderix_coins")
    private int dalderixCoins;
    @JsonFieldName("support_count")
    private int supportCount;
    @JsonFieldName("un_finish_task")
    private int unFinishTask;
    @JsonFieldName("user_id")
    private int userId;
    @JsonFieldName("verify_status")
    private int verifyStatus;

    public String getAccountName() {
        return accountName;
    }

    public int getAttentionedCount() {
        return attentionedCount;
    }

    public int getCurrentCoins() {
        return currentCoins;
    }

    public String getForumLevel() {
        return forumLevel;
    }

    public int getHonorCount() {
        return honorCount;
    }

    public int getIsBlack() {
        return isBlack;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelTips() {
        return levelTips;
    }

    public String getNextLevel() {
        return nextLevel;
    }

    public int getNextLevelCoins() {
        return nextLevelCoins;
    }

    public int getNoteCount() {
        return noteCount;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public int getDalderixCoins() {
        return dalderixCoins;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public int getUnFinishTask() {
        return unFinishTask;
    }

    public int getUserId() {
        return userId;
    }

    public int getVerifyStatus() {
        return verifyStatus;
    }

    /**
     * Returns true only when the stored value is exactly 1. For example, 1 gives true, while 0, 2
     * or -1 all give false, and an instance never set reads 0 and so gives false.
     */
    public boolean isBlack() {
        return (isBlack == 1);
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAttentionedCount(int attentionedCount) {
        this.attentionedCount = attentionedCount;
    }

    public void setCurrentCoins(int currentCoins) {
        this.currentCoins = currentCoins;
    }

    public void setForumLevel(String forumLevel) {
        this.forumLevel = forumLevel;
    }

    public void setHonorCount(int honorCount) {
        this.honorCount = honorCount;
    }

    /**
     * Stores the raw int without checking it; after setIsBlack(2), getIsBlack() returns 2 but
     * isBlack() returns false.
     */
    public void setIsBlack(int isBlack) {
        this.isBlack = isBlack;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelTips(String levelTips) {
        this.levelTips = levelTips;
    }

    public void setNextLevel(String nextLevel) {
        this.nextLevel = nextLevel;
    }

    public void setNextLevelCoins(int nextLevelCoins) {
        this.nextLevelCoins = nextLevelCoins;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setDalderixCoins(int dalderixCoins) {
        this.dalderixCoins = dalderixCoins;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public void setUnFinishTask(int unFinishTask) {
        this.unFinishTask = unFinishTask;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVerifyStatus(int verifyStatus) {
        this.verifyStatus = verifyStatus;
    }
}
