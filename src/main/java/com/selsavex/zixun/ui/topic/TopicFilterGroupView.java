/*
 * A compound view that shows a titled group of topic filters as a three-column grid. It inflates
 * its layout and creates its own TopicFilterAdapter during construction. bindData pushes a group's
 * name and items into it. Listener, refresh and clearSelection calls are all passed straight on to
 * that adapter.
 */
package com.selsavex.zixun.ui.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selsavex.zixun.model.topic.TopicFilterGroupEntity;
import com.quavavo.meitu.R;

public class TopicFilterGroupView extends LinearLayout {
    @BindView(R.id.tv_name)
    public TextView mTvName;
    @BindView(R.id.recycle_view)
    public RecyclerView mRecyclerView;

    public TopicFilterAdapter adapter;

    public TopicFilterGroupView(Context context) {
        super(context);
        // adapter is only created here, so every other method relies on the constructor having run
        // initView first.
        initView(context);
    }

    public void setOnFilterClickListener(TopicFilterAdapter.OnFilterClickListener filterListener) {
        adapter.setFilterListener(filterListener);
    }

    public void bindData(TopicFilterGroupEntity filterGroupEntity) {
        // A null group leaves the previous title and items in place.
        if(filterGroupEntity == null) {
            return;
        }

        mTvName.setText(filterGroupEntity.getName());
        adapter.setList(filterGroupEntity.getItemList());
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.topic_filter_group_view, this);
        ButterKnife.bind(this);

        // Filter options are laid out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        adapter = new TopicFilterAdapter(context);
        mRecyclerView.setAdapter(adapter);
    }

    public void refresh() {
        adapter.refresh();
    }

    public void clearSelection() {
        adapter.clearSelection();
    }
}
