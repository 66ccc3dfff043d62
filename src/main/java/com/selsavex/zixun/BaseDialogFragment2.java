/*
 * Base for dialog fragments that fixes the lifecycle order for subclasses. onCreate applies the
 * dialog style and passes the arguments to initData, before any view exists. onCreateView inflates
 * getLayoutId, binds ButterKnife and then calls initViews. onStart sizes the window to full width
 * and content height, at the bottom when isBottomGravity returns true, and onDestroyView releases
 * the binding.
 */
package com.selsavex.zixun;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavavo.meitu.R;

/** Base Dialog Fragment */
public abstract class BaseDialogFragment2 extends AppDialogFragment {
    public Unbinder unbinder;

    public BaseDialogFragment2() {
        // The returned name is discarded.
        getClass().getSimpleName();
    }


    /**
     * Layout Res Id
     */
    public abstract int getLayoutId();


    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogStyle();
        // Runs before onCreateView, so views are not available in initData; args is null when no
        // arguments were set.
        initData(getArguments());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(getLayoutId(), null);
        // Binding comes before initViews so bound fields are already set. They are unbound in onDestroyView.
        unbinder = ButterKnife.bind(this, fragmentView);
        initViews(fragmentView);
        return fragmentView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The binding is made only in onCreateView, so unbinder may be unset here.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override public void onStart() {
        if ((getDialog() != null) && (getDialog().getWindow() != null)) {
            // Applied before super.onStart, which shows the dialog, so it first appears with this
            // size.
            applyWindowLayout(getDialog().getWindow());
        }
        super.onStart();
    }

    /**
     * Subclasses return true to anchor the dialog at the bottom centre.
     */
    public boolean isBottomGravity() {
        return false;
    }

    /**
     * Applies the layout attributes to the dialog's window.
     *
     * @param window The dialog's window.
     */
    public void applyWindowLayout(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();

        // When false, the window keeps whatever gravity its style gave it.
        if (isBottomGravity()) {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
    }

    public abstract void initViews(View view);

    public void showSafely() {
        // Any exception from dismiss is printed and not rethrown.
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void initData(Bundle args);

    public void setDialogStyle() {
        // Style 2 is DialogFragment.STYLE_NO_FRAME, combined with the app's dialog theme.
        setStyle(2, R.style.dialog);
    }

    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }


}
