/*
 * Makes one call, loadQuestions, through BasePresenter.request with its own RemoteCallbacks model,
 * and passes the result to the caller's callback.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.task_center.DrawOutQuestionResult;

/**
 * 提现常见问题
 */
public class DrawOutQuestionPresenter extends BasePresenter<RemoteCallbacks, DrawOutQuestionView> {

    public DrawOutQuestionPresenter(DrawOutQuestionView view) {
        super(new RemoteCallbacks(), view);
    }

    public void loadQuestions(RemoteCallbacks.ResultCallback<DrawOutQuestionResult, Error> callback) {
        request(model.getApi().loadQuestions(), callback);
    }
}
