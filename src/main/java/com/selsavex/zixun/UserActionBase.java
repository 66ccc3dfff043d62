/*
 * Gives every TitleBarActions method an empty body, so a subclass overrides only the actions it
 * handles.
 */
package com.selsavex.zixun;

/**
 * 网页页面动作的基类：未覆写的动作不做任何事
 */
public abstract class UserActionBase implements TitleBarActions {
    @Override
    public void goBack() {
    }

    @Override
    public void collects() {
    }

    @Override
    public void logout() {
    }

    @Override
    public void sign() {
    }

    @Override
    public void upload() {
    }
}
