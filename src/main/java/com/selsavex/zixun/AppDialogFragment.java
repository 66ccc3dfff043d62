/*
 * Subclasses override the empty hooks for page name, ad id, theme and view setup. The base class
 * itself only resolves the theme and offers a guarded dismiss.
 */
package com.selsavex.zixun;

import androidx.fragment.app.DialogFragment;

/**
 * 应用对话框的基类：页面名、埋点、主题，以及子类填写的界面步骤
 */
public class AppDialogFragment extends DialogFragment {

    /**
     * The tracker is read once, when the fragment object is built, so MyApp.getInstance() must
     * already return the app at that point.
     */
    public AnalyticsTracker analyticsTracker = MyApp.getInstance().getTracker();

    public String getPageName() {
        return "";
    }

    public String getAdId() {
        return "";
    }

    public int getThemeResId() {
        return 0;
    }

    @Override
    public int getTheme() {
        // A resource id of 0 or below falls back to the inherited theme.
        return getThemeResId() > 0 ? getThemeResId() : super.getTheme();
    }

    public boolean isActiveFragment() {
        return isAdded() && !isDetached() && !isRemoving() && getActivity() != null;
    }

    public void onInitView() {
    }

    public void loadAdImage() {
    }

    public void setupViews() {
    }

    public void setupPolicyText() {
    }

    /**
     * 关闭对话框
     */
    public void onDismissed() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
