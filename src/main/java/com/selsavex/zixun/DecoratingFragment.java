/*
 * Shows construction stages as a three-column grid and posts the one the user taps. initViews
 * fills items and sets the adapter; initData sets the grid, an empty decoration and the header
 * texts. A tap highlights that image alone and posts PreferenceEvent(0) with the stage title on
 * AppEventBus. initView, onItemPicked and bindViews are the hooks that DecorationStageFragment
 * overrides.
 */
package com.selsavex.zixun;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.ui.userpreference.StageFragment;
import com.quavavo.meitu.R;

import java.util.ArrayList;

/**
 * 装修中：选出正在进行的施工阶段，三列一格；选中即作为装修阶段（PreferenceEvent 0）
 */
public class DecoratingFragment extends StageFragment {

    public static DecoratingFragment newInstance() {
        return new DecoratingFragment();
    }

    @Override
    public void initViews() {
        initView();
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(createItemDecoration());
        bindViews();
    }

    public void initView() {
        // List order is grid order, left to right and then down, so the six stages fill two rows
        // of three.
        items = new ArrayList<>();
        items.add(new StageItem(getString(R.string.chaigai), R.drawable.chaigai_drawable));
        items.add(new StageItem(getString(R.string.shuidian), R.drawable.shuidian_drawable));
        items.add(new StageItem(getString(R.string.nimu), R.drawable.nimu_drawable));
        items.add(new StageItem(getString(R.string.youqi), R.drawable.youqi_drawable));
        items.add(new StageItem(getString(R.string.jungong), R.drawable.jungong_drawable));
        items.add(new StageItem(getString(R.string.ruanzhuang), R.drawable.ruanzhuang_drawable));
        recyclerView.setAdapter(createAdapter());
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<StageItem, BaseViewHolder>(R.layout.item_stage, items) {
            @Override
            public void convert(BaseViewHolder holder, StageItem item) {
                holder.setText(R.id.row_name, item.title);
                ImageView image = holder.getView(R.id.row_image);
                image.setImageResource(item.iconRes);
                // The listener is set again on every bind, so a recycled view always reports the
                // item it shows now.
                image.setOnClickListener((View v) -> {
                    // selectedView holds the one highlighted image; the old one is cleared first
                    // so that only one stays selected.
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                    }
                    selectedView = image;
                    image.setSelected(true);
                    onItemPicked(item.title);
                });
            }
        };
    }

    public void onItemPicked(String title) {
        // Type 0 marks the value as the stage; DecorationStageFragment posts type 2 with the same
        // shape.
        PreferenceEvent event = new PreferenceEvent(0);
        event.setValue(title);
        AppEventBus.getInstance().post(event);
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() { };
    }

    public void bindViews() {
        textView1.setText("您家正在装修哪一步");
        textView2.setText("为您推荐这一步的装修内容");
        // point_dfdfdf marks the current step, which is first here and second in
        // DecorationStageFragment.
        point1.setImageResource(R.drawable.point_dfdfdf);
        point2.setImageResource(R.drawable.point_eaeaea);
        point3.setImageResource(R.drawable.point_eaeaea);
    }
}
