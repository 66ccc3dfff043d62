/*
 * Binds a list of InspirationPictureBean items into rows that show a title, an image count and a
 * description, and reports row taps to the one OnClickItemListener given at construction. The
 * adapter passes that listener into every MyViewHolder it creates, and each bind wires the row's
 * click to it with the row's position and bean. Item storage and the inflater come from
 * BaseListAdapter.
 */
package com.selsavex.zixun.widget.wgallery.inspiration;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsavex.zixun.BaseListAdapter;
import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.quavavo.meitu.R;

import java.util.Locale;

public class InspirationFavoriteAdapter extends BaseListAdapter<InspirationPictureBean, InspirationFavoriteAdapter.MyViewHolder> {
    private final OnClickItemListener itemListener;

    public InspirationFavoriteAdapter(Context context, OnClickItemListener listener) {
        super(context);
        this.itemListener = listener;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The click listener is set again on every bind, so a recycled row always reports the
        // position and bean it currently shows.
        holder.bindView(position, getItem(position));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = mInflater.inflate(R.layout.item_dialog_inspiration, parent, false);
        return new MyViewHolder(item, itemListener);
    }

    public interface OnClickItemListener {
        void onItemClick(View view, int pos, InspirationPictureBean bean);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final OnClickItemListener itemListener;

        public MyViewHolder(View view, OnClickItemListener listener) {
            super(view);
            this.itemListener = listener;
        }

        private void dispatchItemClick(int pos, InspirationPictureBean bean, View view) {
            // Reports itemView rather than the clicked view; because the listener is set on
            // itemView, both are the same view.
            itemListener.onItemClick(itemView, pos, bean);
        }

        public void bindView(int pos, InspirationPictureBean bean) {
            itemView.setOnClickListener(view -> dispatchItemClick(pos, bean, view));
            TextView tvname = itemView.findViewById(R.id.textView5);
            TextView tvImageCount = itemView.findViewById(R.id.textView6);
            TextView tvDesc = itemView.findViewById(R.id.textView7);
            tvname.setText(bean.getTitle());
            // Formats with the device's default locale, so 12 images gives "12张图".
            tvImageCount.setText(String.format(Locale.getDefault(), "%d张图", bean.getImageCount()));
            tvDesc.setText(bean.getDescription());
            // Reads back the displayed text, so a null, empty or whitespace-only description hides
            // the field; INVISIBLE still keeps its space in the row.
            tvDesc.setVisibility(TextUtils.isEmpty(tvDesc.getText().toString().trim()) ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
