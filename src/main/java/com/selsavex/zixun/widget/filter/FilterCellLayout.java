/*
 * Lays out a row of equal-width filter tabs and ties them to a vertical drawer that opens from the
 * top. A click on a tab opens the drawer for that tab, closes it, or closes it and then reopens it
 * for another tab. The drawer's slide, open and close callbacks keep a three-value state, the last
 * slide time and the active tab view in step. Slide progress reaches the active tab's icon through
 * ToggleDrawableAction, and its text switches between the accent and black colors. Clicks do
 * nothing until setDrawerLayout has been called, and each Tab position must match its child view
 * index.
 */
package com.selsavex.zixun.widget.filter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.ColorUtils;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.Iterator;

@Instrumented
public class FilterCellLayout extends LinearLayout implements VerticalDrawerLayout.VerticalDrawerListener, View.OnClickListener {

    private final ArrayList<Tab> mTabs = new ArrayList<>();
    private VerticalDrawerLayout drawerLayout;
    /**
     * Holds CLOSE_STATE, SLIDING_STATE or OPEN_STATE; the drawer callbacks and resetTabState set
     * it, and onClick reads it to choose what a click does.
     */
    private int drawerRightState;
    public static final int CLOSE_STATE = 0;
    public static final int SLIDING_STATE = 1;
    public static final int OPEN_STATE = 2;
    private TrianglesLayoutClickListener listener;
    private boolean isAutoOpen;
    /**
     * Milliseconds that must pass after the last slide callback before a click during sliding is
     * acted on.
     */
    private int TimeThreshold = 1000;
    /**
     * Time of the most recent slide callback, or 0 once the drawer has settled open or closed.
     */
    private long TimeStart = 0;
    /**
     * The tab view the drawer is currently shown for; it receives slide progress and text colors.
     */
    private TrianglesTabView operateView;
    /**
     * A tab clicked while the drawer was open for another tab; it becomes operateView when the
     * close finishes.
     */
    private TrianglesTabView tempOperateView;
    private int mTouchSlop;
    private int mLastMotionX;
    private boolean mIsBeingDragged;

    public FilterCellLayout(Context context) {
        super(context);
        init(context);
    }

    public FilterCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(21)
    public FilterCellLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setTrianglesLayoutClickListener(TrianglesLayoutClickListener listener) {
        this.listener = listener;
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Takes over the gesture once the finger moves sideways by more than the touch slop, and asks
     * the parent not to intercept. Example: with a slop of 8 px, a down at x=100 and a move to
     * x=110 give a difference of 10, so the tab views lose the gesture and their clicks do not
     * fire. The next down or up clears the flag.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_MOVE : {
                final int x = (int) ev.getX();
                final int xDiff = Math.abs(x - mLastMotionX);
                if (xDiff > mTouchSlop) {
                    mIsBeingDragged = true;
                    mLastMotionX = x;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                mIsBeingDragged = false;
                mLastMotionX = (int) ev.getX();
                break;
            }
            case MotionEvent.ACTION_UP: {
                mLastMotionX = (int) ev.getX();
                mIsBeingDragged = false;
                break;
            }
        }

        return mIsBeingDragged;
    }

    /**
     * Consumes every touch that reaches this layout, intercepted drags included, so the parent's
     * onTouchEvent does not get them.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * One cell of the row, bound to a single Tab. It shows either the tab's custom view or the
     * default cell layout and keeps the text and icon views found in it.
     */
    public static final class TrianglesTabView extends LinearLayout {
        private final Tab mTab;
        private TextView mTextView;
        private ImageView mIconView;
        private View mCustomView;

        public TrianglesTabView(Context context, Tab tab) {
            super(context);
            mTab = tab;
            setGravity(Gravity.CENTER);
            update();
        }

        /**
         * Shows the icon and text when present and hides them otherwise; null or empty text counts
         * as absent. A view that turns visible also makes this cell visible.
         */
        private void updateTextAndIcon(Tab tab, TextView textView, ImageView iconView) {
            final Drawable icon = tab.getIcon();
            final CharSequence text = tab.getText();

            if (iconView != null) {
                if (icon != null) {
                    iconView.setImageDrawable(icon);

                    if (iconView.getVisibility() != VISIBLE) {
                        iconView.setVisibility(VISIBLE);
                        setVisibility(VISIBLE);
                    }
                } else {
                    iconView.setVisibility(GONE);
                    iconView.setImageDrawable(null);
                }
            }

            final boolean hasText = !TextUtils.isEmpty(text);

            if (textView != null) {
                if (hasText) {
                    textView.setText(text);

                    if (textView.getVisibility() != VISIBLE) {
                        textView.setVisibility(VISIBLE);
                        setVisibility(VISIBLE);
                    }
                } else {
                    textView.setVisibility(GONE);
                    textView.setText(null);
                }
            }
        }

