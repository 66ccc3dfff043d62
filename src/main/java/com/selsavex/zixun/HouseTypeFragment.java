/*
 * Style-picker step that shows seven decoration styles in a RecyclerView and lets the user choose
 * up to two. initView fills the item list and sets the adapter; each bound row's image toggles its
 * check icon and updates two parallel lists, selectedViews and selectedNames, trimming the oldest
 * entry once either grows past two. The submit button, set up in bindViews, stays enabled while
 * any icon is selected and posts the chosen names on the default EventBus. items, recyclerView,
 * submitBtn, selectedView and the header views are inherited fields shared with the parent
 * fragment.
 */
package com.selsavex.zixun;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.ui.userpreference.StageFragment;
import com.quavavo.meitu.R;

import java.util.ArrayList;

/**
 * 选择装修风格
 */
public class HouseTypeFragment extends DecoratingFragment {
    public static HouseTypeFragment newInstance() {
        HouseTypeFragment fragment = new HouseTypeFragment();
        // The fragment is flagged as visible to the user before it is attached.
        fragment.setUserVisibleHint(true);
        return fragment;
    }

    /**
     * Check-icon views now shown, oldest first; the click handler keeps at most two.
     */
    public ArrayList<View> selectedViews;
    /**
     * Titles of the chosen styles, oldest first, free of duplicates and kept to at most two.
     */
    public ArrayList<String> selectedNames;

    @Override
    public void initView() {
        // Both lists must exist before the adapter is set, because every click handler reads them;
        // a capacity of 2 matches the selection cap.
        selectedNames = new ArrayList<>(2);
        selectedViews = new ArrayList<>(2);
        // List order is display order, and SpaceItemDecoration relies on it through adapter
        // positions.
        items = new ArrayList<>();
        items.add(new StageFragment.StageItem(getString(R.string.modern), R.mipmap.icon_style_modern));
        items.add(new StageFragment.StageItem(getString(R.string.simple), R.mipmap.icon_style_simple));
        items.add(new StageFragment.StageItem(getString(R.string.european), R.mipmap.icon_style_european));
        items.add(new StageFragment.StageItem(getString(R.string.chinese), R.mipmap.icon_style_chinese));
        items.add(new StageFragment.StageItem(getString(R.string.country), R.mipmap.icon_style_country));
        items.add(new StageFragment.StageItem(getString(R.string.mix), R.mipmap.icon_style_mix));
        items.add(new StageFragment.StageItem(getString(R.string.american), R.mipmap.icon_style_american));
        recyclerView.setAdapter(createAdapter());
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Each row binds the item_stage layout: a title, a check icon that starts hidden, and a
        // clickable image.
        return new BaseQuickAdapter<StageFragment.StageItem, BaseViewHolder>(R.layout.item_stage, items) {
            @Override
            public void convert(BaseViewHolder holder, StageFragment.StageItem item) {
                final String name = item.title;
                holder.setText(R.id.row_name, name);
                // The icon view, not the item, is the key in selectedViews, and it must be final
                // so the listener can capture it.
                final ImageView icon = holder.getView(R.id.row_icon);
                ImageView image = holder.getView(R.id.row_image);
                image.setImageResource(item.iconRes);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Enter and end calls bracket the handler body, so any early return added
                        // here must still reach onClickEventEnd.
                        MethodInfo.onClickEventEnter(v, HouseTypeFragment.class);
                        // Toggle: an icon not yet selected is shown and appended; an icon already
                        // selected is hidden and removed, together with its name.
                        if (selectedViews.indexOf(icon) == -1) {
                            selectedView = icon;
                            icon.setVisibility(View.VISIBLE);
                            selectedViews.add(selectedView);
                            // The name guard keeps selectedNames free of duplicates when two rows
                            // share a title.
                            if (selectedNames.indexOf(name) == -1) {
                                selectedNames.add(name);
                            }
                        } else {
                            icon.setVisibility(View.GONE);
                            selectedViews.remove(icon);
                            if (selectedNames.indexOf(name) != -1) {
                                selectedNames.remove(name);
                            }
                        }
                        // Selecting a third style drops the oldest one. Example: with modern and
                        // simple chosen, tapping european appends it, removes modern's icon at
                        // index 0 and hides it, and leaves simple and european.
                        if (selectedViews.size() > 2) {
                            View oldView = selectedViews.remove(0);
                            if (oldView != null) {
                                oldView.setVisibility(View.GONE);
                            }
                        }
                        // Trimmed the same way as the views, so both lists stay in step as long as
                        // every title is unique.
                        if (selectedNames.size() > 2) {
                            selectedNames.remove(0);
                        }
                        // Submit is enabled exactly while at least one icon is selected.
                        if (selectedViews.size() > 0) {
                            submitBtn.setEnabled(true);
                        } else {
                            submitBtn.setEnabled(false);
                        }
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
        };
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new SpaceItemDecoration();
    }

    @Override
    public void bindViews() {
        textView1.setText("选择您喜欢的风格");
        textView2.setText("匹配装修效果图找寻装修灵感");
        // The third step dot gets a different drawable from the first two.
        point1.setImageResource(R.drawable.point_eaeaea);
        point2.setImageResource(R.drawable.point_eaeaea);
        point3.setImageResource(R.drawable.point_dfdfdf);
        submitBtn.setVisibility(View.VISIBLE);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HouseTypeFragment.class);
                // With nothing selected the click does nothing, which guards against the button
                // being enabled elsewhere.
                if (selectedNames != null && !selectedNames.isEmpty()) {
                    submitSelection();
                }
                MethodInfo.onClickEventEnd();
            }
        });
    }

    public void submitSelection() {
        // Hands the current selectedNames list, holding one or two titles, to the event and posts
        // it on the default EventBus.
        PreferenceEvent event = new PreferenceEvent(1);
        event.setNames(selectedNames);
        EventBus.getDefault().post(event);
    }

    /**
     * Inner, not static, so it can call the fragment's getResources().
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Positions 0 to 2 get no offset; from position 3 on, each item gets a top gap of the
            // dp12 dimension, so for seven items positions 3 to 6 are spaced.
            if (parent.getChildPosition(view) >= 3) {
                outRect.top = (int) getResources().getDimension(R.dimen.dp12);
            }
        }
    }

}
