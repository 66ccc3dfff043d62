/*
 * A like button that keeps its own voted flag and count, flips them when tapped, tells an optional
 * listener, redraws itself, and sends a request to record or withdraw the vote. The constructor
 * inflates a layout chosen by styled attribute 0 and sizes the label from attribute 1. A tap runs
 * onVoteClick, then toggleVote, which sends logged-out users to phone login and changes nothing.
 * When logged in, the local state changes before the request is sent, and the server reply only
 * decides which toast appears. entityId and entityType must be set before the first tap, because
 * getVoteParams reads them for every request.
 */
package com.selsavex.zixun.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.Retrofit2Instrumentation;
import com.selsavex.zixun.ApiClient;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.NumberFormatUtils;
import com.selsavex.zixun.StyleableAttrs;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.quavavo.meitu.R;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 点赞按钮
 */
@Instrumented
public class VoteBtn extends LinearLayout {
    /**
     * Sent as entity_type and passed back to the listener with each new count.
     */
    public int entityType;
    public String entityId;
    /**
     * When false, a button that is already voted ignores taps, so the vote cannot be withdrawn
     * from here.
     */
    public boolean canCancel = true;
    public boolean voted;
    /**
     * toggleVote never lowers it below zero, and refreshView shows the placeholder label for any
     * value of zero or less.
     */
    public int voteCount;
    public VoteChangeListener voteChangeListener;

    public TextView voteTextView;
    public View voteIconView;

    /**
     * When true, a logged-in tap disables this view afterwards, so it stops reacting to later
     * taps.
     */
    public boolean voteClickCanNoUse;

    /**
     * Default layout, replaced in the constructor when the styled attribute supplies another one.
     */
    public int layoutRes =R.layout.layout_vote_btn_default;

    public VoteBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.VoteBtn);
        // Index 0 of the VoteBtn attribute set picks the layout; without it the default stays.
        layoutRes = ta.getResourceId(0,layoutRes);
        // Inflating with this as root attaches the layout as children and returns this view, so
        // rootView is the button itself.
        View rootView = LinearLayout.inflate(context, layoutRes, this);
        // The dimension comes back in pixels, with 11dp converted to px as the default, and is
        // turned into sp because setTextSize(float) takes sp units.
        float textSize = DensityUtils.pxToSp(ta.getDimension(1, DensityUtils.dp2px(11.0F)));
        voteTextView = rootView.findViewById(R.id.tv_vote);
        voteTextView.setTextSize(textSize);
        voteIconView = rootView.findViewById(R.id.icon_vote);

        // The listener sits on the whole button, so a tap anywhere in it counts as a vote tap.
        rootView.setOnClickListener(v -> onVoteClick(v));
        // Recycled only after the last read from ta.
        ta.recycle();
    }
    private void onVoteClick(View v) {
        // A voted button that may not be cancelled returns before toggleVote, so nothing changes
        // and no request is sent.
        if (this.voted&&!this.canCancel) {
            return;
        }
        toggleVote();
        // Checked after toggleVote; a logged-out tap only opened login, so the button stays
        // enabled.
        if (AppPrefs.isLoggedIn()) {
            if(voteClickCanNoUse){
                setEnabled(false);
            }else{
                setEnabled(true);
            }
        } else {
            setEnabled(true);
        }
    }

    public HashMap getVoteParams() {
        // The raw map holds entity_id as a String and entity_type as a boxed Integer, and the same
        // map shape is used for both vote and cancel.
        HashMap params = new HashMap<>();
        params.put("entity_id", entityId);
        params.put("entity_type", entityType);
        return params;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public void setVoteChangeListener(VoteChangeListener voteChangeListener) {
        this.voteChangeListener = voteChangeListener;
    }

    public void setVoteClickCanNoUse(boolean voteClickCanNoUse) {
        this.voteClickCanNoUse = voteClickCanNoUse;
    }

    public final void requestVote() {
        // Sent asynchronously; the count and flag were already changed by toggleVote before this
        // call.
        Call<CoinEntity> call = ApiClient.getService().vote(getVoteParams());
        Retrofit2Instrumentation.enqueue(call, new Callback<CoinEntity>() {
            @Override
            public void onResponse(Call<CoinEntity> call, Response<CoinEntity> response) {
                if (response.body() != null) {
                    CoinEntity body = response.body();
                    // A success with a positive coin value shows the coin toast, with the coin
                    // cast to int; a success with no coins shows the plain liked toast; a failed
                    // result or an empty body shows nothing.
                    if (body.isSuccess() && body.getCoin() > 0) {
                        ToastUtils.showCoin("已点赞", (int) body.getCoin());
                    } else if (body.isSuccess()) {
                        ToastUtils.show("已点赞");
                    }
                }
            }

            @Override
            public void onFailure(Call<CoinEntity> call, Throwable t) {

            }
        });
    }

    public final void cancelVote() {
        // Uses the same entity parameters as requestVote but calls the cancel endpoint.
        Call<CoinEntity> call = ApiClient.getService().cancelVoteRequest(getVoteParams());
        Retrofit2Instrumentation.enqueue(call, new Callback<CoinEntity>() {
            @Override
            public void onResponse(Call<CoinEntity> call, Response<CoinEntity> response) {
                if (response.body() != null) {
                    // A toast appears only when the body is present and reports success.
                    if (response.body().isSuccess()) {
                        ToastUtils.show("取消点赞成功");
                    }
                }
            }

            @Override
            public void onFailure(Call<CoinEntity> call, Throwable t) {

            }
        });
    }

    /**
     * Synchronized on this button, so two calls cannot interleave their flag and count updates.
     */
    public synchronized void toggleVote() {
        // Logged-out users only get the login screen: no state change, no request and no listener
        // call.
        if (!AppPrefs.isLoggedIn()) {
            getContext().startActivity(LoginByPhoneActivity.newIntent(getContext()));
            return;
        }
        if (voted) {
            voted = !voted;
            // Clamped at zero: voted with a count of 0 becomes unvoted and the count stays at 0.
            if (voteCount > 0) {
                voteCount-=1;
            }
            cancelVote();
        } else {
            // Example: voted false and count 4 become voted true and count 5, then requestVote
            // runs, the listener gets 5, and the label shows the formatted 5.
            voted = !voted;
            voteCount++;
            requestVote();
        }
        // The listener runs before refreshView and receives the count after the change.
        if (voteChangeListener != null) {
            voteChangeListener.onVoteChanged(entityType, voteCount);
        }
        refreshView();
    }

    public final void refreshView() {
        // Both children get the selected state, so state-based resources on the text and the icon
        // follow the voted flag.
        voteTextView.setSelected(voted);
        voteIconView.setSelected(voted);
        // Any count of zero or below shows the placeholder word instead of a number.
        if (voteCount <= 0) {
            voteTextView.setText("点赞");
        } else {
            voteTextView.setText(NumberFormatUtils.format(voteCount));
        }
    }

    /**
     * Called once for each logged-in toggle, with the entity type and the updated count.
     */
    public interface VoteChangeListener {
        void onVoteChanged(int entityType, int voteCount);
    }
    public void setTipWithOutCoin(boolean needTip){

    }
}
