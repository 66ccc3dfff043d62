/*
 * Base dialog fragment that inflates its layout once, binds views with ButterKnife on each view
 * creation, and runs initData then initViews only the first time a view is created. Subclasses
 * supply the layout id, the two init hooks and, optionally, a window animation. The dialog has no
 * title and a transparent background, and it ignores back presses and outside touches.
 */
package com.selsavex.zixun;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialogFragment3<P extends BasePresenter> extends PresenterDialogFragment<P> implements BaseView3 {

    public CompositeDisposable disposable;

    public View rootView;

    public Unbinder unbinder;

    public boolean isViewInitialized = false;

    public BaseDialogFragment3() {
        getClass().getSimpleName();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置无标题
        setStyle(1, 0);
        setCancelable(false);//对话框以外点击无效
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.requestFeature(Window.FEATURE_NO_TITLE);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // Only positive values are applied; the default 0 and the -1 from the doc comment leave
        // the dialog's animation unchanged.
        if (getWindowAnimations() > 0) {
            getDialog().getWindow().getAttributes().windowAnimations = getWindowAnimations();
        }

        // The view is inflated only on the first call. Later calls reuse the cached rootView and
        // bind it again, since onDestroyView unbound the fields.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        if (rootView != null) {
            unbinder = ButterKnife.bind(this, rootView);
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        // Reached only if inflation returned null, so the superclass decides the view.
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
        // Set only by subclasses; any subscriptions they added to it end when the view is
        // destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // isViewInitialized is never reset, so when the cached rootView is shown again, initData
        // and initViews are skipped and cannot be used to refresh state.
        if (!isViewInitialized) {
            initData();
            initViews();
            isViewInitialized = true;
        }
    }


    /**
     * 布局文件
     */
    public abstract int getLayoutId();

    /**
     * 初始化界面
     */
    public abstract void initViews();

    /**
     * 加载数据
     */
    public abstract void initData();

    /**
     * @return 获取动画。如果为-1，就没有动画。
     */
    public int getWindowAnimations() {
        // Returning 0 means onCreateView sets no window animation.
        return 0;
    }
}