        public Tab getTab() {
            return mTab;
        }

        /**
         * Rebuilds the cell from its Tab. A custom view is moved here from any other parent, and
         * its text view, icon view and background are used only for ids greater than 0. The fields
         * persist, so once they hold views, later calls skip the default inflation.
         */
        public final void update() {
            final Tab tab = mTab;
            final View custom = tab.getCustomView();
            if (custom != null) {
                final ViewParent customParent = custom.getParent();
                if (customParent != this) {
                    if (customParent != null) {
                        ((ViewGroup) customParent).removeView(custom);
                    }
                    addView(custom);
                }
                mCustomView = custom;
                if (mTab.getCustomerTextViewId() > 0) {
                    mTextView = (TextView) custom.findViewById(mTab.getCustomerTextViewId());
                }
                if (mTab.getCustomerIconViewId() > 0) {
                    mIconView = (ImageView) custom.findViewById(mTab.getCustomerIconViewId());
                }
                if (mTab.getCustomerBackground() > 0) {
                    this.setBackgroundDrawable(getResources().getDrawable(mTab.getCustomerBackground()));
                }
            }

            // Fall back to the default cell layout when no custom view supplied any child views
            if (mCustomView == null && mTextView == null && mIconView == null) {
                // attachToRoot is true, so the call returns this cell itself and the lookups
                // search the children just added.
                final View inflater = LayoutInflater.from(getContext()).inflate(tab.getLayoutId(), this, true);
                this.mTextView = (TextView) inflater.findViewById(mTab.getTextViewId());
                this.mIconView = (ImageView) inflater.findViewById(mTab.getIconViewId());
                this.setBackgroundDrawable(getResources().getDrawable(Tab.getBackground()));
            }

            updateTextAndIcon(tab, mTextView, mIconView);
        }

    }

    /**
     * Masks the horizontal bits of the view's drawer gravity. RIGHT gives true, and so does END,
     * because END masked equals the RIGHT value; LEFT or START gives false. The layout params must
     * be DrawerLayout.LayoutParams, or the cast throws.
     */
    public boolean isRightGravityView(View view) {
        final int gravity = ((DrawerLayout.LayoutParams) view.getLayoutParams()).gravity;
        return (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
    }

    /**
     * Each slide event marks the drawer as sliding and restarts the click-blocking timer. The
     * offset is clamped to 0..1 before it reaches the icon: -0.2 becomes 0 and 1.3 becomes 1.
     */
    @Override
    public void onVerticalDrawerSlide(View drawerView, float slideOffset) {
        drawerRightState = SLIDING_STATE;
        TimeStart = System.currentTimeMillis();
        if (operateView != null) {
            operateView.getTab().setSlidingProgress(Math.min(1f, Math.max(0, slideOffset)));
        }
    }

    /**
     * Once the drawer has settled open, this clears the timer, drives the icon to full progress
     * and gives the active tab's text the accent color; it relies on that tab having a text view.
     */
    @Override
    public void onVerticalDrawerOpened(View drawerView) {
        drawerRightState = OPEN_STATE;
        TimeStart = 0;
        if (operateView != null) {
            operateView.getTab().setSlidingProgress(1);
            operateView.mTextView.setTextColor(ColorUtils.getColor(getContext(),R.color.colorAccent));
        }
    }

    /**
     * Once the drawer has settled closed, this resets the active tab's icon and text color. If
     * another tab was clicked while the drawer was open, that tab becomes active, the listener is
     * told and the drawer opens again. Clearing isAutoOpen makes this happen once per such click.
     */
    @Override
    public void onVerticalDrawerClosed(View drawerView) {
        drawerRightState = CLOSE_STATE;
        TimeStart = 0;
        if (operateView != null) {
            operateView.getTab().setSlidingProgress(0);
            operateView.mTextView.setTextColor(ColorUtils.getColor(getContext(),R.color.color_black));
        }
        if (isAutoOpen) {
            operateView = tempOperateView;
            if (listener != null) {
                listener.onTrianglesTabViewClickToOpen(operateView);
            }
            drawerLayout.openDrawer(Gravity.TOP);
            isAutoOpen = false;
        }
    }

    @Override
    public void onVerticalDrawerStateChanged(int state) {

    }

    /**
     * Acts only on tab views and only after setDrawerLayout. Each exit, the early return included,
     * calls onClickEventEnd to pair with the enter call.
     */
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, FilterCellLayout.class);
        if (v instanceof TrianglesTabView) {
            if (drawerLayout != null) {
                TrianglesTabView tabView = (TrianglesTabView) v;
                // While sliding, a click is dropped unless TimeStart is set and at least
                // TimeThreshold ms have passed since the last slide event. Example: a last slide
                // at 5000 ms and a click at 5600 ms give 600 < 1000, so the click is dropped.
                // Otherwise the drawer is told to close, the state is forced to closed and this
                // same call carries on into the closed branch.
                if (drawerRightState == SLIDING_STATE) {
                    // Ignore clicks while the drawer has only just started sliding
                    if(TimeStart <= 0 || System.currentTimeMillis() - TimeStart < TimeThreshold){
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                    TimeStart = 0;
                    drawerLayout.closeDrawer(Gravity.TOP);
                    drawerRightState = CLOSE_STATE;
                }
                // Records the clicked tab, tells the listener and opens the drawer. The state
                // changes only through the callbacks, so the open branch below cannot run in this
                // same call.
                if (drawerRightState == CLOSE_STATE) {
                    operateView = tabView;
                    if (listener != null) {
                        listener.onTrianglesTabViewClickToOpen(operateView);
                    }
                    drawerLayout.openDrawer(Gravity.TOP);
                }
                // A click on the active tab only closes the drawer; a click on another tab also
                // queues it, so the close callback reopens the drawer for it.
                if (drawerRightState == OPEN_STATE) {
                    if (operateView != tabView) {
                        tempOperateView = tabView;
                        isAutoOpen = true;
                    }
                    drawerLayout.closeDrawer(Gravity.TOP);
                }
            }
        }
        MethodInfo.onClickEventEnd();
    }

