/*
 * Summary figures for a user page: counts for follows, answers, questions, favourites, pending
 * comments and forum messages, plus balances and short descriptions kept as strings from annotated
 * keys. The one derived value is the combined count from getMyQuestionCount; every other method
 * reads or writes a single field. Int fields default to 0 when their keys are absent.
 */
package com.selsavex.zixun.model.user;

import com.selsavex.zixun.JsonFieldName;

public class MeDataEntity {

    @JsonFieldName("attention_count")
    private int mFollowCount;

    @JsonFieldName("answer_count")
    private int mAnswerCount;


    @JsonFieldName("question_count")
    private int mQuestionCount;

    /**
     * Balances here are strings, unlike the doubles in BalanceEntity, so this class does no
     * arithmetic on them and passes them on as given.
     */
    @JsonFieldName("materials_balance")
    private String mMaterialsBalance;

    @JsonFieldName("decoration_balance")
    private String mDecorationBalance;

    @JsonFieldName("collect_count")
    private int mFavouritesCount;

    @JsonFieldName("balance")
    private String mBalance;

    @JsonFieldName("reservation_info")
    private String mReservationDesc;

    /**
     * Comes from the wait_valuations_count key; its accessors use the name commentCount, paired
     * with mCommentDesc for the matching description.
     */
    @JsonFieldName("wait_valuations_count")
    private int commentCount;

    @JsonFieldName("order_info")
    private String mOrderDesc;

    @JsonFieldName("card_coupon_info")
    private String mCardDesc;

    @JsonFieldName("wait_valuations_info")
    private String mCommentDesc;

    @JsonFieldName("forum_message_count")
    private int mForumMessageCount;

    public void setFollowCount(int followCount) {
        this.mFollowCount = followCount;
    }

    public int getFollowCount() {
        return mFollowCount;
    }

    public int getAnswerCount() {
        return mAnswerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.mAnswerCount = answerCount;
    }

    public int getQuestionCount() {
        return mQuestionCount;
    }

    /**
     * Adds questions and answers rather than returning either alone, so 3 questions and 5 answers
     * give 8; an unset count adds 0.
     */
    public int getMyQuestionCount() {
        return getQuestionCount() + getAnswerCount();
    }

    public void setQuestionCount(int questionCount) {
        this.mQuestionCount = questionCount;
    }

    public String getMaterialsBalance() {
        return mMaterialsBalance;
    }

    public void setMaterialsBalance(String materialsBalance) {
        this.mMaterialsBalance = materialsBalance;
    }

    public String getDecorationBalance() {
        return mDecorationBalance;
    }

    public void setDecorationBalance(String decorationBalance) {
        this.mDecorationBalance = decorationBalance;
    }

    public int getFavouritesCount() {
        return mFavouritesCount;
    }

    public void setFavouritesCount(int favouritesCount) {
        this.mFavouritesCount = favouritesCount;
    }

    public String getBalance() {
        return mBalance;
    }

    public void setBalance(String balance) {
        this.mBalance = balance;
    }

    public String getReservationDesc() {
        return mReservationDesc;
    }

    public void setReservationDesc(String reservationDesc) {
        this.mReservationDesc = reservationDesc;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getOrderDesc() {
        return mOrderDesc;
    }

    public void setOrderDesc(String orderDesc) {
        this.mOrderDesc = orderDesc;
    }

    public String getCardDesc() {
        return mCardDesc;
    }

    public void setCardDesc(String cardDesc) {
        this.mCardDesc = cardDesc;
    }

    public String getCommentDesc() {
        return mCommentDesc;
    }

    public void setCommentDesc(String commentDesc) {
        this.mCommentDesc = commentDesc;
    }

    public int getForumMessageCount() {
        return mForumMessageCount;
    }

    public void setForumMessageCount(int forumMessageCount) {
        this.mForumMessageCount = forumMessageCount;
    }
}
