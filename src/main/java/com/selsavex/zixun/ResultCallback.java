/*
 * Passes each string result to BasePresenter.handleResult, together with the presenter and the key
 * given at construction.
 */
package com.selsavex.zixun;

/** Receives the result of a request. */
public class ResultCallback implements RequestTask.Callback<String> {

    public final BasePresenter owner;
    public final String key;

    public ResultCallback(BasePresenter owner, String key) {
        this.owner = owner;
        this.key = key;
    }


    @Override
    public void onResult(String json) {
        BasePresenter.handleResult(owner, json, key);
    }
}
