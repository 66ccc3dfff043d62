/*
 * Shows a screen that lists four fixed WeChat service entries below a clickable header. Tapping
 * the header copies a fixed account id to the clipboard and reveals an in-layout dialog. The
 * dialog's OK button checks that WeChat is installed, opens it and hides the dialog, while cancel
 * only hides it. The back arrow finishes the activity. onCreate builds all views through
 * initViews4, and the click handlers rely on the listView, headerView and dialogView fields that
 * it fills in.
 */
package com.selsavex.zixun.activity.other;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.WeChatConfig;
import com.selsavex.zixun.activity.base.HeadActivity;
import com.quavavo.meitu.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeiXinPublicActivity extends HeadActivity {

    public ListView listView;
    public View headerView;
    public View dialogView;

    /**
     * Asks the WeChat SDK whether the client app is installed, using an instance created for the
     * configured app id with signature checking off. When it is not installed, this shows a short
     * toast and returns false, so a caller only has to return.
     */
    public static boolean isWeixinAvilible(Context context) {
        final IWXAPI api = WXAPIFactory.createWXAPI(context, WeChatConfig.getAppId(), false);
        boolean isWXInstalled = api.isWXAppInstalled();
        if (isWXInstalled) {
            return true;
        } else {
            Toast.makeText(context, "您的设备没有安装微信客户端!", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    private void onBackClick(View v) {
        activity.finish();
    }

    // Copies the account id and shows the dialog that offers to open WeChat
    private void onHeaderClick(View view) {
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String key = "MEIZHAI_MALL";
        cmb.setText(key);
        dialogView.setVisibility(View.VISIBLE);
    }

    private void onDialogCancel(View v) {
        dialogView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace start and end calls bracket all of the screen setup, so layout inflation and
        // view wiring run between them.
        ActivityInfo.startTraceActivity(getClass().getName());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_public);

        initViews4();

        ActivityInfo.endTraceActivity(getClass().getName());

    }

    public final void initViews4(){
        // initViews comes from the base class and runs first, because the header fields used next
        // (layoutHead, leftImg and titleText) are inherited from it.
        initViews();
        layoutHead.setBackgroundColor(getResources().getColor(R.color.color_ee2d1b));
        leftImg.setVisibility(View.VISIBLE);
        leftImg.setOnClickListener(v->onBackClick(v));
        titleText.setText("美宅服务号");
        listView = findViewById(R.id.content);
        headerView = View.inflate(this, R.layout.layout_list_heade_weixin_public, null);
        // The header is added before setAdapter, which older ListView versions require. It takes
        // list row 0, so adapter positions 0 to 3 appear as rows 1 to 4.
        listView.addHeaderView(headerView);
        listView.setAdapter(new WeixinListAdapter(this));

        // The dialog is a view inside the activity layout, not a separate window, so it is shown
        // and hidden only by changing its visibility.
        dialogView = findViewById(R.id.layout_dialog);

        headerView.setOnClickListener(v->onHeaderClick(v));

        dialogView.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every exit from this handler, including the early return when WeChat is missing,
                // pairs the enter call with onClickEventEnd.
                MethodInfo.onClickEventEnter(v, WeiXinPublicActivity.class);
                if (!isWeixinAvilible(activity)){
                    MethodInfo.onClickEventEnd();
                    return;
                }
                // Opens the WeChat launcher screen
                try {
                    // An explicit component with MAIN and LAUNCHER starts WeChat's main screen,
                    // and NEW_TASK makes it run in its own task. Any throwable from the launch is
                    // swallowed, so the dialog below is hidden even when the launch fails.
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    startActivityForResult(intent, 0);
                } catch (Throwable e) {
                }
                dialogView.setVisibility(View.GONE);
                MethodInfo.onClickEventEnd();
            }
        });
        dialogView.findViewById(R.id.dialog_cancel).setOnClickListener(v->onDialogCancel(v));
    }

    /**
     * Fixed-content adapter: getCount is always 4, getItem returns null and each item id equals
     * its position. The rows therefore come only from the switch in getView.
     */
    public class WeixinListAdapter extends BaseAdapter{

        public Context context;
        public WeixinListAdapter(Context context){
            this.context = context;
        }

        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, and convertView is not reused.
            View rootView = View.inflate(context, R.layout.layout_item_wexin_list,null);
            ImageView icon = rootView.findViewById(R.id.icon);
            TextView title = rootView.findViewById(R.id.title);
            TextView subtitle = rootView.findViewById(R.id.subtitle);

            // Positions 0 to 3 each pick their own icon, title and subtitle, and any other
            // position hides the row.
            switch (position){
                case 0:
                    icon.setBackgroundResource(R.drawable.wechat_1);
                    title.setText("美宅微信服务号");
                    subtitle.setText("装修小秘书，让您省心，安心，放心~");
                    break;
                case 1:
                    icon.setBackgroundResource(R.drawable.wechat_2);
                    title.setText("小美客服智能团");
                    subtitle.setText("小美做您的装修私人贴心小助理~");
                    break;
                case 2:
                    icon.setBackgroundResource(R.drawable.wechat_3);
                    title.setText("美宅服务快速申请");
                    subtitle.setText("VIP定制服务，心动就马上行动~");
                    break;
                case 3:
                    icon.setBackgroundResource(R.drawable.wechat_4);
                    title.setText("消息提醒及时收");
                    subtitle.setText("优惠活动，装修过程...尽在掌握之中~");
                    break;
                default:
                    rootView.setVisibility(View.GONE);
                    break;

            }


            return rootView;
        }
    }


}
