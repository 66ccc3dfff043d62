/*
 * A full-screen popup whose content a subclass supplies as a layout id and then sets up in
 * initView. All three overridable methods are called from this constructor, before the subclass's
 * constructor body and field initialisers run, so their implementations must not depend on
 * subclass fields.
 */
package com.selsavex.zixun.widget.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 整屏的弹出层：内容来自子类的布局，建好后交给 initView；isCanClickAutoDismiss 为 true 时点外面就关闭
 */
public abstract class CustomPopupWindow extends PopupWindow {

    protected final Context mContext;

    public CustomPopupWindow(Context context) {
        super(context);
        mContext = context;
        View contentView = LayoutInflater.from(context).inflate(getLayoutResId(), null, false);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A transparent background, so only the content layout is seen.
        setBackgroundDrawable(new ColorDrawable(0));
        // Read once here; the answer is fixed when the popup is built.
        setOutsideTouchable(isCanClickAutoDismiss());
        initView(contentView);
    }

    public abstract int getLayoutResId();

    public abstract void initView(View contentView);

    public boolean isCanClickAutoDismiss() {
        return true;
    }
}
