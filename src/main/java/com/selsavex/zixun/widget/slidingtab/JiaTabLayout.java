/*
 * Extends the FlycoTabLayout SlidingTabLayout so each tab can show a remote icon next to its
 * title, swapped between selected and unselected URLs. When entities arrive through setTabData or
 * setViewPager, notifyDataSetChanged inflates one tab view per entity. addTab sizes that view's
 * icon and wires its click handler, and updateTabStyles and updateTabSelection recolour titles and
 * reload icon URLs. With no entities, every overridden method falls back to the superclass. The
 * icon fields come from XML in obtainAttributes or from the dp setters, which restyle at once.
 */
package com.selsavex.zixun.widget.slidingtab;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.flyco.tablayout.SlidingTabLayout;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.StyleableAttrs;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.List;

public class JiaTabLayout extends SlidingTabLayout {
    private boolean mIconVisible;
    private float mIconHeight;
    private float mIconMargin;
    private float mIndicatorPadding;
    private float mIconWidth;
    /**
     * Drives every override, and empty means plain superclass behaviour. Its order must match the
     * child order in mTabsContainer, because the loops index both by the same i.
     */
    private final ArrayList<JiaTabEntity> mTabDatas = new ArrayList<>();

    public JiaTabLayout(Context paramContext) {
        super(paramContext);
    }

