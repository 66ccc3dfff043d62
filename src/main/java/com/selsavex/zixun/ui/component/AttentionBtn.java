/*
 * A follow/unfollow toggle that changes its own look and notifies its listener as soon as it is
 * tapped, before the request completes. The state lives in followType, where 1 means followed, and
 * getFollowParams, updateView and the response callbacks all read it. Unfollowing can go through a
 * confirmation dialog first. If a request fails, onFailure flips followType back and redraws.
 * Following requires login; otherwise the tap opens the phone login screen.
 */
package com.selsavex.zixun.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.Retrofit2Instrumentation;
import com.selsavex.zixun.ApiClient;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.DialogHelper;
import com.selsavex.zixun.StyleableAttrs;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.model.task_center.CoinEntity;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.quavavo.meitu.R;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class AttentionBtn extends LinearLayout implements Callback<CoinEntity> {

    /**
     * Default layout; attribute index 2 can replace it before inflation.
     */
    public int layoutRes = R.layout.layout_attention_btn_default;
    public View container;
    public TextView attentionText;
    public View iconPlus;
    public String attentionId;
    /**
     * 1 means followed; any other value is drawn and toggled as not followed.
     */
    public int followType;
    public AttentionChangeListener changeListener;
    public int textStyle;
    public boolean showIcon;
    /**
     * When true, unfollowing asks for confirmation first; following never asks.
     */
    public boolean needCheck = true;
    public String followedText = "已关注";
    public String unfollowedText = "关注";

    public void setAttentionChangeListener(AttentionChangeListener attentionChangeListener) {
        this.changeListener = attentionChangeListener;
    }

    public interface AttentionChangeListener {
        void onFollowChanged(int followType);
    }

    public AttentionBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.AttentionBtn);
        layoutRes = ta.getResourceId(2, layoutRes);
        View rootView = LinearLayout.inflate(context, layoutRes, this);
        // Index 0 gives a size in pixels, defaulting to 12sp converted to px. It is converted back
        // because setTextSize takes sp, so the default comes out as 12sp again.
        float dimension = ta.getDimension(0, DensityUtils.spToPx(12.0F));
        dimension = DensityUtils.pxToSp(dimension);
        attentionText = rootView.findViewById(R.id.tv_attention);
        attentionText.setTextSize(dimension);
        // Index 1: 0 gives normal weight, and any other value gives bold.
        textStyle = ta.getInt(1, 0);
        attentionText.setTypeface(null, textStyle == 0 ? Typeface.NORMAL : Typeface.BOLD);
        // updateView sets the selected state on this parent as well as on the text.
        container = (View) attentionText.getParent();
        iconPlus = rootView.findViewById(R.id.icon_plus);
        // The whole inflated root is the tap target.
        rootView.setOnClickListener(this::onAttentionClick);
        ta.recycle();
    }

    private void onAttentionClick(View v) {
        toggleFollow();
    }

    public void setNeedCheck(boolean needCheck) {
        this.needCheck = needCheck;
    }

    /**
     * Confirm button of the dialog: performs the unfollow that toggleFollow deferred, closes the
     * dialog, redraws and notifies.
     */
    private void cancelFollow(View v) {
        followType = 0;
        unfollow();
        DialogHelper.getCurrentDialog().dismiss();
        updateView();
        if (changeListener != null) {
            changeListener.onFollowChanged(followType);
        }
    }

    /**
     * type is the state that was just set, so a follow request sends 1 and an unfollow request
     * sends 0.
     */
    public HashMap getFollowParams() {
        HashMap map = new HashMap();
        map.put("attention_id", attentionId);
        map.put("type", followType);
        return map;
    }

    @Override
    public void onResponse(Call<CoinEntity> call, Response<CoinEntity> response) {
        // A body is shown as a success toast, with the coin count when positive; this callback is
        // shared by unfollow, so the toast is shown only in the followed state.
        if (response.body() != null && followType == 1) {
            CoinEntity coinEntity = response.body();
            if (coinEntity.getCoin() > 0) {
                ToastUtils.showCoin("关注成功", (int) coinEntity.getCoin());
            } else {
                ToastUtils.show("关注成功");
            }
        }
    }

    @Override
    public void onFailure(Call<CoinEntity> call, Throwable t) {
        // The view already changed before the request. This flips it back (for example, a failed
        // follow returns followType from 1 to 0) and reports the restored state to the listener.
        followType = followType == 1 ? 0 : 1;
        updateView();
        if (changeListener != null) {
            changeListener.onFollowChanged(followType);
        }
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    /**
     * Both requests report back to this view's onResponse and onFailure.
     */
    public final void follow() {
        Call<CoinEntity> call = ApiClient.getService().followUser(getFollowParams());
        if (call instanceof Call) {
            Retrofit2Instrumentation.enqueue(call, this);
        } else {
            call.enqueue(this);
        }
    }

    public final void unfollow() {
        Call<CoinEntity> call = ApiClient.getService().unfollowUser(getFollowParams());
        if (call instanceof Call) {
            Retrofit2Instrumentation.enqueue(call, this);
        } else {
            call.enqueue(this);
        }
    }

    /**
     * Sets the state from outside, without any request or listener call.
     */
    public void bind(String attentionId, int followType) {
        this.attentionId = attentionId;
        this.followType = followType;
        updateView();
    }

    public synchronized void toggleFollow() {
        // When not logged in, the tap opens the phone login screen and leaves the state unchanged.
        if (!AppPrefs.isLoggedIn()) {
            getContext().startActivity(LoginByPhoneActivity.newIntent(getContext()));
            return;
        }
        if (followType == 1) {
            // With the check on, nothing changes yet: the dialog's confirm button runs
            // cancelFollow, and the other button only closes the dialog.
            if (needCheck) {
                DialogHelper.showDialogWithTwoButtons(getContext(),
                        "确定要取消关注该用户？",
                        "",
                        "取消关注",
                        "不",
                        this::cancelFollow,
                        view -> {
                            DialogHelper.getCurrentDialog().dismiss();
                        }, false);
            } else {
                followType = 0;
                unfollow();
                if (changeListener != null) {
                    changeListener.onFollowChanged(followType);
                }
            }
        } else {
            // Following changes the state, sends the request and notifies before any response
            // arrives; onFailure undoes the change if the request fails.
            followType = 1;
            follow();
            if (changeListener != null) {
                changeListener.onFollowChanged(followType);
            }
        }
        // Runs in every branch, including the dialog branch, where the state is still followed.
        updateView();
    }

    /**
     * When not followed, the plus icon is always shown; when followed, it is shown only if
     * showIcon is set.
     */
    public final void updateView() {
        if (followType == 1) {
            container.setSelected(true);
            attentionText.setSelected(true);
            if (showIcon) {
                iconPlus.setVisibility(VISIBLE);
            } else {
                iconPlus.setVisibility(GONE);
            }
            attentionText.setText(followedText);
        } else {
            container.setSelected(false);
            attentionText.setSelected(false);
            attentionText.setText(unfollowedText);
            iconPlus.setVisibility(VISIBLE);
        }
    }
}
