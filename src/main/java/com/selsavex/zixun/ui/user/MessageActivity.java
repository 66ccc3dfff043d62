/*
 * Shows a message center with six fixed categories. Server data fills in each category's name,
 * latest message, time and unread count, and sets a total unread count in the title. Categories
 * are created locally in initViews and updated in place by loadMessageTypes, which matches them by
 * type code and then redraws. A banner asks the user to enable notifications. It is hidden when
 * notifications are on or when it was closed the same day. Opening system settings from it
 * triggers a coin reward check on return.
 */
package com.selsavex.zixun.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.DateUtils;
import com.selsavex.zixun.MessagePresenter;
import com.selsavex.zixun.MessageView;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.NotificationHelper;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.ServiceChatLauncher;
import com.selsavex.zixun.model.task_center.CoinResult;
import com.selsavex.zixun.model.user.MessageTypeEntity;
import com.selsavex.zixun.model.user.MessageTypeListEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MessageActivity extends BaseActivity<MessagePresenter> implements
    MessageView {

  @BindView(R.id.recycle_view)
  public RecyclerView mRecyclerView;
  @BindView(R.id.cl_open_push)
  public View mClOpenPush;

  /**
   * adapter is created in initData, and initViews calls setNewData on it, so initData must run
   * before initViews.
   */
  public BaseQuickAdapter<MessageTypeEntity, BaseViewHolder> adapter;
  public List<MessageTypeEntity> messageTypes = new ArrayList<>();

  @Override
  public int getLayoutId() {
    return R.layout.layout_public_recyclerview_with_titlebar;
  }

  @Override
  public void initViews() {
    presenter = new MessagePresenter(this);
    // These type codes must match the cases in convert and the codes returned by the server;
    // loadMessageTypes fills in only entries whose code matches.
    messageTypes.add(new MessageTypeEntity("SYSTEM", "系统通知", ""));
    messageTypes.add(new MessageTypeEntity("INTERACTIVE", "论坛消息", ""));
    messageTypes.add(new MessageTypeEntity("KNOWLEDGE", "装修知识", ""));
    messageTypes.add(new MessageTypeEntity("PROMOTION", "优惠促销", ""));
    messageTypes.add(new MessageTypeEntity("TRANSACTION", "交易提醒", ""));
    messageTypes.add(new MessageTypeEntity("KEFU", "乐宅客服", "有任何疑问请点我"));
    // The list shows the placeholders at once; loadMessageTypes later changes these same entity
    // objects and redraws.
    adapter.setNewData(messageTypes);
    loadMessageTypes();
  }

  @Override
  public void initData() {
    adapter = createAdapter();
    adapter.bindToRecyclerView(mRecyclerView);
    setTitleColor(R.color.color_text_black);
    setNavIcon(ColorUtils.getDrawable(this, R.drawable.ic_back_nav));
    setLeftHeadClickListener(this::onBackClick);
    setTitle("消息");
  }

  private void onBackClick(View v) {
    onBackPressed();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // 1006: back from the app settings screen, 1005: back from a message list
    if (requestCode == 1006) {
      // For the settings request resultCode is ignored; only whether notifications are now enabled
      // decides if the coin reward is requested.
      if (NotificationHelper.getInstance(MyApp.getAppContext()).isEnabled()) {
        checkCoinReward();
      }
    } else if(resultCode == RESULT_OK && requestCode == 1005) {
      // A message list returning RESULT_OK reloads the counts, for example after its messages were
      // read.
      loadMessageTypes();
    }
  }

  @OnClick({R.id.icon_close, R.id.tv_open_push})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.icon_close:
        mClOpenPush.setVisibility(View.GONE);
        // The close time is what onResume compares with today to keep the banner hidden.
        AppPrefs.setClosePushTime(System.currentTimeMillis());
        break;
      case R.id.tv_open_push:
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", MyApp.getInstance().getPackageName(), null);
        intent.setData(uri);
        // Opens this app's system settings page, and the result returns through onActivityResult
        // with code 1006.
        startActivityForResult(intent, 1006);
        break;
    }
  }

  @Override
  public void onResume() {
    // The resume work is wrapped in begin and end tracing calls around super.onResume and the
    // banner check.
    ActivityInfo.resumeActivity(this.getClass().getName());
    super.onResume();
    boolean hasNotified = NotificationHelper.getInstance(MyApp.getAppContext()).isEnabled();
    long showTimeTime = AppPrefs.getClosePushTime();
    // Example: closed at any time today means hidden; last closed yesterday with notifications off
    // means visible; notifications on means hidden regardless of the close time.
    if (DateUtils.isSameDay(new Date(showTimeTime), new Date()) || hasNotified) {
      mClOpenPush.setVisibility(View.GONE);
    } else {
      mClOpenPush.setVisibility(View.VISIBLE);
    }
    ActivityInfo.endResumeTrace(this.getClass().getName());
  }

  @Override
  public HashMap getTaskParams() {
    HashMap paramsMap = new HashMap();
    paramsMap.put("task_id", "12");
    return paramsMap;
  }

  @Override
  public String getPageName() {
    return "page_xiaoxi";
  }

  public final void checkCoinReward() {
    presenter.fetchCoinReward(new RemoteCallbacks.ResultCallback<CoinResult, Error>() {
      @Override
      public void onRemoteResultSuccess(CoinResult result) {
        // Only a reward with more than zero coins marks notifications as opened; a null result or
        // zero coins changes nothing.
        if (result.getResult() != null && result.getResult().getCoin() > 0) {
          AppPrefs.setHasOpenedNotify(true);
        }
      }

      @Override
      public void onRemoteResultFail(Error error) {

      }
    });
  }

  public final BaseQuickAdapter<MessageTypeEntity, BaseViewHolder> createAdapter() {
    return new BaseQuickAdapter<MessageTypeEntity, BaseViewHolder>(R.layout.item_message_type) {

      @Override
      public void convert(BaseViewHolder holder, MessageTypeEntity entity) {
        String type = entity.getType();
        // The arrow is hidden first and shown again only for KEFU, because recycled holders would
        // otherwise keep it from an earlier row.
        holder.setVisible(R.id.arrow_icon, false);
        switch (type) {
          case "SYSTEM":
            holder.setImageResource(R.id.msg_icon, R.mipmap.icon_msg_notice);
            break;
          case "INTERACTIVE":
            holder.setImageResource(R.id.msg_icon, R.mipmap.icon_msg_alert);
            break;
          case "KNOWLEDGE":
            holder.setImageResource(R.id.msg_icon, R.mipmap.icon_msg_knowledge);
            break;
          case "TRANSACTION":
            holder.setImageResource(R.id.msg_icon, R.mipmap.icon_msg_trade);
            break;
          case "PROMOTION":
            holder.setImageResource(R.id.msg_icon, R.mipmap.icon_msg_sale);
            break;
          case "KEFU":
            holder.setImageResource(R.id.msg_icon, R.mipmap.icon_msg_kefu);
            holder.setVisible(R.id.arrow_icon, true);
            break;
        }
        // The value is the category's display name, which loadMessageTypes may replace with the
        // server's name.
        holder.setText(R.id.text_view1, entity.getValue());
        holder.setText(R.id.text_view2, entity.getLatestMsg());

        int unreadCount = entity.getUnreadCount();
        // Example: a count of 5 shows "5", and 0 or less hides the badge. Unlike the title, the
        // badge is not capped at 99.
        if(unreadCount > 0) {
          holder.setVisible(R.id.text_view3, true);
          holder.setText(R.id.text_view3, ""+unreadCount);
        } else {
          holder.setVisible(R.id.text_view3, false);
        }

        String timeStr = entity.getLastTime();
        // An empty string is set explicitly so a recycled row does not keep an older time.
        if(!TextUtils.isEmpty(timeStr)) {
          holder.setText(R.id.text_view4, timeStr);
        } else {
          holder.setText(R.id.text_view4, "");
        }

        holder.itemView.setOnClickListener(v -> {
          // Taps on the forum category do nothing; the service category opens a chat; every other
          // category opens its message list, titled with the display name.
          if(type.equals("INTERACTIVE")) {
            return;
          } else if(type.equals("KEFU")) {
            ServiceChatLauncher.launch(MessageActivity.this, "YOUR_SERVICE_SETTING_ID", "在线客服", "", "");
          } else {
            Intent intent = MessageListActivity.createIntent(mContext, type);
            intent.putExtra("title", entity.getValue());
            startActivity(intent);
          }
        });
      }
    };
  }

  public final void loadMessageTypes() {
    presenter.fetchMessageTypes(new RemoteCallbacks.ResultCallback<MessageTypeListEntity, Error>() {
      @Override
      public void onRemoteResultSuccess(MessageTypeListEntity result) {
        // Example: 150 unread sets "消息(99+)", 7 sets "消息(7)", and 0 leaves the current title
        // unchanged.
        int unread = result.getUnreadCount();
        if(unread > 99) {
          setTitle("消息(99+)");
        } else if (unread > 0) {
          setTitle("消息("+unread+")");
        }
        // With an empty or missing type list, only the title has been updated and the rows keep
        // their current data.
        if(result.getTypeList() == null || result.getTypeList().isEmpty()) {
          return;
        }

        // Each local category is compared with every remote entry. Remote codes that have no local
        // category are ignored, and if a code appears twice, the last match wins.
        for (MessageTypeEntity type : messageTypes) {
          for(MessageTypeEntity remoteType : result.getTypeList()) {
            if(type.getType().equals(remoteType.getType())) {
              type.setValue(remoteType.getValue());
              type.setLatestMsg(remoteType.getLatestMsg());
              type.setLastTime(remoteType.getLastTime());
              type.setUnreadCount(remoteType.getUnreadCount());
            }
          }
        }
        // A full redraw is needed because the entities were changed in place without notifying the
        // adapter.
        adapter.notifyDataSetChanged();
      }

      @Override
      public void onRemoteResultFail(Error error) {

      }
    });
  }
}
