/*
 * Lets the user pick the current decoration stage from a three-column grid of eight fixed stages
 * and submit it. initViews builds the stage list, attaches the adapter and asks the presenter for
 * the server's stage list, then highlights the entry the server flags as selected. initData sets
 * up the header, the confirm button, the grid layout and the row spacing. Tapping a stage icon
 * moves the highlight, stores its position in selectedIndex and posts a preference event with the
 * stage title. Confirm sends the name of the server item at selectedIndex and, on success,
 * finishes with RESULT_OK.
 */
package com.selsavex.zixun.ui.home.homepage;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.AppEventBus;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.DecorationProgressPresenter;
import com.selsavex.zixun.DecorationProgressView;
import com.selsavex.zixun.PreferenceEvent;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.DecorationProgressItemEntity;
import com.selsavex.zixun.model.home.DecorationProgressEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.userpreference.StageFragment;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DecorationProgressActivity extends BaseActivity<DecorationProgressPresenter> implements DecorationProgressView, View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * The adapter shows this list directly, so its order fixes the grid positions. A grid position
     * is also used as an index into items, which means the two lists are matched by position.
     */
    public ArrayList<StageFragment.StageItem> stages;
    public TextView rightText3;
    public TextView leftText;
    public ImageView leftImage;
    public TextView confirmButton;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    public TextView titleText3;
    /**
     * Keeps a reference to the highlighted icon so that its highlight can be cleared when another
     * stage is tapped.
     */
    public View selectedView;
    public RelativeLayout headerLayout;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_progress;
    }

    @Override
    public void initViews() {

        stages = new ArrayList<>();
        stages.add(new StageFragment.StageItem(
                getString(R.string.prepare_stage), R.drawable.zhunbei_drawable)
        );
        stages.add(new StageFragment.StageItem(
                getString(R.string.chaigai), R.drawable.chaigai_drawable)
        );
        stages.add(new StageFragment.StageItem(
                getString(R.string.shuidian), R.drawable.shuidian_drawable)
        );
        stages.add(new StageFragment.StageItem(
                getString(R.string.nimu), R.drawable.nimu_drawable)
        );
        stages.add(new StageFragment.StageItem(
                getString(R.string.youqi), R.drawable.youqi_drawable)
        );
        stages.add(new StageFragment.StageItem(
                getString(R.string.jungong), R.drawable.jungong_drawable)
        );
        stages.add(new StageFragment.StageItem(
                getString(R.string.ruanzhuang), R.drawable.ruanzhuang_drawable)
        );
        stages.add(new StageFragment.StageItem(
                getString(R.string.live_in), R.drawable.ruzhu_drawable)
        );
        // The adapter is built only after stages is filled, and it holds this same list.
        recyclerView.setAdapter(createAdapter());

        presenter = new DecorationProgressPresenter(this);
        presenter.fetchDecorationList(new RemoteCallbacks.ResultCallback<DecorationProgressEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(DecorationProgressEntity value) {
                // Replaces items with the server list. Until this arrives items stays null, and
                // confirm does nothing.
                items = value.getList();
                // The array resource is used only for its length as the loop bound, and indexes at
                // or past items.size() are skipped. For example, with 8 array entries and 5 items,
                // only indexes 0 to 4 are checked. If several items are flagged, the last one
                // wins, because selectedIndex is overwritten each time.
                TypedArray array = getResources().obtainTypedArray(R.array.decorationProgress);
                for (int i = 0; i < array.length(); i++) {
                    if (i >= items.size()) continue;
                    if (items.get(i).isIsSelected()) {
                        selectedIndex = i;
                        // The holder lookup covers only laid-out items and returns null for
                        // positions not on screen; the image is the R.id.row_image the adapter binds.
                        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(selectedIndex);
                        // When no holder exists, selectedIndex is still updated but no icon is
                        // highlighted.
                        if (viewHolder != null) {
                            selectedView = viewHolder.itemView.findViewById(R.id.row_image);
                            selectedView.setSelected(true);
                        }
                    }
                }
                // The TypedArray has to be recycled once its length has been read.
                array.recycle();
            }

            @Override
            public void onRemoteResultFail(Error exp) {

            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        MethodInfo.onPageSelectedEnter(position, this);
        MethodInfo.onPageSelectedEnd();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void initData() {

        headerLayout = (RelativeLayout) findViewById(R.id.layout_heade);
        titleText3 = (TextView) findViewById(R.id.heade_title_text);
        leftImage = (ImageView) findViewById(R.id.heade_left_img);
        leftText = (TextView) findViewById(R.id.heade_left_text);
        rightText3 = (TextView) findViewById(R.id.heade_right_text);
        // The header shows only the back image and the title; both side texts are hidden.
        leftText.setVisibility(View.GONE);
        rightText3.setVisibility(View.GONE);
        leftImage.setVisibility(View.VISIBLE);
        titleText3.setVisibility(View.VISIBLE);
        headerLayout.setBackgroundColor(ColorUtils.getColor(this, R.color.color_white));
        leftImage.setImageResource(R.drawable.ic_back_nav);
        titleText3.setText(getString(R.string.modify_decoration_progress));
        titleText3.setTextColor(ColorUtils.getColor(this, R.color.color_333333));
        leftImage.setOnClickListener(this);
        // text_view1 is the confirm control, and its id is matched in onClick.
        confirmButton = (TextView) findViewById(R.id.text_view1);
        confirmButton.setOnClickListener(this);
        // With three columns, positions 0 to 2 form the first row, which the item decoration
        // leaves without a top offset.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setPadding((int) getResources().getDimension(R.dimen.dp39), 0, (int) getResources().getDimension(R.dimen.dp11), 0);
        recyclerView.addItemDecoration(createItemDecoration());
    }

    public RecyclerView.ItemDecoration createItemDecoration() {
        return new ItemOffsetDecoration();
    }

    @Override
    public void onClick(View view) {
        // Every exit from this method calls onClickEventEnd to match this enter call, including
        // the early return below.
        MethodInfo.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.heade_left_img:
                onBackPressed();
                break;
            case R.id.text_view1:
                // If the server list has not arrived, confirm is ignored.
                if (items == null) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                // Guards against a grid index that lies beyond the server list. For example, if
                // the eighth stage (index 7) is chosen while the server returned 6 items, nothing
                // is sent; with an empty list, even index 0 fails the check.
                if (selectedIndex < items.size()) {
                    presenter.fetchDecorationProgress(buildStageParams(), new RemoteCallbacks.ResultCallback<BaseEntity, Error>() {
                        @Override
                        public void onRemoteResultSuccess(BaseEntity value) {
                            // The caller receives RESULT_OK only on success. A failure leaves the
                            // screen open and shows nothing.
                            setResult(Activity.RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onRemoteResultFail(Error exp) {

                        }
                    });
                }
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<StageFragment.StageItem, BaseViewHolder>(R.layout.item_stage, stages) {
            @Override
            public void convert(final BaseViewHolder holder, final StageFragment.StageItem item) {
                holder.setText(R.id.row_name, item.title);
                final ImageView imageView = holder.getView(R.id.row_image);
                imageView.setImageResource(item.iconRes);
                // A new listener is attached on every bind, so a recycled holder's icon acts for
                // the item it currently shows.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, DecorationProgressActivity.class);
                        // The previous highlight is cleared first, so only one icon is selected at
                        // a time.
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = imageView;
                        selectedView.setSelected(true);
                        // The position is read from the holder at click time, not at bind time.
                        selectedIndex = holder.getPosition();

                        String title = item.title;
                        // An empty title posts nothing. Otherwise a PreferenceEvent carries the
                        // title to subscribers of the default bus.
                        if (!TextUtils.isEmpty(title)) {
                            PreferenceEvent preferenceEvent = new PreferenceEvent(0);
                            preferenceEvent.setValue(title);
                            AppEventBus.getDefault().post(preferenceEvent);
                        }
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
        };
    }


    /**
     * Builds the confirm request as a single next_stage entry holding the name of the item at
     * selectedIndex. selectedIndex must be below items.size(), which onClick checks before calling
     * this.
     */
    public HashMap<String, Object> buildStageParams() {
        HashMap<String, Object> params = new HashMap<>();

        final String stage = items.get(selectedIndex).getName();

        params.put("next_stage", stage);
        return params;
    }


    public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // From the second row on, items get a dp15 top gap. For example, position 4 is in row
            // two and gets the gap, while position 2 does not.
            if (parent.getChildPosition(view) >= 3) {
                outRect.top = (int) getResources().getDimension(R.dimen.dp15);
            }
        }
    }

    /**
     * Indexes both the grid and items, and defaults to 0. So a confirm with no tap and no flagged
     * item submits the first server item.
     */
    public int selectedIndex;
    public ArrayList<DecorationProgressItemEntity> items;
}
