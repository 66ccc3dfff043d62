/*
 * Base activity for screens that show one RecyclerView under a title bar. initView gives the
 * header a white background, a black title and a back icon that calls onBackPressed. It then
 * creates an empty data list and marks the list as fixed in size. Subclasses choose item,
 * presenter and adapter types through the type parameters, and nothing here assigns adapter.
 */
package com.selsavex.zixun.ui.base;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.zixun.BasePresenter;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装基础RecyclerViewActivity
 *
 */
public abstract class BaseRecyclerViewActivity<T, P extends BasePresenter, A extends BaseQuickAdapter> extends BaseActivity<P> {

    @BindView(R.id.recycle_view)
    public RecyclerView mRecyclerView;

    public List<T> dataList;
    public A adapter;

    /**
     * Runs before initData, so a subclass's initData finds the list, its header and state views.
     */
    @Override
    public void setupViews() {
        initView();
    }

    /**
     * Left empty because the views are set up in setupViews through initView.
     */
    @Override
    public void initViews() {
    }

    public void initView() {
        hideLogo();
        setHeadBackgroundColor(R.color.color_white);
        setHeadTitleColor(R.color.color_text_black);
        setLeftHeadIcon(ColorUtils.getDrawable(this, R.drawable.ic_back_nav));
        setLeftHeadClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Welvilio agent click tracking
                MethodInfo.onClickEventEnter(v, BaseRecyclerViewActivity.class);
                // The enter and end calls wrap the back action, so the tracker records it as one
                // click.
                onBackPressed();
                MethodInfo.onClickEventEnd();
            }
        });
        new JiaLoadingView(this);
        initRecyclerView();
    }

    public void initRecyclerView() {
        // dataList is replaced by a new empty list on each call.
        dataList = new ArrayList<>();
        // The RecyclerView then keeps its own size when item content changes, so it skips that
        // re-measure.
        mRecyclerView.setHasFixedSize(true);
    }

    /**
     * center_view is looked up on each call and cast to TextView, which throws if the layout lacks
     * it.
     */
    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.center_view)).setText(title);
    }

    /** Called before each loading or error view is built; the list's views need no preparation. */
    public void prepareStateViews() {
    }

    @Override
    public int getLayoutId() {
        // This layout must hold the recycle_view that the binding requires and the center_view
        // that setTitleText uses.
        return R.layout.layout_public_recyclerview_with_titlebar;
    }
}
