/*
 * Drop-down label picker that slides a grid of CaseLabelBean items in from above and reports the
 * label that was tapped. A caller loads a list with setData, tagged with an index, and then calls
 * setVisible. Opening sets the grid to one column for index 3 and to four columns otherwise,
 * refreshes the adapter and animates the RecyclerView's translationY. Tapping a label clears every
 * check flag, checks that label and passes the index and bean to OnLabelSelectListener. Tapping
 * the parent view reports labelSelectBarClose and slides the grid out, and mIsClose decides
 * whether the view becomes GONE once the slide-out finishes.
 */
package com.selsavex.zixun.widget.cases;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import com.selsavex.zixun.DensityUtils;
import android.animation.ObjectAnimator;
import com.selsavex.zixun.model.cases.CaseLabelBean;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.List;

public class DesignerListLabelSelectView extends LinearLayout {

    /**
     * Host callback; onSelectValue receives the index given to setData, so the host can tell which
     * category the chosen label belongs to.
     */
    public interface OnLabelSelectListener {
        void onSelectValue(int index, CaseLabelBean caseLabelBean);
        void labelSelectBarClose();
    }

    /**
     * RecyclerView height read when the open animation starts; the slide-in also starts this far
     * above the grid's resting place.
     */
    public int lastOpenHeight = 0;
    /**
     * Largest RecyclerView height seen at the start of any close animation; this value never
     * decreases.
     */
    public int lastCloseHeight = 0;
    public boolean useLastHeight;

    private Context mContext;
    /**
     * Category index from setData; the value 3 gives a one-column grid with taller white rows and
     * no top item offset.
     */
    private int mIndex;
    /**
     * When true, the close animation ends by hiding the view; when false, the view stays visible
     * with the grid slid out, ready to be reopened.
     */
    private boolean mIsClose;
    private List<CaseLabelBean> mData;
    private RecyclerView mRecyclerView;
    private GridLayoutManager gridLayoutManager;

    /**
     * The adapter is built over this exact list instance, so its contents are replaced in place
     * and the reference is never reassigned.
     */
    public List<CaseLabelBean> mList = new ArrayList<>();
    public BaseQuickAdapter mAdapter;
    private OnLabelSelectListener mListener;

    public void setOnLabelSelectListener(OnLabelSelectListener listener) {
        this.mListener = listener;
    }

    public DesignerListLabelSelectView(Context context) {
        this(context, null);
    }

