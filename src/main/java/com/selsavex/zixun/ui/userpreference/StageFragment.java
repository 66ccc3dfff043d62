/*
 * Shows a three-row list of decoration stages as images and lets the user pick one. initViews
 * builds the stage items and sets an adapter over them. Tapping an image marks it selected,
 * unmarks the one selected before, and posts a PreferenceEvent of type 0 carrying the stage title
 * on the app event bus. selectedView is the only state that clicks share.
 */
package com.selsavex.zixun.ui.userpreference;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.AppEventBus;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.PreferenceEvent;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.meitu.R;

import java.util.ArrayList;

public class StageFragment extends BaseMvpFragment {

    @BindView(R.id.point1)
    public ImageView point1;
    @BindView(R.id.point2)
    public ImageView point2;
    @BindView(R.id.point3)
    public ImageView point3;

    @BindView(R.id.submit_btn)
    public TextView submitBtn;
    @BindView(R.id.text_view1)
    public TextView textView1;
    @BindView(R.id.text_view2)
    public TextView textView2;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * The image view last tapped, so the next tap can clear its selected state; null until the
     * first tap.
     */
    public View selectedView;
    public ArrayList<StageItem> items;

    public static StageFragment newInstance() {
        return new StageFragment();
    }

    @Override
    public void initViews() {
        // Rows appear in this order: prepare, decorating, live-in. The adapter holds this same
        // list.
        items = new ArrayList<>();
        items.add(new StageItem(getString(R.string.prepare_stage), R.drawable.zhunbei_drawable));
        items.add(new StageItem(getString(R.string.decorating), R.drawable.zhuangxiu_drawable));
        items.add(new StageItem(getString(R.string.live_in), R.drawable.ruzhu_drawable));
        recyclerView.setAdapter(createAdapter());
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Spacing between rows uses the white color, the dp28 dimension and a final argument of 1
        // from resources.
        recyclerView.addItemDecoration(new LinearItemDecoration(requireContext().getResources(), R.color.color_white, R.dimen.dp28, 1));
    }

    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<StageItem, BaseViewHolder>(R.layout.item_image_center, items) {
            @Override
            public void convert(BaseViewHolder helper, StageItem item) {
                ImageView v = helper.getView(R.id.image_view);
                v.setImageResource(item.iconRes);
                // Selection is single: the previous view is unselected before the tapped one is
                // selected.
                v.setOnClickListener((View i) -> {
                    if (selectedView != null) {
                        selectedView.setSelected(false);
                    }
                    selectedView = v;
                    v.setSelected(true);
                    String selectedStr = item.title;
                    // An empty title sends no event, although the view still shows as selected.
                    if (!TextUtils.isEmpty(selectedStr)) {
                        PreferenceEvent event = new PreferenceEvent(0);
                        event.setValue(selectedStr);
                        AppEventBus.getInstance().post(event);
                    }
                });
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_stage;
    }

    /**
     * A display title with its drawable resource; the title is also the value sent in the event.
     */
    public static class StageItem {
        public String title;
        public int iconRes;

        public StageItem(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }
    }
}