    public JiaTabLayout(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public JiaTabLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    private void addTab(final int paramInt, JiaTabEntity jiaTabEntity, View view) {
        TextView localTextView = (TextView) view.findViewById(R.id.tv_tab_title);
        // The title is set only when non-empty, so a blank title leaves the inflated layout's own
        // text.
        if (!TextUtils.isEmpty(jiaTabEntity.getTabTitle())) {
            localTextView.setText(jiaTabEntity.getTabTitle());
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, JiaTabLayout.class);
                // The index is looked up from the container on each click. -1 means the view is no
                // longer attached, and the click is ignored.
                int i = JiaTabLayout.this.mTabsContainer.indexOfChild(view);
                if (i != -1) {
                    // Clicking another tab moves the pager and reports onTabSelect, while clicking
                    // the current tab only reports onTabReselect. With mSnapOnTabClick set, the
                    // page jumps without scrolling.
                    if (JiaTabLayout.this.mViewPager.getCurrentItem() != i) {
                        if (JiaTabLayout.this.mSnapOnTabClick) {
                            JiaTabLayout.this.mViewPager.setCurrentItem(i, false);
                        } else {
                            JiaTabLayout.this.mViewPager.setCurrentItem(i);
                        }
                        if (JiaTabLayout.this.mListener != null) {
                            JiaTabLayout.this.mListener.onTabSelect(i);
                        }
                    } else if (JiaTabLayout.this.mListener != null) {
                        JiaTabLayout.this.mListener.onTabReselect(i);
                    }
                }
                MethodInfo.onClickEventEnd();
            }
        });

        JiaSimpleDraweeView jiaSimpleDraweeView = (JiaSimpleDraweeView) view.findViewById(R.id.iv_tab_icon);
        if (mIconVisible) {
            jiaSimpleDraweeView.setVisibility(View.VISIBLE);
            // A non-positive size or margin keeps the layout's own value. Only the bottom margin
            // is set here, whereas updateTabStyles sets top and bottom.
            LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) jiaSimpleDraweeView.getLayoutParams();
            if (mIconWidth > 0) {
                localLayoutParams.width = (int) mIconWidth;
            }
            if (mIconHeight > 0) {
                localLayoutParams.height = (int) mIconHeight;
            }
            if (mIconMargin > 0) {
                localLayoutParams.bottomMargin = (int) mIconMargin;
            }
            jiaSimpleDraweeView.setLayoutParams(localLayoutParams);
        } else {
            jiaSimpleDraweeView.setVisibility(View.GONE);
        }
        // With mTabSpaceEqual, each tab gets width 0 and weight 1 and so shares the row equally;
        // otherwise it wraps its content. A positive mTabWidth overrides both, e.g. 120 gives a
        // fixed 120px tab. Height -1 is MATCH_PARENT.
        LinearLayout.LayoutParams localLayoutParams = mTabSpaceEqual ? new LinearLayout.LayoutParams(0, -1, 1.0F) : new LinearLayout.LayoutParams(-2, -1);
        if (mTabWidth > 0) {
            localLayoutParams = new LinearLayout.LayoutParams((int) mTabWidth, -1);
        }
        mTabsContainer.addView(view, paramInt, localLayoutParams);
    }

    @Override
    public void notifyDataSetChanged() {
        // Rebuilds the container with one layout_tab_with_icon view per entity and sets mTabCount
        // from the list, so later loops agree with the child count.
        if (!mTabDatas.isEmpty()) {
            mTabsContainer.removeAllViews();
            mTabCount = mTabDatas.size();

            for (int i = 0; i < mTabCount; i++) {
                View localView = View.inflate(mContext, R.layout.layout_tab_with_icon, null);
                localView.setTag(i);
                this.addTab(i, mTabDatas.get(i), localView);
            }
        } else {
            super.notifyDataSetChanged();
        }
        updateTabStyles();
    }

    @Override
    public void obtainAttributes(Context paramContext, AttributeSet paramAttributeSet) {
        super.obtainAttributes(paramContext, paramAttributeSet);

        // Reads by index: 2 icon visibility (default true), 3 width and 0 height (24dp each), and
        // 1 icon margin and 4 title bottom padding (5dp each). getDimension yields pixels, like
        // the dp2px defaults.
        TypedArray ta = paramContext.obtainStyledAttributes(paramAttributeSet, StyleableAttrs.JiaTabLayout);
        this.mIconVisible = ta.getBoolean(2, true);
        this.mIconWidth = ta.getDimension(3, DensityUtils.dp2px(24.0F));
        this.mIconHeight = ta.getDimension(0, DensityUtils.dp2px(24.0F));
        this.mIconMargin = ta.getDimension(1, DensityUtils.dp2px(5.0F));
        this.mIndicatorPadding = ta.getDimension(4, DensityUtils.dp2px(5.0F));
        ta.recycle();
    }

    /**
     * Each setter takes dp, converts it with dp2px, and restyles existing tabs immediately.
     */
    public void setIconHeight(float paramFloat) {
        this.mIconHeight = dp2px(paramFloat);
        this.updateTabStyles();
    }

    public void setIconMargin(float paramFloat) {
        this.mIconMargin = dp2px(paramFloat);
        this.updateTabStyles();
    }

    public void setIconVisible(boolean paramBoolean) {
        this.mIconVisible = paramBoolean;
        this.updateTabStyles();
    }

    public void setIconWidth(float paramFloat) {
        this.mIconWidth = dp2px(paramFloat);
        this.updateTabStyles();
    }

    /**
     * Rejects null or empty input with IllegalStateException. It copies the items into the owned
     * list, so later changes to the caller's list do not reach it, and then rebuilds.
     */
    public void setTabData(ArrayList<JiaTabEntity> paramArrayList) {
        if ((paramArrayList == null) || (paramArrayList.size() == 0)) {
            throw new IllegalStateException("data can not be NULL or EMPTY !");
        } else {
            this.mTabDatas.clear();
            this.mTabDatas.addAll(paramArrayList);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Fills the entities before handing over the pager, so any rebuild that the superclass call
     * triggers already sees them. Unlike setTabData, an empty list is accepted and leaves the
     * superclass path in charge.
     */
    public void setViewPager(ViewPager viewPager, List<? extends JiaTabEntity> tabEntities) {
        this.mTabDatas.clear();
        this.mTabDatas.addAll(tabEntities);
        super.setViewPager(viewPager);
    }

    @Override
    public void updateTabSelection(int position) {
        // Reads mTabCount children, so the container must already hold one view per entity, as
        // notifyDataSetChanged arranges.
        if (!this.mTabDatas.isEmpty()) {
            for (int i = 0; i < this.mTabCount; i++) {
                View localView = this.mTabsContainer.getChildAt(i);
                boolean tabSelected = i == position;
                TextView tabView = (TextView) localView.findViewById(R.id.tv_tab_title);
                if (tabView != null) {
                    tabView.setTextColor(tabSelected ? this.mTextSelectColor : this.mTextUnselectColor);
                    // Bold mode 1 fake-bolds only the selected title. Modes 0 and 2 are handled in
                    // updateTabStyles.
                    if (this.mTextBold == 1) {
                        tabView.getPaint().setFakeBoldText(tabSelected);
                    }
                }
                JiaSimpleDraweeView iconView = (JiaSimpleDraweeView) localView.findViewById(R.id.iv_tab_icon);
                if (mIconVisible) {
                    // Reassigning the icon's own layout params requests a new layout before the
                    // selected or unselected URL is loaded.
                    iconView.setLayoutParams((LinearLayout.LayoutParams) iconView.getLayoutParams());
                    iconView.setVisibility(View.VISIBLE);
                    JiaTabEntity tabEntity = this.mTabDatas.get(i);
                    iconView.setImageUrl(tabSelected ? tabEntity.getTabSelectedIconUrl() : tabEntity.getTabUnselectedIconUrl());
                } else {
                    iconView.setVisibility(View.GONE);
                }
            }
        } else {
            super.updateTabSelection(position);
        }
    }

    @Override
    public void updateTabStyles() {
        if (!this.mTabDatas.isEmpty()) {
            for (int i = 0; i < this.mTabCount; i++) {
                View localView = this.mTabsContainer.getChildAt(i);
                // Highlighting follows mCurrentTab here, while updateTabSelection takes the
                // position as an argument.
                boolean bool = i == mCurrentTab;
                TextView tvTabTitle = (TextView) localView.findViewById(R.id.tv_tab_title);
                if (tvTabTitle != null) {
                    tvTabTitle.setTextColor(bool ? this.mTextSelectColor : this.mTextUnselectColor);
                    // Unit 0 is pixels, so mTextsize must already be in px. The padding puts
                    // mTabPadding on both sides and mIndicatorPadding under the title.
                    tvTabTitle.setTextSize(0, mTextsize);
                    tvTabTitle.setPadding((int) mTabPadding, 0, (int) mTabPadding, (int) this.mIndicatorPadding);
                    // Upper-cases the title text in place, so the original casing does not come
                    // back if mTextAllCaps is later turned off.
                    if (mTextAllCaps) {
                        tvTabTitle.setText(tvTabTitle.getText().toString().toUpperCase());
                    }
                    // Mode 2 bolds every title and mode 0 none. Mode 1 is left to
                    // updateTabSelection.
                    if (mTextBold == 2) {
                        tvTabTitle.getPaint().setFakeBoldText(true);
                    } else if (mTextBold == 0) {
                        tvTabTitle.getPaint().setFakeBoldText(false);
                    }
                }

                JiaSimpleDraweeView jiaSimpleDraweeView = (JiaSimpleDraweeView) localView.findViewById(R.id.iv_tab_icon);
                if (mIconVisible) {
                    jiaSimpleDraweeView.setVisibility(View.VISIBLE);
                    JiaTabEntity localCommonTabEntity = this.mTabDatas.get(i);
                    jiaSimpleDraweeView.setImageUrl(i == this.mCurrentTab ? localCommonTabEntity.getTabSelectedIconUrl() : localCommonTabEntity.getTabUnselectedIconUrl());

                    LinearLayout.LayoutParams localLayoutParams2 = (LinearLayout.LayoutParams) jiaSimpleDraweeView.getLayoutParams();
                    if (mIconWidth > 0) {
                        localLayoutParams2.width = (int) mIconWidth;
                    }
                    if (mIconHeight > 0) {
                        localLayoutParams2.height = (int) mIconHeight;
                    }
                    if (mIconMargin > 0) {
                        localLayoutParams2.bottomMargin = (int) mIconMargin;
                        localLayoutParams2.topMargin = (int) mIconMargin;
                    }
                    jiaSimpleDraweeView.setLayoutParams(localLayoutParams2);
                } else {
                    jiaSimpleDraweeView.setVisibility(View.GONE);
                }
            }
        } else {
            super.updateTabStyles();
        }
    }
}
