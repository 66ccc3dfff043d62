/*
 * Builds a three-action bar of like, comment and share cells from an inflated grid and forwards
 * taps to an OnOptionClickListener. Every constructor runs initViews, which sends each grid cell's
 * clicks to onClick and keeps the labels of the first two cells so callers can change the like
 * count, like state and comment text. Icons and labels are assigned by child position, but clicks
 * are routed by view id, so the layout must keep the positions and the ids in step.
 */
package com.selsavex.zixun.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.quavavo.meitu.R;

@Instrumented
public class SocialOptionView extends GridLayout implements View.OnClickListener {
    private TextView likeText;
    private TextView commentText;
    private OnOptionClickListener listener;

    public SocialOptionView(Context context) {
        super(context);
        initViews();
    }

    public SocialOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SocialOptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){
        // Inflation attaches the layout to this view. The casts expect grid_layout to be a
        // GridLayout whose children are FrameLayouts, each with a TextView as its first child.
        GridLayout grid = (GridLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_social_option,this).findViewById(R.id.grid_layout);
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).setOnClickListener(this);
            FrameLayout view = (FrameLayout) grid.getChildAt(i);
            int rid = -1;
            // Position picks the left icon. Cell 0 gets the like selector and becomes likeText,
            // cell 1 gets the comment icon and becomes commentText, and cell 2 gets the share
            // icon.
            switch (i){
                case 0:
                    rid = R.drawable.bg_support_selector;
                    likeText = (TextView) (view.getChildAt(0));
                    break;
                case 1:
                    rid = R.drawable.icon_comment_black;
                    commentText = (TextView) view.getChildAt(0);
                    break;
                case 2:
                    rid = R.drawable.ic_share;
                    break;
            }
            ((TextView)view.getChildAt(0)).setCompoundDrawablesWithIntrinsicBounds(rid, 0, 0, 0);
        }
    }

    public TextView getCommentText() {
        return commentText;
    }

    public TextView getLikeText() {
        return likeText;
    }

    @Override
    public void onClick(View v) {
        // Handling sits between the MethodInfo enter and end calls. A tap does nothing when no
        // listener is set.
        MethodInfo.onClickEventEnter(v, SocialOptionView.class);
        if (listener != null) {
            switch (v.getId()) {
                case R.id.view1:
                    listener.onLikeClick();
                    break;
                case R.id.view2:
                    listener.onCommentClick();
                    break;
                case R.id.view3:
                    listener.onShareClick();
                    break;
            }
        }
        MethodInfo.onClickEventEnd();
    }

    public void setLikeCount(int count) {
        if (likeText != null) {
            likeText.setText(String.valueOf(count));
        }
    }

    /**
     * Toggles the selected state of the like label, which state-dependent drawables and colors on
     * that label react to.
     */
    public void setLikeSelected(boolean selected) {
        if (likeText != null) {
            likeText.setSelected(selected);
        }
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    public interface OnOptionClickListener {
        void onCommentClick();

        void onLikeClick();

        void onShareClick();
    }


}
