/*
 * Holds one question record: an id, a title, a time string and an answer count, with JsonFieldName
 * annotations where the key differs from the field name. It is the element type of the list in
 * InfoQuestionResultEntity.
 */
package com.selsavex.zixun.model.qjaccount;

import com.selsavex.zixun.JsonFieldName;

public class InfoQuestionEntity {
    @JsonFieldName("answer_count")
    private int answerCount;
    @JsonFieldName("format_time")
    private String formatTime;
    private int id;
    private String title;

    public int getAnswerCount() {
        return this.answerCount;
    }

    public String getFormatTime() {
        return this.formatTime;
    }

    public int getId() {
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // For id 7, title Q, formatTime t and answerCount 2, this yields InfoQuestionEntity{id=7,
        // title='Q', formatTime='t', answerCount=2}, and a null string prints as 'null'.
        return "InfoQuestionEntity{id=" + this.id + ", title='" + this.title + '\'' + ", formatTime='" + this.formatTime + '\'' + ", answerCount=" + this.answerCount + '}';
    }
}
