package com.selsavex.zixun;

import android.content.Context;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Base for an end-icon handler of a TextInputLayout; the constructor caches the layout, its
 * context and its end icon view.
 */
public abstract class zz0 {

    /**
     * The {@link TextInputLayout} passed to the constructor.
     */
    public TextInputLayout ʻ;

    /**
     * A shortcut for the layout's {@code getContext()}.
     */
    public Context ʼ;

    /**
     * A shortcut for the layout's {@code getEndIconView()}.
     */
    public CheckableImageButton ʽ;

    public zz0(TextInputLayout textInputLayout) {
        this.ʻ = textInputLayout;
        ʼ = textInputLayout.getContext();
        ʽ = textInputLayout.getEndIconView();
    }

    public abstract void ʻ();

    /**
     * Defaults to true for every end icon mode; subclasses may narrow this.
     */
    public boolean ʼ(int endIconmode) {
        return true;
    }

    public void ʽ(boolean hasFocus) {
    }

    public boolean ʾ() {
        return false;
    }
}
