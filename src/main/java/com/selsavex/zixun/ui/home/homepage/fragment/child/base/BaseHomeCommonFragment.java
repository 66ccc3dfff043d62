/*
 * Abstract base for a home-page list section driven by a HomePresenter. initViews creates the
 * presenter and a result callback that passes non-null results to showCompanies, then hands
 * control to the subclass's initData2. Failed requests are ignored. Clicks on the more view are
 * forwarded to onMoreClick. Subclasses provide the adapter, the data loading and how results are
 * shown.
 */
package com.selsavex.zixun.ui.home.homepage.fragment.child.base;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.AdListener;
import com.selsavex.zixun.HomePresenter;
import com.selsavex.zixun.HomeView;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.RemoteCallbacks;
import com.quavavo.meitu.R;

public abstract class BaseHomeCommonFragment<T, E> extends BaseMvpFragment<HomePresenter> implements HomeView {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    /**
     * Assigned by subclasses. It is null until a subclass creates it.
     */
    public BaseQuickAdapter<T, BaseViewHolder> adapter;
    public AdListener emptyHandler;

    @OnClick(R.id.view)
    public void moreClick() {
        onMoreClick();
    }

    public abstract void onMoreClick();

    /**
     * Created in initViews. Subclasses must not pass it to a request before initViews has run.
     */
    public RemoteCallbacks.ResultCallback<E, Error> listCallback;

    @Override
    public void initViews() {
        presenter = new HomePresenter(this);
        listCallback = new RemoteCallbacks.ResultCallback<E, Error>() {
            @Override
            public void onRemoteResultSuccess(E jiaPage) {
                // A null result is dropped silently, so showCompanies always receives a non-null
                // entity.
                if (jiaPage != null) {
                    showCompanies(jiaPage);
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        };

        // Called last, so the presenter and callback already exist when the subclass starts
        // loading.
        initData2();
    }

    abstract public void initData2();

    @Override
    public void initData() {
        loadPageData();
    }

    abstract public void showCompanies(E entity);

    @Override
    public String getPageName() {
        // Passed as the page name in the tracking events that subclasses send.
        return "index_recommend";
    }
}
