/*
 * Shows a popup of filter groups, each drawn by a TopicFilterGroupView inside one LinearLayout,
 * and reports the chosen items when the user confirms. initView must run before bindView, because
 * bindView fills the parent layout that initView finds, and bindView keeps the given group list.
 * On confirm, that list is walked to count and collect items whose selected flag is set, and these
 * are passed on with the sort index from setOrderBy. Reset and refresh act on the child views
 * rather than on the list. setSelectFilterLabels marks items in the stored list and then refreshes
 * the views.
 */
package com.selsavex.zixun.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.model.topic.TopicFilterGroupEntity;
import com.selsavex.zixun.model.topic.TopicFilterItemEntity;
import com.selsavex.zixun.ui.topic.TopicFilterAdapter;
import com.selsavex.zixun.ui.topic.TopicFilterGroupView;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.List;

public class TopicFilterPopupWindow extends CustomPopupWindow implements TopicFilterAdapter.OnFilterClickListener {

    /**
     * Holds the same list reference passed to bindView; the selected flags of its items are what
     * confirm reads.
     */
    private List<TopicFilterGroupEntity> mGroupList;
    private LinearLayout mLayoutFilterParent;
    private OnFilterConfirmClickListener mOnFilterConfirmClickListener;
    /**
     * Sort index sent with the confirm callback: 0 for "hot" or any unrecognised value, 1 for
     * "time_desc".
     */
    private int mSelectedIndex;

    @Override
    public int getLayoutResId() {
        return R.layout.popupwindow_topic_filter;
    }

    @Override
    public boolean isCanClickAutoDismiss() {
        // Returns false; closing on taps is handled by the click listeners set up in initView.
        return false;
    }

    public TopicFilterPopupWindow(Context context) {
        super(context);
    }

    @Override
    public void initView(View contentView) {
        mLayoutFilterParent = contentView.findViewById(R.id.layout_filter_parent);
        // Tapping the menu_pop_layout area closes the popup without reporting any selection.
        contentView.findViewById(R.id.menu_pop_layout).setOnClickListener(v -> {
            MethodInfo.onClickEventEnter(v, TopicFilterPopupWindow.class);
            dismiss();
            MethodInfo.onClickEventEnd();
        });
        // Reset clears the selections but leaves the popup open so the user can pick again.
        contentView.findViewById(R.id.tv_reset).setOnClickListener(v -> {
            MethodInfo.onClickEventEnter(v, TopicFilterPopupWindow.class);
            reset();
            MethodInfo.onClickEventEnd();
        });
        // Confirm reports the count, the selected items and the sort index, then closes the popup
        // even when no listener is set.
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            MethodInfo.onClickEventEnter(v, TopicFilterPopupWindow.class);
            if (mOnFilterConfirmClickListener != null) {
                mOnFilterConfirmClickListener.onFilterConfirmClick(getSelectedCount(), getSelectedLabelList(), mSelectedIndex);
            }
            dismiss();
            MethodInfo.onClickEventEnd();
        });
    }

    /**
     * Null or empty group lists and item lists add nothing. Example: two groups with 2 and 1
     * selected items give 3.
     */
    private int getSelectedCount() {
        int count = 0;
        if (mGroupList != null && mGroupList.size() > 0) {
            for (TopicFilterGroupEntity entity : mGroupList) {
                if (entity.getItemList() != null && entity.getItemList().size() > 0) {
                    for (TopicFilterItemEntity itemEntity : entity.getItemList()) {
                        if (itemEntity.isSelected()) {
                            count++;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * Walks the same loops as getSelectedCount, in group order and then item order, so at the same
     * moment its size equals that count. It returns a new list on each call, which is empty when
     * nothing is bound.
     */
    private List<TopicFilterItemEntity> getSelectedLabelList() {
        List<TopicFilterItemEntity> list = new ArrayList<>();
        if (mGroupList != null && mGroupList.size() > 0) {
            for (TopicFilterGroupEntity entity : mGroupList) {
                if (entity.getItemList() != null && entity.getItemList().size() > 0) {
                    for (TopicFilterItemEntity itemEntity : entity.getItemList()) {
                        if (itemEntity.isSelected()) {
                            list.add(itemEntity);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * A null list is ignored and the previous groups and views are kept. Otherwise old views are
     * removed first, so repeated calls do not stack groups, and then one view per group is added
     * with this popup as its click listener.
     */
    public void bindView(List<TopicFilterGroupEntity> list) {
        if (list != null) {
            mGroupList = list;
            mLayoutFilterParent.removeAllViews();
            TopicFilterGroupView view;
            for (TopicFilterGroupEntity entity : list) {
                view = new TopicFilterGroupView(mContext);
                view.setOnFilterClickListener(this);
                view.bindData(entity);
                mLayoutFilterParent.addView(view);
            }
        }
    }

    /**
     * Asks each child to clear its selection; the cast relies on every child being a
     * TopicFilterGroupView, as added by bindView.
     */
    private void reset() {
        if (mLayoutFilterParent.getChildCount() > 0) {
            TopicFilterGroupView view;
            for (int i = 0; i < mLayoutFilterParent.getChildCount(); i++) {
                view = (TopicFilterGroupView) mLayoutFilterParent.getChildAt(i);
                view.clearSelection();
            }
        }
    }

    /**
     * Uses the same walk as reset, but redraws each group so that flags changed on the entities
     * become visible.
     */
    private void refresh() {
        if (mLayoutFilterParent.getChildCount() > 0) {
            TopicFilterGroupView view;
            for (int i = 0; i < mLayoutFilterParent.getChildCount(); i++) {
                view = (TopicFilterGroupView) mLayoutFilterParent.getChildAt(i);
                view.refresh();
            }
        }
    }

    /**
     * Item clicks need no handling here, because selection is read only when confirm is pressed.
     */
    @Override
    public void onFilterClick(TopicFilterItemEntity entity) {

    }

    public void setOnFilterConfirmClickListener(OnFilterConfirmClickListener onFilterConfirmClickListener) {
        mOnFilterConfirmClickListener = onFilterConfirmClickListener;
    }

    public interface OnFilterConfirmClickListener {

        void onFilterConfirmClick(int count, List<TopicFilterItemEntity> list, int selectedIndex);
    }

    public void setOrderBy(String orderBy) {
        if ("hot".equals(orderBy)) {
            mSelectedIndex = 0;
        } else if ("time_desc".equals(orderBy)) {
            mSelectedIndex = 1;
        } else {
            mSelectedIndex = 0;
        }
    }

    /**
     * For each given item, finds the first group whose item list contains an equal item and sets
     * its flag. Flags that are already set are never cleared, and items that are not found are
     * skipped. This needs a non-null argument and a bound list with non-null item lists.
     */
    public void setSelectFilterLabels(List<TopicFilterItemEntity> itemList) {
        for (TopicFilterItemEntity entity : itemList) {
            for (TopicFilterGroupEntity groupEntity : mGroupList) {
                if (groupEntity.getItemList().contains(entity)) {
                    // indexOf finds the stored instance, so the flag is set on the bound entity
                    // and not on the argument, which may be a different but equal object.
                    int i = groupEntity.getItemList().indexOf(entity);
                    groupEntity.getItemList().get(i).setSelected(true);
                    break;
                }
            }
        }
        refresh();
    }
}
