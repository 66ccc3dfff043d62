/*
 * Pull-to-refresh layout whose header is a PtrDefaultHeader that gives text-only feedback. Each
 * phase of the gesture makes the status TextView visible and shows a string resource for that
 * phase.
 */
package com.selsavex.common.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.selsavex.zixun.PtrDefaultHeader;
import com.selsavex.zixun.PtrIndicator;
import com.selsavex.zixun.PullToRefreshLayout;
import com.selsavex.zixun.PtrUIHandler;
import com.quavavo.meitu.R;

public class PullToRefreshLayoutCommon extends PullToRefreshLayout {
  public PullToRefreshLayoutCommon(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public PtrUIHandler createHeaderView(Context context) {
    // A fresh anonymous header is built on each call, and it overrides only the text callbacks.
    return new PtrDefaultHeader(context) {

      @Override
      public void onRefreshing(PtrIndicator ptrIndicator, TextView tvStatusInfo) {
        tvStatusInfo.setVisibility(View.VISIBLE);
        tvStatusInfo.setText(R.string.cube_ptr_refreshing);
      }

      @Override
      public void onRefreshComplete(PtrIndicator ptrIndicator, TextView tvStatusInfo) {
        tvStatusInfo.setVisibility(View.VISIBLE);
        tvStatusInfo.setText(getResources().getString(R.string.cube_ptr_refresh_complete));
      }

      @Override
      public void onPullDown(PtrIndicator ptrIndicator, TextView tvStatusInfo) {
        tvStatusInfo.setVisibility(View.VISIBLE);
        // While pulling, the text switches between two prompts depending on whether the indicator
        // has passed the refresh offset.
        if (ptrIndicator.isOverOffsetToRefresh()) {
          tvStatusInfo.setText(getResources().getString(R.string.cube_ptr_pull_down_to_refresh));
        } else {
          tvStatusInfo.setText(getResources().getString(R.string.cube_ptr_pull_down));
        }
      }

      @Override
      public void onReleaseToRefresh(PtrIndicator ptrIndicator, TextView tvStatusInfo) {
        // Updates only when the indicator is not past the refresh offset; otherwise the earlier
        // text and visibility stay as they were.
        if (!ptrIndicator.isOverOffsetToRefresh()) {
          tvStatusInfo.setVisibility(View.VISIBLE);
          tvStatusInfo.setText(R.string.cube_ptr_release_to_refresh);
        }
      }
    };
  }

}
