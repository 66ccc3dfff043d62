/*
 * Looks up the three child views once and wires taps on the image and delete views to the
 * listener, passing the holder's current adapter position.
 */
package com.selsavex.zixun;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.meitu.R;

/**
 * 图片格子：图片、删除按钮和视频标记；点击交给 PictureActionListener
 */
public class PictureViewHolder extends RecyclerView.ViewHolder {

    public interface PictureActionListener {
        void onDeleteClick(View view, int position);

        void onImageClick(View view, int position);
    }

    public final JiaSimpleDraweeView imageView;
    public final ImageView deleteView;
    public final ImageView videoIcon;

    public PictureViewHolder(View itemView, PictureActionListener listener) {
        super(itemView);
        // The item layout must contain these ids; a missing one leaves a null that fails at the
        // click setup below.
        imageView = itemView.findViewById(R.id.image_view1);
        deleteView = itemView.findViewById(R.id.image_view2);
        videoIcon = itemView.findViewById(R.id.image_view3);
        // The position is read at tap time, so it follows moves; it can be
        // RecyclerView.NO_POSITION while the item is being removed or the list is laid out again,
        // so listeners should check it.
        imageView.setOnClickListener(v -> listener.onImageClick(v, getAdapterPosition()));
        deleteView.setOnClickListener(v -> listener.onDeleteClick(v, getAdapterPosition()));
    }
}