    public void setDrawerLayout(VerticalDrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    public interface TrianglesLayoutClickListener {

        void onTrianglesTabViewClickToOpen(TrianglesTabView view);

    }

    /**
     * Implemented by tab icons that follow the drawer's slide, with progress from 0 (closed) to 1
     * (open).
     */
    public interface ToggleDrawableAction {
        float getSlidingProgress();
        void setSlidingProgress(float drawableState);
    }

    public TrianglesTabView getOperateView() {
        return operateView;
    }

    /**
     * Marks the state as closed and resets the active tab's icon and text color, without moving
     * the drawer or clearing operateView.
     */
    public void resetTabState() {
        drawerRightState = CLOSE_STATE;
        if (operateView != null) {
            operateView.getTab().setSlidingProgress(0);
            operateView.mTextView.setTextColor(ColorUtils.getColor(getContext(),R.color.color_black));
        }
    }

    /**
     * Replaces all tabs with count empty Tabs owned by this layout; a count of 0 or less leaves
     * none.
     */
    public void addTabs(int count) {
        removeAllTabs();
        for(int i = 0; i< count; i++){
            addTab(new Tab(this));
        }
    }

    /**
     * Sets each removed Tab to INVALID_POSITION, so its setters stop trying to refresh a child
     * view.
     */
    public void removeAllTabs() {
        if(getChildCount() > 0) {
            removeAllViews();
        }
        for (Iterator<Tab> i = mTabs.iterator(); i.hasNext();) {
            final Tab tab = i.next();
            tab.setPosition(Tab.INVALID_POSITION);
            i.remove();
        }
    }

    /**
     * Appends a tab whose position is the list size before insertion, which matches the index of
     * the child just appended.
     */
    public void addTab(Tab tab) {
        if (tab.mParent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        addTabView(tab);

        configureTab(tab, mTabs.size());
    }

    /**
     * The position must lie between 0 and the current tab count; configureTab renumbers the tabs
     * after it.
     */
    public void addTab(Tab tab,int position) {
        if (tab.mParent != this) {
            throw new IllegalArgumentException("Tab belongs to a different TabLayout.");
        }
        addTabView(tab,position);

        configureTab(tab,position);
    }

    /**
     * Returns the internal list itself, so changes made through it bypass the position
     * bookkeeping.
     */
    public ArrayList<Tab> getTabs() {
        return mTabs;
    }

    private void addTabView(Tab tab, int position) {
        final TrianglesTabView trianglesTabView = createTabView(tab);
        addView(trianglesTabView, position, createLayoutParamsForTabs());
    }

    private void addTabView(Tab tab) {
        final TrianglesTabView trianglesTabView = createTabView(tab);
        addView(trianglesTabView, createLayoutParamsForTabs());
    }

    /**
     * Example: tabs at 0, 1 and 2 plus a new tab at 1 end up at positions 0, 1 (new), 2 and 3.
     */
    private void configureTab(Tab tab, int position) {
        tab.setPosition(position);
        mTabs.add(position, tab);

        final int count = mTabs.size();
        for (int i = position + 1; i < count; i++) {
            mTabs.get(i).setPosition(i);
        }

    }

    /**
     * Zero width with weight 1 splits a horizontal row evenly, so four tabs sharing 400 px of free
     * space get 100 px each.
     */
    private LinearLayout.LayoutParams createLayoutParamsForTabs() {
        final LinearLayout.LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        return lp;
    }

    private TrianglesTabView createTabView(Tab tab) {
        final TrianglesTabView tabView = new TrianglesTabView(getContext(),tab);
        tabView.setOnClickListener(this);
        return tabView;

    }

    public void updateAllTabs() {
        for (int i = 0, z = getChildCount(); i < z; i++) {
            updateTab(i);
        }
    }

    /**
     * Assumes the child at position is the view of the tab holding that position; a missing child
     * is skipped.
     */
    private void updateTab(int position) {
        final TrianglesTabView view = (TrianglesTabView) getChildAt(position);
        if (view != null) {
            view.update();
        }
    }

    /**
     * Holds the content of one cell: icon, text, an optional custom view with ids for its text
     * view, icon view and background, a tag and a position. Setters return this and refresh the
     * cell only while the position is 0 or more.
     */
    public static final class Tab {

        public static final int INVALID_POSITION = -1;

        private static final int layoutId = R.layout.default_filter_cell_layout;

        private static final int background = R.color.color_white;
        
        private static final int textViewId = R.id.trianglesLayout_textview;
        private static final int iconViewId = R.id.trianglesLayout_drawable_view;

        private final FilterCellLayout mParent;

        private Drawable mIcon;
        private CharSequence mText;
        private View mCustomView;
        private int customerTextViewId;
        private int customerIconViewId;
        private int customerBackground;

        private Object mTag;
        private int mPosition = INVALID_POSITION;

        public Tab(FilterCellLayout parent) {
            mParent = parent;
        }

        public Drawable getIcon() {
            return mIcon;
        }

        public CharSequence getText() {
            return mText;
        }

        public int getCustomerTextViewId() {
            return customerTextViewId;
        }

        public int getCustomerIconViewId() {
            return customerIconViewId;
        }

        public int getCustomerBackground() {
            return customerBackground;
        }

        public int getLayoutId() {
            return layoutId;
        }

        public int getTextViewId() {
            return textViewId;
        }

        public int getIconViewId() {
            return iconViewId;
        }

        public static int getBackground() {
            return background;
        }

        public Object getTag() {
            return mTag;
        }

        public Tab setTag(Object tag) {
            mTag = tag;
            return this;
        }

        public Tab setPosition(int position) {
            mPosition = position;
            return this;
        }

        public int getPosition() {
            return mPosition;
        }

        /**
         * Replaces the custom view and its content in one step; when the cell updates, ids and a
         * background of 0 or less are skipped.
         */
        public Tab setCustomView(View view,int textViewId,int iconViewId,CharSequence text,Drawable icon,int customerBackground) {
            this.customerTextViewId = textViewId;
            this.customerIconViewId = iconViewId;
            mCustomView = view;
            mText = text;
            mIcon = icon;
            this.customerBackground = customerBackground;
            if (mPosition >= 0) {
                mParent.updateTab(mPosition);
            }
            return this;
        }

        /**
         * Inflates with a null parent, so the root's own layout attributes are not turned into
         * layout params.
         */
        public Tab setCustomView(int layoutResId,int textViewId,int iconViewId,CharSequence text,Drawable icon,int customerBackground) {
            return setCustomView(LayoutInflater.from(mParent.getContext())
                    .inflate(layoutResId, null),textViewId,iconViewId,text,icon,customerBackground);
        }

        /**
         * Values of 0 or less are ignored and the current background id stays.
         */
        @SuppressLint("ResourceType")
        public Tab setCustomerBackground(int color) {
            if(color > 0) {
                customerBackground = color;
                if (mPosition >= 0) {
                    mParent.updateTab(mPosition);
                }
            }
            return this;
        }

        public Tab setIcon(Drawable icon) {
            mIcon = icon;
            if (mPosition >= 0) {
                mParent.updateTab(mPosition);
            }
            return this;
        }

        public Tab setIcon(int resId) {
            return setIcon(ColorUtils.getDrawable(mParent.getContext(), resId));
        }

        public Tab setText(CharSequence text) {
            mText = text;
            if (mPosition >= 0) {
                mParent.updateTab(mPosition);
            }
            return this;
        }

        public Tab setText(int resId) {
            return setText(mParent.getResources().getText(resId));
        }


        public View getCustomView() {
            return mCustomView;
        }

        /**
         * Returns -1 when the icon cannot follow the slide, otherwise the icon's own progress.
         */
        public float getSlidingProgress() {
            if (mIcon instanceof ToggleDrawableAction) {
                return ((ToggleDrawableAction) mIcon).getSlidingProgress();
            }
            return -1;
        }
        /**
         * Does nothing when the icon does not implement ToggleDrawableAction.
         */
        public void setSlidingProgress(float progress) {
            if (mIcon instanceof ToggleDrawableAction) {
                (((ToggleDrawableAction) mIcon)).setSlidingProgress(progress);
            }
        }
    }

}
