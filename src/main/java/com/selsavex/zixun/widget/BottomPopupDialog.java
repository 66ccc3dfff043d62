/*
 * A three-button sheet shown by adding its inflated view directly to the activity's content frame
 * instead of opening a window. show and dismiss add or remove that view, each guarded by
 * isShowing, which looks for a child with the same id. Every click, including one on the root
 * background, is forwarded to the OnClickListener together with the caller's tag.
 */
package com.selsavex.zixun.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.quavavo.meitu.R;

@Instrumented
public class BottomPopupDialog implements DecorViewDialogI, View.OnClickListener {

    private View rootView;
    private TextView bottom;
    private TextView top;
    private TextView center;
    private OnClickListener onClickListent;
    private Object tag;

    private ViewGroup rootViewGrout;

    public BottomPopupDialog(Activity activity, Object tag) {
        // A null tag becomes a new Object, so callbacks receive a non-null tag; the one-argument
        // constructor leaves tag null until setTag is called.
        this.tag = tag == null ? new Object() : tag;
        initView(activity);
    }

    public BottomPopupDialog(Activity activity) {
        initView(activity);
    }


    private void initView(Activity activity) {
        // The layout is inflated without a parent and then narrowed to the root_view child; that
        // child is the view later added to the content frame.
        rootView = activity.getLayoutInflater().inflate(R.layout.dialog_bottom_pop, null).findViewById(R.id.root_view);
        top = (TextView) rootView.findViewById(R.id.tv_top);
        center = (TextView) rootView.findViewById(R.id.tv_center);
        bottom = (TextView) rootView.findViewById(R.id.tv_bottom);
        // A click on the root, outside the three labels, reaches rootViewOnClick through the
        // default branch.
        rootView.setOnClickListener(this);
        top.setOnClickListener(this);
        center.setOnClickListener(this);
        bottom.setOnClickListener(this);
        // When added, the sheet is stacked over the activity's own layout inside this frame.
        rootViewGrout = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }


    @Override
    public void dismiss() {
        if (isShowing()) {
            rootViewGrout.removeView(rootView);
        }
    }

    public TextView getBottom() {
        return bottom;
    }

    public TextView getCenter() {
        return center;
    }

    public View getRootView() {
        return rootView;
    }

    public TextView getTop() {
        return top;
    }

    @Override
    public boolean isShowing() {
        int size = rootViewGrout.getChildCount();
        // Matches by view id, not by identity, so any other child that shares root_view's id also
        // counts as showing.
        for (int i = size - 1; i >= 0; i--) {
            if (rootViewGrout.getChildAt(i).getId() == rootView.getId()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, BottomPopupDialog.class);
        // With no listener set, clicks do nothing.
        if (onClickListent != null) {
            switch (view.getId()) {
                case R.id.tv_bottom:
                    onClickListent.bottomOnClick(view, tag);
                    break;
                case R.id.tv_center:
                    onClickListent.centerOnClick(view, tag);
                    break;
                case R.id.tv_top:
                    onClickListent.topOnClick(view, tag);
                    break;
                default:
                    // Any id other than the three labels, which in practice means the root view,
                    // lands here.
                    onClickListent.rootViewOnClick(view, tag);
            }
        }
        MethodInfo.onClickEventEnd();

    }

    public void setBottom(TextView bottom) {
        this.bottom = bottom;
    }

    public void setCenter(TextView center) {
        this.center = center;
    }

    public void setOnClickListener(OnClickListener onClickListent) {
        this.onClickListent = onClickListent;
    }

    /**
     * show and dismiss act on the new view from now on; this class attaches no click listener to
     * it.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setTop(TextView top) {
        this.top = top;
    }


    @Override
    public void show() {
        if (!isShowing()) {
            rootViewGrout.addView(rootView);
        }
    }

    public interface OnClickListener {
        void bottomOnClick(View view, Object tag);

        void centerOnClick(View view, Object tag);

        void rootViewOnClick(View view, Object tag);

        void topOnClick(View view, Object tag);
    }

}
