/*
 * Popup that lists stage entities as text rows and highlights the selected one. Callers set the
 * data source and the selection, then call build, which recreates one row per entity. Tapping a
 * row notifies the listener, stores that entity as the selection, rebuilds the rows so the
 * highlight moves, and dismisses the popup.
 */
package com.selsavex.zixun.widget.popupwindow;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.model.raiders.RaidersStageEntity;
import com.selsavex.zixun.widget.textview.CustomTextView;
import com.quavavo.meitu.R;

import java.util.List;

public class TextListPopupWindow extends CustomPopupWindow {
    private LinearLayout mLayoutParent;

    /**
     * This is matched by id, not by reference, when each row's colour is chosen.
     */
    private RaidersStageEntity mSelectData;

    private OnTextListPopupWindowItemClickListener mOnTextListPopupWindowItemClickListener;

    private List<RaidersStageEntity> mDataSource;

    public TextListPopupWindow(Context context, OnTextListPopupWindowItemClickListener onTextListPopupWindowItemClickListener) {
        super(context);

        mOnTextListPopupWindowItemClickListener = onTextListPopupWindowItemClickListener;
    }

    @Override
    public void initView(View rootView) {
        mLayoutParent = rootView.findViewById(R.id.layout_item_parent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.popupwindow_text_list;
    }

    public void setDataSource(List<RaidersStageEntity> dataSource) {
        mDataSource = dataSource;
    }

    public void setSelectData(RaidersStageEntity selectData) {
        mSelectData = selectData;
    }

    public void build() {
        // A null or empty source leaves any existing rows in place rather than clearing them.
        if (mDataSource != null && mDataSource.size() > 0) {
            // Clearing first stops repeated builds, including the one triggered by a row tap, from
            // stacking duplicate rows.
            mLayoutParent.removeAllViews();
            for (final RaidersStageEntity entity: mDataSource) {
                CustomTextView customTextView = new CustomTextView(mContext);
                customTextView.setData(entity.getName());
                // Example: if the selection's id equals entity 3's id, only the row for entity 3
                // gets color_ee2d1b, and every other row gets color_333333.
                if (mSelectData != null && mSelectData.getId() == entity.getId()) {
                    customTextView.setTextColor(mContext.getResources().getColor(R.color.color_ee2d1b));
                }
                else {
                    customTextView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                }
                customTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, TextListPopupWindow.class);
                        if (mOnTextListPopupWindowItemClickListener != null) {
                            // The listener is notified before mSelectData changes, so during the
                            // callback the popup still holds the previous selection.
                            mOnTextListPopupWindowItemClickListener.onTextListPopupWindowItemClick(entity);
                        }
                        mSelectData = entity;
                        build();
                        dismiss();
                        MethodInfo.onClickEventEnd();
                    }
                });
                mLayoutParent.addView(customTextView);
            }
        }
    }

    public interface OnTextListPopupWindowItemClickListener {
        void onTextListPopupWindowItemClick(RaidersStageEntity entity);
    }
}
