/*
 * Holds the coin introduction data: the current coin count, the coins to charge, the coins and
 * name of the next level, the current level's name, icon and validity, and a list of rule texts.
 * It also nests two entities, one for per-level status rules and one for level progress. Each
 * field is bound to a JSON key by its annotation. The privilege status arrives as an int, and
 * isGetIDSign turns it into a boolean by comparing it with IS_GET_ID_SIGN.
 */
package com.selsavex.zixun.model.coin;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class CoinIntroEntity {

    /**
     * The only privilege status value that isGetIDSign treats as true. Any other value counts as
     * false, including 0, which is the field's default when never set.
     */
    private static final int IS_GET_ID_SIGN = 1;

    @JsonFieldName("current_coins")
    private int mCurrentCoins;

    @JsonFieldName("level_status_rule")
    private CoinLevelStatusRuleEntity mCoinLevelStatusRuleEntity;

    /**
     * The JSON key keeps the spelling priviledge; correcting it here would stop the field from
     * matching and leave it at 0.
     */
    @JsonFieldName("priviledge_status")
    private int mIsGetIDSign;

    @JsonFieldName("priviledge_icon_url")
    private String mIDSignIcon;

    @JsonFieldName("to_charge_coins")
    private int mChargeCoins;

    @JsonFieldName("next_coins")
    private int mNextCoins;

    @JsonFieldName("level_name")
    private String mLevelName;

    @JsonFieldName("valid_date")
    private String mLevelValidDate;

    @JsonFieldName("level_icon")
    private String mLevelIcon;

    @JsonFieldName("level_progress")
    private CoinLevelProgressTotalEntity mCoinLevelProgressTotalEntity;

    /**
     * Level and next level are kept as strings, not numbers, so no ordering between them is
     * computed in this class.
     */
    @JsonFieldName("level")
    private String mLevel;

    @JsonFieldName("level_rule_list")
    private List<String> mRuleList;

    @JsonFieldName("next_level")
    private String mNextLevel;

    public String getIDSignIcon() {
        return mIDSignIcon;
    }

    public void setIDSignIcon(String IDSignIcon) {
        mIDSignIcon = IDSignIcon;
    }

    public int getChargeCoins() {
        return mChargeCoins;
    }

    public void setChargeCoins(int chargeCoins) {
        mChargeCoins = chargeCoins;
    }

    public CoinLevelProgressTotalEntity getCoinLevelProgressTotalEntity() {
        return mCoinLevelProgressTotalEntity;
    }

    public void setCoinLevelProgressTotalEntity(CoinLevelProgressTotalEntity coinLevelProgressTotalEntity) {
        mCoinLevelProgressTotalEntity = coinLevelProgressTotalEntity;
    }

    public String getLevel() {
        return mLevel;
    }

    public void setLevel(String level) {
        mLevel = level;
    }

    public String getLevelIcon() {
        return mLevelIcon;
    }

    public void setLevelIcon(String levelIcon) {
        mLevelIcon = levelIcon;
    }

    /**
     * Reads through getIsGetIDSign, so a stored 1 gives true, while 0 or 2 give false.
     */
    public boolean isGetIDSign() {
        return IS_GET_ID_SIGN == getIsGetIDSign();
    }

    public List<String> getRuleList() {
        return mRuleList;
    }

    public void setRuleList(List<String> ruleList) {
        mRuleList = ruleList;
    }

    public String getLevelValidDate() {
        return mLevelValidDate;
    }

    public void setLevelValidDate(String levelValidDate) {
        mLevelValidDate = levelValidDate;
    }

    public int getCurrentCoins() {
        return mCurrentCoins;
    }

    public void setCurrentCoins(int currentCoins) {
        mCurrentCoins = currentCoins;
    }

    public CoinLevelStatusRuleEntity getCoinLevelStatusRuleEntity() {
        return mCoinLevelStatusRuleEntity;
    }

    public void setCoinLevelStatusRuleEntity(CoinLevelStatusRuleEntity coinLevelStatusRuleEntity) {
        mCoinLevelStatusRuleEntity = coinLevelStatusRuleEntity;
    }

    public int getIsGetIDSign() {
        return mIsGetIDSign;
    }

    public void setIsGetIDSign(int isGetIDSign) {
        mIsGetIDSign = isGetIDSign;
    }

    /**
     * This static method returns the constant, not the field. Only the lowercase d in its name
     * separates it from the instance getter getIsGetIDSign.
     */
    public static int getIsGetIdSign() {
        return IS_GET_ID_SIGN;
    }

    public int getNextCoins() {
        return mNextCoins;
    }

    public void setNextCoins(int nextCoins) {
        mNextCoins = nextCoins;
    }

    public String getNextLevel() {
        return mNextLevel;
    }

    public void setNextLevel(String nextLevel) {
        mNextLevel = nextLevel;
    }

    public String getLevelName() {
        return mLevelName;
    }

    public void setLevelName(String levelName) {
        mLevelName = levelName;
    }
}
