/*
 * Single-choice picker fragment built on BasePreferChoosingFragment that lists six fixed stages,
 * each shown as a localized name with an icon. The adapter sizes each icon to a third of the width
 * left after fixed margins and colours the label by selection state. notifyItemChanged updates the
 * selected state of an already bound row in place instead of rebinding it. Previously chosen
 * labels come in through the fragment arguments.
 */
package com.selsavex.zixun;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.ui.userpreference.fragment.BasePreferChoosingFragment;
import com.quavavo.meitu.R;

import java.util.ArrayList;

public class StageChooserFactory extends BasePreferChoosingFragment<BasePreferChoosingFragment.PreferItem> {

    public static StageChooserFactory newInstance(ArrayList<String> selected) {
        Bundle args = new Bundle();
        // The preselected labels are stored in the arguments under extra_labels, so they are kept
        // when the fragment is recreated.
        args.putStringArrayList("extra_labels", selected);
        StageChooserFactory dialog = new StageChooserFactory();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void initData() {
        super.initData();
        // Runs after the base setup and limits the selection to a single item.
        setMaxCount(1);
    }

    @Override
    public void loadItems() {

        items.add(new BasePreferChoosingFragment.PreferItem(getString(R.string.chaigai), R.drawable.chaigai1_drawable));
        items.add(new BasePreferChoosingFragment.PreferItem(getString(R.string.shuidian), R.drawable.shuidian1_drawable));
        items.add(new BasePreferChoosingFragment.PreferItem(getString(R.string.nimu), R.drawable.nimu1_drawable));
        items.add(new BasePreferChoosingFragment.PreferItem(getString(R.string.youqi), R.drawable.youqi1_drawable));
        items.add(new BasePreferChoosingFragment.PreferItem(getString(R.string.jungong), R.drawable.jungong1_drawable));
        items.add(new BasePreferChoosingFragment.PreferItem(getString(R.string.ruanzhuang), R.drawable.ruanzhuang1_drawable));

    }

    @Override
    public BaseQuickAdapter<BasePreferChoosingFragment.PreferItem, BaseViewHolder> createAdapter() {
        return new BaseQuickAdapter<BasePreferChoosingFragment.PreferItem, BaseViewHolder>(R.layout.item_stage, items) {

            // Computed once per adapter as the screen width minus 43 dp twice and 29 dp twice,
            // split three ways; at 1080 px and density 3 that gives (1080 - 258 - 174) / 3 = 216
            // px.
            public final int itemSize = (DensityUtils.getScreenWidth() - DensityUtils.dpToPx(43) * 2 - DensityUtils.dpToPx(29) * 2) / 3;

            @Override
            public void convert(BaseViewHolder helper, BasePreferChoosingFragment.PreferItem item) {
                ImageView imageView = helper.getView(R.id.row_image);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
                params.width = params.height = itemSize;
                imageView.setLayoutParams(params);
                // The item's code holds a drawable resource id, as set in loadItems.
                imageView.setImageResource(item.getCode());
                imageView.setSelected(item.isSelected());
                helper.setText(R.id.row_name, item.getName());

                TextView rowText = helper.getView(R.id.row_name);
                // Selected rows take color_ee2d1b and all others take color_text_black; the empty
                // state set acts as the fallback, so it must stay last.
                rowText.setTextColor(new ColorStateList(
                        new int[][]{
                                new int[]{android.R.attr.state_selected},
                                new int[0],
                        },
                        new int[]{
                                ColorUtils.getColor(StageChooserFactory.this.getContext(), R.color.color_ee2d1b),
                                ColorUtils.getColor(StageChooserFactory.this.getContext(), R.color.color_text_black),
                        }
                ));
                rowText.setSelected(item.isSelected());
            }
        };
    }

    @Override
    public void notifyItemChanged(int position, RecyclerView recyclerView) {
        // Only rows that are currently laid out have a view holder. Selection is copied to both
        // the image and the name so that both redraw without a full rebind.
        BaseViewHolder viewHolder = (BaseViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        boolean isSelected = items.get(position).isSelected();
        viewHolder.getView(R.id.row_image).setSelected(isSelected);
        viewHolder.getView(R.id.row_name).setSelected(isSelected);
    }
}
