package com.selsavex.zixun.ui.home.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quavavo.meitu.R;

/**
 * Shared row holder for the information list; each subclass adds the views its own row layout
 * needs on top of these nine.
 */
public class InformationListAdapter$BaseInformationViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.row_title)
    public TextView title;
    @BindView(R.id.text_view1)
    public TextView tagName;
    @BindView(R.id.text_view2)
    public TextView replyCount;
    @BindView(R.id.text_view3)
    public TextView viewCount;
    @BindView(R.id.text_view4)
    public TextView setTopTv;
    @BindView(R.id.icon_left)
    public ImageView adIcon;
    @BindView(R.id.icon_right)
    public ImageView recommendIcon;
    @BindView(R.id.icon_close)
    public ImageView closeIcon;
    /**
     * hotArea is bound as a plain View, so any view type may carry this id in the layout.
     */
    @BindView(R.id.hot_area)
    public View hotArea;

    protected InformationListAdapter$BaseInformationViewHolder() {
        super(null);
    }

}
