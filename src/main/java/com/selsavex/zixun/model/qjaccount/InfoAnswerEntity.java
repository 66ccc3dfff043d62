/*
 * Holds one answer record as plain mutable data: each field has a getter and a setter, and the
 * class has no other logic. Most fields carry a JsonFieldName annotation that pairs the camelCase
 * field with a snake_case key. The fields content, id and link have no annotation, and neither do
 * the three virtual counters. It is the element type of the records list in
 * InfoAnswerResultEntity, so a page of answers is a list of these objects.
 */
package com.selsavex.zixun.model.qjaccount;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class InfoAnswerEntity {
    /**
     * The counters are plain ints that default to 0, so a count that was never set reads as zero
     * rather than as absent.
     */
    @JsonFieldName("answer_count")
    private int answerCount;
    @JsonFieldName("browse_count")
    private int browseCount;
    private String content;
    @JsonFieldName("format_time")
    private String formatTime;
    private int id;
    private String link;
    @JsonFieldName("oppose_count")
    private int opposeCount;
    @JsonFieldName("question_id")
    private int questionId;
    /**
     * The label list stays null until it is set, and getQuestionLabelList returns this same
     * reference rather than a copy, so a caller that changes it changes this record.
     */
    @JsonFieldName("question_label_list")
    private List<String> questionLabelList;
    @JsonFieldName("question_title")
    private String questionTitle;
    @JsonFieldName("support_count")
    private int supportCount;
    /**
     * The three virtual counters sit beside supportCount, opposeCount and browseCount, but unlike
     * those they have no JsonFieldName annotation.
     */
    private int virtualOpposeCount;
    private int virtualReadCount;
    private int virtualSupportCount;

    public int getAnswerCount() {
        return this.answerCount;
    }

    public int getBrowseCount() {
        return this.browseCount;
    }

    public String getContent() {
        return this.content;
    }

    public String getFormatTime() {
        return this.formatTime;
    }

    public int getId() {
        return this.id;
    }

    public String getLink() {
        return this.link;
    }

    public int getOpposeCount() {
        return this.opposeCount;
    }

    public int getQuestionId() {
        return this.questionId;
    }

    public List<String> getQuestionLabelList() {
        return this.questionLabelList;
    }

    public String getQuestionTitle() {
        return this.questionTitle;
    }

    public int getSupportCount() {
        return this.supportCount;
    }

    public int getVirtualOpposeCount() {
        return this.virtualOpposeCount;
    }

    public int getVirtualReadCount() {
        return this.virtualReadCount;
    }

    public int getVirtualSupportCount() {
        return this.virtualSupportCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setOpposeCount(int opposeCount) {
        this.opposeCount = opposeCount;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    /**
     * Stores the caller's list by reference, so later changes to that list show through
     * getQuestionLabelList.
     */
    public void setQuestionLabelList(List<String> questionLabelList) {
        this.questionLabelList = questionLabelList;
    }

    public void setQuestionTitle(String questionTitle) {
        this.questionTitle = questionTitle;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public void setVirtualOpposeCount(int virtualOpposeCount) {
        this.virtualOpposeCount = virtualOpposeCount;
    }

    public void setVirtualReadCount(int virtualReadCount) {
        this.virtualReadCount = virtualReadCount;
    }

    public void setVirtualSupportCount(int virtualSupportCount) {
        this.virtualSupportCount = virtualSupportCount;
    }
}