    public DesignerListLabelSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignerListLabelSelectView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_designer_list_label_select, this);
        View parent = view.findViewById(R.id.parent);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, DesignerListLabelSelectView.class);
                // The host hears about the close before the slide-out starts, and setting mIsClose
                // makes the view go GONE when that animation ends.
                if (mListener != null) {
                    mListener.labelSelectBarClose();
                }

                mIsClose = true;
                animClose();
                MethodInfo.onClickEventEnd();
            }
        });
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view,
                                       RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int itemPosition = parent.getChildAdapterPosition(view);
                int left;
                int right;
                int top;
                int bottom;

                // Each item gets a 14dp top gap, except in the index-3 single-column list, where
                // the gap is set to zero below.
                top = DensityUtils.dp2px(14.0F);
                bottom = 0;
                if (gridLayoutManager != null) {
                    int spanCount = gridLayoutManager.getSpanCount();
                    // Column of the item within its row. With 4 spans and D = dp2px(14), position
                    // 4 gives x = 0 (left D, right D/2) and position 7 gives x = 3 (left D/2,
                    // right D). With 1 span, both sides get D.
                    int x = itemPosition % spanCount;
                    // Full spacing on the outer columns, half spacing between columns
                    left = (x == 0) ? DensityUtils.dp2px(14.0F) : DensityUtils.dp2px(14.0F) / 2;
                    right = (x == spanCount - 1) ? DensityUtils.dp2px(14.0F) : DensityUtils.dp2px(14.0F) / 2;
                    if (mIndex == 3) {
                        top = 0;
                    }
                    outRect.set(left, top, right, bottom);
                }
            }
        });
        // Starts with four columns; animOpen and animClose set the span count again from mIndex
        // each time they run.
        setViewLayoutManager(4);
        mAdapter = getDataAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Only stores the data; the grid redraws when animOpen or animClose calls
     * notifyDataSetChanged.
     */
    public void setData(int index, List<CaseLabelBean> data) {
        mIndex = index;
        mData = data;
        // Clearing and refilling, rather than assigning, keeps the list the adapter holds; mData
        // keeps the caller's own reference.
        mList.clear();
        mList.addAll(data);
    }

    /**
     * Clears the check flag on every loaded label, so only the label checked next remains
     * highlighted.
     */
    private void initDataStatus() {
        if (mList == null) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
           mList.get(i).setCheck(false);
        }
    }

    /**
     * The adapter is created once and returned again on every later call.
     */
    public BaseQuickAdapter getDataAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<CaseLabelBean, BaseViewHolder>(R.layout.item_desiger_list_label_select, mList) {
                @Override
                public void convert(BaseViewHolder baseViewHolder, CaseLabelBean bean) {
                    TextView tv = (TextView)baseViewHolder.getView(R.id.tv);
                    LinearLayout llParent = (LinearLayout)baseViewHolder.getView(R.id.parent);
                    tv.setText("" + bean.getLabelName());

                    // Row style follows the current span count: grids with more than one column
                    // use 40dp rows on the label background, and a single column uses 48dp white
                    // rows.
                    int spanCount = gridLayoutManager.getSpanCount();
                    GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams)llParent.getLayoutParams();
                    if (spanCount > 1) {
                        layoutParams.height = DensityUtils.dp2px(40.0F);
                        llParent.setBackgroundResource(R.drawable.bg_label_item);
                    } else {
                        layoutParams.height = DensityUtils.dp2px(48.0F);
                        llParent.setBackgroundResource(R.color.color_white);
                    }

                    // The checked state is copied onto both the row and its text, so state-based
                    // backgrounds and text colors can react.
                    if (bean.isCheck()) {
                        tv.setSelected(true);
                        llParent.setSelected(true);
                    } else {
                        llParent.setSelected(false);
                        tv.setSelected(false);
                    }

                    llParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, DesignerListLabelSelectView.class);
                            // Unchecks everything, checks the tapped bean, then redraws so the
                            // highlight moves to it.
                            initDataStatus();
                            if (bean != null) {
                                bean.setCheck(true);
                            }
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }

                            // When a listener is registered, the view is hidden at once, without
                            // the slide-out animation.
                            if (mListener != null) {
                                mListener.onSelectValue(mIndex, bean);
                                setVisibility(GONE);
                            }
                            MethodInfo.onClickEventEnd();
                        }
                    });
                }
            };
        }
        return mAdapter;
    }

    public void setIsClose(boolean isClose) {
        mIsClose = isClose;
    }


    public void setUserLaseHeight() {
        useLastHeight = true;
    }

    /**
     * Reuses the existing GridLayoutManager when there is one and only changes its span count;
     * gridLayoutManager must be set before the adapter binds rows, because convert reads its span
     * count.
     */
    public void setViewLayoutManager(int num ) {
        if (mRecyclerView == null) {
            return;
        }

        gridLayoutManager = (GridLayoutManager)mRecyclerView.getLayoutManager();
        if (gridLayoutManager != null) {
            gridLayoutManager.setSpanCount(num);
            mRecyclerView.setLayoutManager(gridLayoutManager);
        } else {
            gridLayoutManager = new GridLayoutManager(mContext, num);
            mRecyclerView.setLayoutManager(gridLayoutManager);
        }

        // A single column gets no bottom padding; wider grids get 30dp at the bottom.
        if (num == 1) {
            mRecyclerView.setPadding(0, 0, 0, 0);
        } else {
            mRecyclerView.setPadding(0, 0, 0, DensityUtils.dp2px(30.0F));
        }
    }

    /**
     * Opening makes the view visible before it animates; closing leaves visibility to animClose
     * and mIsClose.
     */
    public void setVisible(boolean visible) {
        if (visible) {
            setVisibility(VISIBLE);
            animOpen();
        } else {
            animClose();
        }
    }

    private void animOpen() {
        if (mIndex == 3) {
            setViewLayoutManager(1);
        } else {
            setViewLayoutManager(4);
        }

        mAdapter.notifyDataSetChanged();
        mRecyclerView.clearAnimation();
        // The grid starts one full height above its place and slides down to 0 over 200ms.
        lastOpenHeight = mRecyclerView.getHeight();
        ObjectAnimator obAnimator = ObjectAnimator.ofFloat(mRecyclerView, "translationY", -lastOpenHeight, 0.0F);
        obAnimator.setDuration(200L);
        obAnimator.start();
    }

    private void animClose() {
        mRecyclerView.clearAnimation();
        int recyclerViewHeight = mRecyclerView.getHeight();
        // Keeps the maximum height, so heights of 300 and then 200 leave lastCloseHeight at 300.
        if (lastCloseHeight <= recyclerViewHeight) {
            lastCloseHeight = recyclerViewHeight;
        }

        // Slides up by a fixed 1000 pixels rather than by the measured height.
        ObjectAnimator obAnimator = ObjectAnimator.ofFloat(mRecyclerView, "translationY", 0.0F, -1000.0F);
        obAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // After the slide-out, the span count is reset from mIndex so the grid is ready
                // for the next open.
                if (mIndex == 3) {
                    setViewLayoutManager(1);
                } else {
                    setViewLayoutManager(4);
                }
                mAdapter.notifyDataSetChanged();
                // The view is hidden only when a close asked for it;
                // DesignerListSelectBar.initAnim sets mIsClose to false so the drop-down stays
                // visible when it switches to another category.
                if (mIsClose) {
                    setVisibility(View.GONE);
                }
            }
        });
        obAnimator.setDuration(200L);
        obAnimator.start();
    }

}
