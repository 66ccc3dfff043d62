/*
 * A popup with two options: save the image at the URL given by setUrl, or close. Saving starts
 * ImageDownloader with this popup as the callback. On success the callback writes the bitmap
 * through FileUtil, shows a toast and dismisses the popup.
 */
package com.selsavex.zixun.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.ResponseResult;
import com.selsavex.zixun.ImageData;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.ImageResponse;
import com.selsavex.zixun.ImageLoadCallback;
import com.selsavex.zixun.ImageDownloader;
import com.selsavex.zixun.FileUtil;
import com.quavavo.meitu.R;

@Instrumented
public class SaveImagePopupWindow extends BasePopupWindow implements View.OnClickListener, ImageLoadCallback {

  /**
   * Must be set before the save option is used, because a null or empty value makes saving do
   * nothing.
   */
  private String mUrl;

  public SaveImagePopupWindow(Context context) {
    super(context);
    View content = LayoutInflater.from(context).inflate(R.layout.layout_save_image, null);

    content.findViewById(R.id.text_view1).setOnClickListener(this);
    content.findViewById(R.id.text_view2).setOnClickListener(this);

    setContentView(content);
    setAnimationStyle(R.anim.abc_slide_in_bottom);
  }

  @Override
  public void onClick(View v) {
    // onClickEventEnter and onClickEventEnd bracket the whole switch, so both run for every click,
    // including clicks on unmatched ids.
    MethodInfo.onClickEventEnter(v, SaveImagePopupWindow.class);
    switch (v.getId()) {
      case R.id.text_view1://save image
      {
        // With no URL the popup stays open and no download starts.
        if (!TextUtils.isEmpty(mUrl)) {
          ImageDownloader.download(mUrl, this);
        }
      }
      break;
      case R.id.text_view2: {
        dismiss();
      }
      break;
    }
    MethodInfo.onClickEventEnd();
  }

  public void setUrl(String url) {
    mUrl = url;
  }

  @Override
  public void onNewResultImpl(Bitmap result) {
    // The file is saved before the toast and the dismiss, so the popup closes only after a
    // download succeeds.
    FileUtil.saveImage(getContext(), result);
    ToastUtils.showResource(R.string.save_success);
    dismiss();
  }

  @Override
  public void onFailureImpl(ResponseResult<ImageResponse<ImageData>> result) {

  }
}
