/*
 * Read-only pair of strings with no setters; both stay null until something fills the private
 * fields.
 */
package com.selsavex.zixun.model.task_center;

/**
 * 提现常见问题：一问一答
 */
public class DrawOutQuestionEntity {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
