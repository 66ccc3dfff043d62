/*
 * Base fragment whose layout carries a shared title bar. It binds the bar, the title, the left and
 * right buttons, the navigation and right icons, the logo and the right text, and offers setters
 * that change them. Every setter checks its view for null first, so a call made before binding or
 * after unbind does nothing instead of throwing.
 */
package com.selsavex.zixun.ui.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.BasePresenter;
import com.selsavex.zixun.ColorUtils;
import com.quavavo.meitu.R;

/**
 * 标题栏一致Fragment
 *
 */
public abstract class BaseTitleBarFragment<P extends BasePresenter> extends BaseMvpFragment<P> {

  @BindView(R.id.title_bar)
  public RelativeLayout mTitleBar;
  @BindView(android.R.id.title)
  public TextView mTitle;
  @BindView(R.id.left_head_btn)
  public FrameLayout mLeftBtn;
  @BindView(R.id.right_head_btn)
  public FrameLayout mRightBtn;
  @BindView(R.id.nav_icon)
  public ImageView mNavIcon;
  /**
   * This id comes from butterknife's R class, not the app's.
   */
  @BindView(butterknife.R.id.right_icon)
  public ImageView mRightIcon;
  @BindView(R.id.logo)
  public ImageView mLogo;

  @BindView(R.id.right_text)
  public TextView mRightText;

  public void setLeftClickListener(View.OnClickListener listener) {
    if (mLeftBtn != null) {
      mLeftBtn.setOnClickListener(listener);
    }
  }

  /**
   * FIT_START scales the drawable to fit inside the view, keeps its aspect ratio and aligns it to
   * the top-left.
   */
  public void setNavIcon(Drawable drawable) {
    if (mNavIcon != null) {
      mNavIcon.setImageDrawable(drawable);
      mNavIcon.setScaleType(ImageView.ScaleType.FIT_START);
    }
  }

  public void setRightClickListener(View.OnClickListener listener) {
    if (mRightBtn != null) {
      mRightBtn.setOnClickListener(listener);
    }
  }

  public void setRightIcon(Drawable drawable) {
    if (mRightIcon != null) {
      mRightIcon.setImageDrawable(drawable);
    }
  }

  public void setTitle(CharSequence title) {
    if (mTitle != null) {
      mTitle.setText(title);
    }
  }

  /**
   * GONE rather than INVISIBLE, so a hidden logo takes no layout space.
   */
  public void setLogoVisible(boolean visible) {
    if (mLogo != null) {
      mLogo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * color is a color resource id, resolved to a color value through ColorUtils with the fragment's
   * context.
   */
  public void setTitleColor(int color) {
    if (mTitle != null) {
      mTitle.setTextColor(ColorUtils.getColor(getContext(), color));
    }
  }

  /**
   * GONE lets the content below take the bar's space when it is hidden.
   */
  public void setTitleBarVisible(boolean visible) {
    if (mTitleBar != null) {
      mTitleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
  }
}
