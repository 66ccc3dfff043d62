/*
 * Shows one category's strategy entries as a vertical list. newInstance stores the list in the
 * arguments under "strategy_List_key", and initViews reads it back to build a StrategyListAdapter
 * only when entries exist. Each row shows a cover, a title and a description. Tapping a row passes
 * that entry's target page to LinkRouter.open.
 */
package com.selsavex.zixun.ui.home.homepage.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.BaseListAdapter;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.StrategyPresenter;
import com.selsavex.zixun.StrategyView;
import com.selsavex.zixun.model.StrategyEntity;
import com.quavavo.meitu.R;

import java.util.ArrayList;

public class StrategyFragment extends BaseMvpFragment<StrategyPresenter>
        implements StrategyView {


    @BindView(R.id.recycle_view)
    public RecyclerView recyclerView;

    public StrategyListAdapter adapter;

    public ArrayList<StrategyEntity.StrategyListBean> strategyList;

    /**
     * A null or empty list returns a fragment with no arguments, which leaves its page without an
     * adapter.
     */
    public static StrategyFragment newInstance(ArrayList<StrategyEntity.StrategyListBean> bean) {
        StrategyFragment  fragment = new StrategyFragment();
        if (bean == null || bean.isEmpty()) {
            return fragment;
        }
        Bundle bundle = new Bundle();
        // This key must match the one initViews reads; the list travels as Parcelables so it
        // survives the fragment being recreated.
        bundle.putParcelableArrayList("strategy_List_key",bean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.recycler_view;
    }

    @Override
    public void initViews() {
        presenter = new StrategyPresenter(this);
        // Without arguments (newInstance given a null or empty list) the list stays null.
        strategyList = getArguments() == null ? null : getArguments().getParcelableArrayList("strategy_List_key");
        // With no entries, the early return skips both the adapter and the layout manager, so the
        // RecyclerView shows nothing.
        if (strategyList == null || strategyList.isEmpty()) {
            return;
        }
        adapter = new StrategyListAdapter(getContext());
        adapter.setList(strategyList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);


    }

    @Override
    public void initData() {

    }


    /**
     * Rows come from mList, which setList fills in initViews.
     */
    public static class StrategyListAdapter extends BaseListAdapter<StrategyEntity.StrategyListBean, StrategyViewHolder> {
        /**
         * 构造方法
         *
         * @param context 上下文
         */
        public StrategyListAdapter(Context context) {
            super(context);
        }

        @Override
        public StrategyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // attachToRoot is false because the RecyclerView attaches each row itself.
            View inflate = inflater.inflate(R.layout.strategy_item, viewGroup, false);
            return new StrategyViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(StrategyViewHolder strategyViewHolder, int position) {
            strategyViewHolder.bind(position,mList.get(position));
        }
    }


    /**
     * The click listener is created once per holder and reads the bean field when the tap happens,
     * so it opens whichever entry was bound last.
     */
    public static class StrategyViewHolder extends RecyclerView.ViewHolder {

        public JiaSimpleDraweeView coverView;

        public TextView titleView;

        public TextView descriptionView;

        public StrategyEntity.StrategyListBean bean;

        public StrategyViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.image_view1);
            titleView = itemView.findViewById(R.id.text_view3);
            descriptionView = itemView.findViewById(R.id.text_view4);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, StrategyFragment.class);
                    LinkRouter.open(view.getContext(),bean.getTargetPage());
                    MethodInfo.onClickEventEnd();
                }
            });
        }

        /**
         * Storing the bean is what lets a later click open the target page of the entry that was
         * bound.
         */
        public void bind(int position,StrategyEntity.StrategyListBean bean) {
            this.bean = bean;
            coverView.setImageUrl(bean.getCoverImage(),230,154);
            titleView.setText(bean.getTitle());
            descriptionView.setText(bean.getDescription());

        }
    }
}
