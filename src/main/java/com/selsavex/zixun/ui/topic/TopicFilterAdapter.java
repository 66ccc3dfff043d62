/*
 * Shows the filter options of one group as clickable labels in a RecyclerView and keeps each
 * option's selected flag on the item entities themselves. A click can first clear every option in
 * single-select mode. It then flips the clicked item's flag, redraws the whole list and passes the
 * item to the registered listener. Because state lives on the entities, refresh and clearSelection
 * only walk mList and call notifyDataSetChanged; both do nothing when the list is null or empty.
 */
package com.selsavex.zixun.ui.topic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.BaseListAdapter;
import com.selsavex.zixun.model.topic.TopicFilterItemEntity;
import com.quavavo.meitu.R;

public class TopicFilterAdapter extends BaseListAdapter<TopicFilterItemEntity, TopicFilterAdapter.TopicFilterViewHolder> {
    // When set, a click clears every other selection first
    public boolean singleSelect;
    public OnFilterClickListener filterListener;

    public interface OnFilterClickListener {
        void onFilterClick(TopicFilterItemEntity item);
    }

    public TopicFilterAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(final TopicFilterViewHolder holder, int position) {
        final TopicFilterItemEntity item = mList.get(position);
        holder.mTvName.setText(item.getName());
        holder.mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TopicFilterAdapter.class);
                if (singleSelect) {
                    clearSelection();
                }
                // In single-select mode clearSelection has just set this item to false, so the
                // toggle always leaves it selected: clicking an already selected option keeps it
                // selected rather than deselecting it. Without singleSelect the click simply flips
                // the flag, so a second click on a selected option deselects it.
                item.setSelected(!item.isSelected());
                // The whole list is redrawn because clearSelection may have changed rows other
                // than the clicked one.
                notifyDataSetChanged();
                if (filterListener != null) {
                    filterListener.onFilterClick(item);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        // Reapplied on each bind so a recycled holder does not keep the selected look of the item
        // it showed before.
        holder.mTvName.setSelected(item.isSelected());
    }

    @Override
    public TopicFilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicFilterViewHolder(mInflater.inflate(R.layout.topic_filter_item, parent, false));
    }

    public static class TopicFilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        public TextView mTvName;

        public TopicFilterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void refresh() {
        if (mList != null && mList.size() > 0) {
            notifyDataSetChanged();
        }
    }

    public void clearSelection() {
        if (mList != null && mList.size() > 0) {
            for (TopicFilterItemEntity item : mList) {
                item.setSelected(false);
            }
            notifyDataSetChanged();
        }
    }

    public void setFilterListener(OnFilterClickListener filterListener) {
        this.filterListener = filterListener;
    }
}
