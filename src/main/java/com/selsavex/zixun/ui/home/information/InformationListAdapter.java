/*
 * Groups the RecyclerView view holders for rows of the information list, and the outer class has
 * no members of its own. A base holder carries the title, tag, counts and icons, and each subclass
 * adds the image views of one row layout. ButterKnife fills every field from the id in its
 * @BindView, so each id must exist in the layout the holder is bound to, or binding that required
 * view fails.
 */
package com.selsavex.zixun.ui.home.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.meitu.R;

/**
 * 资讯列表的行：四种行的 ViewHolder
 */
public class InformationListAdapter {

    public static class BaseInformationViewHolder extends RecyclerView.ViewHolder {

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
        @BindView(R.id.hot_area)
        public View hotArea;

        /**
         * This only hands the item view to RecyclerView.ViewHolder; every field stays null until
         * ButterKnife binds this holder to that view.
         */
        protected BaseInformationViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Subclasses inherit the base bindings, so their row layouts must hold every base id as well
     * as their own.
     */
    public static class Info1ViewHolder extends BaseInformationViewHolder {
        @BindView(R.id.row_image)
        public JiaSimpleDraweeView coverImage;
        @BindView(R.id.row_icon)
        public ImageView playIcon;

        public Info1ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class Info2ViewHolder extends BaseInformationViewHolder {
        @BindView(R.id.row_image1)
        public JiaSimpleDraweeView image1;
        @BindView(R.id.row_image2)
        public JiaSimpleDraweeView image2;
        @BindView(R.id.row_image3)
        public JiaSimpleDraweeView image3;

        public Info2ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class Info3ViewHolder extends BaseInformationViewHolder {
        @BindView(R.id.row_image)
        public JiaSimpleDraweeView image;
        @BindView(R.id.time_text)
        public TextView timeText;

        public Info3ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
