/*
 * Reuses the grid, click handling and header logic of DecoratingFragment, but fills the grid with
 * house types from a string array and posts the pick as PreferenceEvent(2).
 */
package com.selsavex.zixun;

import com.quavavo.meitu.R;

import java.util.ArrayList;

/**
 * 选户型：选中即记下户型（PreferenceEvent 2）
 */
public class DecorationStageFragment extends DecoratingFragment {

    public static DecorationStageFragment newInstance() {
        return new DecorationStageFragment();
    }

    @Override
    public void initView() {
        items = new ArrayList<>();
        // One item per array entry, all with the same icon; an empty array gives an empty grid.
        for (String houseType : getResources().getStringArray(R.array.house_types)) {
            items.add(new StageItem(houseType, R.drawable.house_type_drawable));
        }
        recyclerView.setAdapter(createAdapter());
    }

    @Override
    public void onItemPicked(String title) {
        PreferenceEvent event = new PreferenceEvent(2);
        event.setValue(title);
        AppEventBus.getInstance().post(event);
    }

    @Override
    public void bindViews() {
        textView1.setText("您家的户型");
        textView2.setText("为您推荐同户型的装修案例");
        point1.setImageResource(R.drawable.point_eaeaea);
        // The middle point is marked, showing this as the second step.
        point2.setImageResource(R.drawable.point_dfdfdf);
        point3.setImageResource(R.drawable.point_eaeaea);
    }
}
