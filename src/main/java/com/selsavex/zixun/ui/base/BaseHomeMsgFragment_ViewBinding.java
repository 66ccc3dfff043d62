/*
 * Both the constructor and unbind are empty, so binding or unbinding the base fragment touches no
 * views and unbind can run more than once without error.
 */
package com.selsavex.zixun.ui.base;

import android.view.View;

import butterknife.Unbinder;

/**
 * BaseHomeMsgFragment binds no views of its own; subclasses' bindings extend this one.
 */
public class BaseHomeMsgFragment_ViewBinding implements Unbinder {

    public BaseHomeMsgFragment_ViewBinding(BaseHomeMsgFragment target, View source) {
    }

    @Override
    public void unbind() {
    }
}
