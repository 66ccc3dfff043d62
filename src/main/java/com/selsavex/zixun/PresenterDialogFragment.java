/*
 * Dialog fragment holding a presenter that subclasses assign; on destroy it detaches the
 * presenter's view when one was set.
 */
package com.selsavex.zixun;

/**
 * 带 Presenter 的对话框，关闭视图时解除 Presenter
 */
public class PresenterDialogFragment<P extends BasePresenter> extends AppDialogFragment {

    public P presenter;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
