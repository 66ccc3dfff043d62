/*
 * Backs a grid of picked images and videos, capped at ImageSizeDefault entries, which ends with an
 * add tile while fewer entries than the cap are held. Each cell is bound as a square of side
 * width, sized for four columns. Taps from PictureViewHolder are routed to
 * OnAddImageClickListener: the add tile asks for picking, an entry asks for a large view, and a
 * delete updates the list and reports the new count.
 */
package com.selsavex.zixun.widget.recycler;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.PictureViewHolder;
import com.selsavex.zixun.model.ImageEntity;
import com.quavavo.meitu.R;

import java.util.ArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter<PictureViewHolder> implements PictureViewHolder.PictureActionListener {

    public OnAddImageClickListener listener;
    /**
     * Maximum number of entries; also the item count once the list is full.
     */
    public int ImageSizeDefault = 9;
    private final ArrayList<ImageEntity> urls = new ArrayList<ImageEntity>(ImageSizeDefault);
    private Context context;
    public int width = 0;
    private Drawable drawable;
    /**
     * Counter lowered by one, never below zero, whenever an entry whose url starts with http is
     * deleted.
     */
    public int localPostion = 0;

    public RecyclerAdapter(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        // Screen width minus four dp14 gaps, split in four: on a 1080 px screen with a 42 px
        // dimension, (1080 - 168) / 4 = 228 px per side.
        width = (int) ((resources.getDisplayMetrics().widthPixels - (resources.getDimension(R.dimen.dp14) * 4)) / 4f);
        drawable = ColorUtils.getDrawable(context, R.drawable.ic_photo_add);
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_write_diary_picture, parent, false);
        return new PictureViewHolder(itemView, this);
    }

    public ArrayList<ImageEntity> getImageUrls() {
        ArrayList<ImageEntity> entities = new ArrayList<>();
        if (urls != null) {
            for (ImageEntity imageEntity : urls) {
                if (!imageEntity.isVideo()) {
                    entities.add(imageEntity);
                }
            }
        }
        return entities;
    }

    @Override
    public int getItemCount() {
        // With a cap of 9, four entries give 5 cells (the fifth is the add tile), while nine
        // entries give 9 cells and no add tile.
        return urls.size() < ImageSizeDefault ? urls.size() + 1 : ImageSizeDefault;
    }

    /**
     * Returns the adapter's own list, so changes made through it appear only after the caller
     * notifies the adapter.
     */
    public ArrayList<ImageEntity> getUrls() {
        return urls;
    }

    @Override
    public void onBindViewHolder(final PictureViewHolder holder, final int position) {
        if (position < urls.size()) {
            ImageEntity entity = urls.get(position);
            if (entity.isVideo()) {
                holder.videoIcon.setVisibility(View.VISIBLE);
                holder.videoIcon.setVisibility(View.VISIBLE);
                holder.imageView.setLocalImage(entity.getUrl());
            } else {
                holder.videoIcon.setVisibility(View.GONE);
                holder.imageView.loadImage(urls.get(position).getUrl(), width, width);
            }
            ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
            layoutParams.width = layoutParams.height = width;
            holder.imageView.setLayoutParams(layoutParams);
            holder.imageView.getHierarchy().setPlaceholderImage(R.drawable.bg_default_small);
            holder.deleteView.setVisibility(View.VISIBLE);
        } else {
            // The position equal to urls.size() is the add tile, shown as the add drawable without
            // the delete or video icon.
            holder.deleteView.setVisibility(View.GONE);
            holder.imageView.getHierarchy().setPlaceholderImage(drawable);
            holder.imageView.setImageURI("");
            ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
            layoutParams.width = layoutParams.height = width;
            holder.imageView.setLayoutParams(layoutParams);
            holder.videoIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteClick(View view, int position) {
        String url = urls.get(position).getUrl();
        if(!TextUtils.isEmpty(url) && url.startsWith("http")){
            localPostion --;
            if(localPostion < 0)
                localPostion = 0;

        }
        urls.remove(position);
        notifyItemRemoved(position);
        // If the list was full before this delete, the add tile comes back: with a cap of 9,
        // deleting one of 9 entries leaves 8, the count stays 9, and position 8 becomes the add
        // tile, so it is reported as inserted.
        if (urls.size() + 1 == ImageSizeDefault) {
            notifyItemInserted(ImageSizeDefault - 1);
        }
        urls.size();
        if (null != listener) {
            listener.setImageCountHit();
        }
    }

    @Override
    public void onImageClick(View view, int position) {
        if (listener != null) {
            if (position == urls.size()) {
                listener.navigateToPickImage();
            } else {
                listener.showLargeImage(position);
            }
        }
    }

    /**
     * No notify call is made here, so the new cap shows only after the adapter is refreshed.
     */
    public void setImageSizeDefault(int countLimit) {
        ImageSizeDefault = countLimit;
    }

    public void setOnAddImageClickListener(OnAddImageClickListener listener) {
        this.listener = listener;
    }

    public interface OnAddImageClickListener {
        void navigateToPickImage();

        void showLargeImage(int position);

        void setImageCountHit();
    }
}
