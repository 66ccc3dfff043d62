/*
 * Passes each string result to BasePresenter2.handleResult together with the owner and the value
 * fixed at construction.
 */
package com.selsavex.zixun;

public class StringCallback implements Callbacks.Callback<String> {

    public final BasePresenter2 owner;
    public final String value;

    public StringCallback(BasePresenter2 owner, String value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void onResult(final String value) {
        BasePresenter2.handleResult(owner, value, this.value);
    }
}
