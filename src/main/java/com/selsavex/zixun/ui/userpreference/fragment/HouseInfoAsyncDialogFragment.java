/*
 * Shows a dialog whose title depends on AppPrefs.hasReceived, with a loading label that cycles
 * dots. A ValueAnimator started in onStart drives the dots, and when it ends the dialog dismisses
 * itself; every dismiss, including the close button, notifies dismissListener. onResume sizes and
 * dims the window, and onDestroyView stops the animator so that a torn-down view receives no
 * updates.
 */
package com.selsavex.zixun.ui.userpreference.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.BaseDialogFragment3;
import com.selsavex.zixun.Logger2;
import com.quavavo.meitu.R;

public class HouseInfoAsyncDialogFragment extends BaseDialogFragment3 {

	/**
	 * Indexed by the animated value modulo 4, so the final value 4 shows "".
	 */
	public static final String[] DOTS = new String[]{"", ".", "..", "..."};

	public static HouseInfoAsyncDialogFragment newInstance() {
		Bundle args = new Bundle();
		HouseInfoAsyncDialogFragment fragment = new HouseInfoAsyncDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@BindView(R.id.title_tv)
	public TextView mTitleTv;
	@BindView(R.id.subtitle_tv)
	public TextView mSubTitleTv;
	@BindView(R.id.text_view1)
	public TextView mPrompt;
	@BindView(R.id.text_view2)
	public TextView mLoadingTv;

	public ValueAnimator animator;
	public OnDismissListener dismissListener;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_house_info_async_dialog;
	}

	@OnClick(R.id.icon_close)
	public void closeWindow() {
		dismiss();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (animator != null) {
			// Listeners are removed first so that cancelling does not reach onAnimationEnd and dismiss.
			animator.removeAllListeners();
			animator.cancel();
			animator = null;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if (animator == null) {
			// The null check keeps a repeated onStart from creating a second animator; counting 0
			// to 4 over 2000 ms after a 500 ms delay, the dialog closes itself about 2.5 s after
			// starting.
			animator = ValueAnimator.ofInt(0, 4).setDuration(2000);
			animator.setInterpolator(new LinearInterpolator());
			animator.addUpdateListener(this::updateDotsText);
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					dismiss();
				}
			});
			animator.setStartDelay(500);
			animator.start();
		}
	}

	private void updateDotsText(ValueAnimator animator) {
		// Linear timing makes the value follow elapsed time, e.g. 1000 ms into the run gives 2,
		// shown as "..".
		int dots = (int) animator.getAnimatedValue();
		Logger2.log("i: " + dots);
		int len = DOTS.length;
		mLoadingTv.setText(DOTS[dots % len]);
	}

	@Override
	public void onResume() {
		super.onResume();
		Window window = getDialog().getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// The background is transparent so the layout's own shape shows, with a fixed width and a
		// 40% dim behind it.
		params.dimAmount = 0.4f;
		params.width = (int) getResources().getDimension(R.dimen.dp288);
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setAttributes(params);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// The listener runs on every dismiss: close button or animation end.
		if (dismissListener != null) dismissListener.onDismiss();
	}

	@Override
	public void initData() {

	}

	@Override
	public void initViews() {
		// When reminded is true the update title is shown and the subtitle is hidden.
		boolean reminded = AppPrefs.hasReceived();
		mTitleTv.setText(reminded ? "房型信息已经更新！" : "4999元装修优惠券领取成功！");
		mSubTitleTv.setVisibility(reminded ? View.GONE : View.VISIBLE);
		mPrompt.setText("正在寻找您喜欢的装修内容");
	}

	public interface OnDismissListener {

		void onDismiss();
	}

	/**
	 * Returns this so the call can be chained after newInstance.
	 */
	public HouseInfoAsyncDialogFragment setDismissListener(OnDismissListener dismissListener) {
		this.dismissListener = dismissListener;
		return this;
	}
}
