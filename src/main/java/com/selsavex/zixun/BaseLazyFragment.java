/*
 * A fragment base class that inflates and binds its layout with ButterKnife, and defers loadData
 * until the fragment is both visible and has a created view. On the first onViewCreated it
 * subscribes to EventBus, runs initListeners and initViews, then tries lazyLoad.
 * setUserVisibleHint tries again whenever the fragment becomes visible. Non-null bus events reach
 * handleData on the main scheduler. onDestroyView unbinds, disposes the subscriptions and clears
 * the view state.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavavo.meitu.R;

public abstract class BaseLazyFragment<P extends BasePresenter> extends BaseMvpFragment<P> implements BaseView3 {
    /**
     * Created on the first addDisposable, then disposed and set to null in onDestroyView, so a
     * later addDisposable starts a fresh container.
     */
    public CompositeDisposable disposables;

    public View rootView;
    public Unbinder unbinder;
    public FragmentManager fragmentManager;
    protected String TAG = this.getClass().getSimpleName();


    public boolean isViewCreated = false; // 是否已被创建
    public boolean isVisibleToUser = false;// 是否对用户可见
    /**
     * onDestroyView does not reset this flag, so a recreated view does not load again unless
     * lazyLoad(true) is called.
     */
    public boolean isDataLoaded = false; // 数据是否已被加载过


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentManager = getFragmentManager();
        if (rootView == null) {
            View root = inflater.inflate(getLayoutId(), container, false);
            rootView = root;
            unbinder = ButterKnife.bind(this, root);
        }
        if (rootView != null) {
            // A view can have only one parent, so a kept view still attached to an earlier
            // container is detached before it is returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Clearing rootView makes the next onCreateView inflate and bind a new view.
            rootView = null;
            isViewCreated = false;
            if (unbinder != null)
                unbinder.unbind();
            if (disposables != null) {
                disposables.dispose();
                disposables = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Keeps setup from running twice for one view, because only onDestroyView clears
        // isViewCreated.
        if (!isViewCreated){
            isViewCreated = true;
            addDisposable(createRequest());
            initListeners();
            initViews();
            lazyLoad(false);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            lazyLoad(false);
        }else {
            this.isVisibleToUser = false;
        }
    }

    public void lazyLoad(boolean refresh) {
        // Example: a call made while the fragment is visible but before its view exists does
        // nothing. The call from onViewCreated then loads once, and after that only refresh=true
        // loads again.
        if (isVisibleToUser && isViewCreated && (!isDataLoaded || refresh)) {
            isDataLoaded = true;
            loadData();
        }
    }
    public abstract void loadData();

    public void handleData(Object object){

    }

    /**
     * 设置Fragment要显示的布局
     *
     * @return 布局的layoutId
     */
    public abstract int getLayoutId();

    /**
     * 初始化View
     */
    public abstract void initViews();

    /**
     * 设置监听
     */
    public abstract void initListeners();

    public void addDisposable(Disposable disposable) {
        if (disposable == null) {
            return;
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }



    private void dispatchResult(Object o) throws Exception {
        if(o == null){
            return;
        }
        handleData(o);

    }

    /**
     * 跳转其他fragment
     */
    public final void replaceFragment(Fragment fragment) {
        FragmentTransactor transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        // The transaction is committed only when execPendingTransactions returns false and the
        // fragment is not already added.
        if (!fragmentManager.execPendingTransactions() && !fragment.isAdded()) {
            transaction.commit();
        }
    }

    public Disposable createRequest(){
      return   EventBus.getInstance().toObservable().observeOn(MainScheduler.getInstance()).subscribe(o -> dispatchResult(o));
    }
}
