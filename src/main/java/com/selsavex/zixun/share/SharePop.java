/*
 * Shows a full-screen popup with a four-cell grid of share targets and hands the chosen one to a
 * ShareLauncher. Callers use a static show helper or build an instance, supply content through
 * setData or setShareBean, and then call show. The constructor builds the launcher from the
 * activity and the icon resource. setData fills blanks with fixed defaults and picks a fallback
 * image. A tap on a cell dismisses the popup, assembles a ShareData from the fields unless a bean
 * was set, and calls the launcher with a platform code; outcomes return through a ShareCallback,
 * which may wrap a ShareListener.
 */
package com.selsavex.zixun.share;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.selsavex.share.core.JiaShareResponse;
import com.selsavex.zixun.ComponentInit;
import com.selsavex.zixun.PrefsStore;
import com.selsavex.zixun.ShareCallback;
import com.selsavex.zixun.ShareData;
import com.selsavex.zixun.ShareLauncher;
import com.quavavo.meitu.R;

import java.net.MalformedURLException;
import java.net.URL;

@Keep
public class SharePop {

    /**
     * Fallback image used when no valid image URL is given and strongRedirect is true.
     */
    public static final String DEFAULT_ICON = "http://cdn.example/image/mobile/app_download/wap_layer.png";

    private String title;
    private String description;
    private String shareUrl;
    private String diskPath;
    private String channel;
    private String imageUrl;
    /**
     * Copied into ShareData.thumb; it is set only through setBitmap.
     */
    private Bitmap bitmap;
    /**
     * Created lazily by the first show call and reused afterwards.
     */
    private PopupWindow pop;

    private Activity mContext;
    private ShareLauncher mShareHandler;
    /**
     * Icon resource handed to ShareLauncher; it must be assigned before initShare runs.
     */
    private int resId;
    /**
     * When non-null, it is used as-is at tap time and the individual fields are ignored.
     */
    private ShareData mShareBean;

    public static final String SHARE_TITLE = "美居，一键家装都齐了";
    public static final String SHARE_DESCRIPTION = "装修建材一站式服务平台，轻松搞定装修";
    public static final String SHARE_URL = "http://m.example/app/";

    private ShareCallback shareCallBack;

    public static void show(Activity context, String title, String description, String shareUrl, String imagePath, String channel, int icon) {
        show(context, title, description, shareUrl, imagePath, channel, icon, null);
    }

    private ShareListener mListener;


    public static void show(Activity context, String title, String description, String shareUrl, String imageUrl,
                            String channel, final int icon, ShareListener l) {
        SharePop pop = new SharePop(context, icon);
        // With this overload the listener hears only about success, through the wrapper that
        // setData builds.
        pop.setData(title, description, shareUrl, imageUrl, channel, l);
        pop.show(new View(context));
    }

    public static void show(Activity context, ShareData data) {
        // This variant takes no listener, and shareCallBack stays null because neither this
        // constructor nor setShareBean assigns it.
        SharePop pop = new SharePop(context, R.mipmap.ic_launcher);
        pop.setShareBean(data);
        pop.show(new View(context));
    }

    public static void show(Activity context, ShareData data, ShareListener l) {
        SharePop pop = new SharePop(context, R.mipmap.ic_launcher, l);
        pop.setShareBean(data);
        pop.show(new View(context));
    }

    public SharePop(Activity context, int icon) {
        mContext = context;
        resId = icon;
        initShare();
    }

    public void setData(String title, String description, String shareUrl, String imageUrl, String channel, ShareListener l) {
        // strongRedirect is fixed at true, so a missing or malformed image URL falls back to a
        // default image.
        setData(title, description, shareUrl, imageUrl, channel, true, new ShareCallback() {
            @Override
            public void onShareSuccess(JiaShareResponse result) {
                // Reports event code 3 with a no-op response handler before notifying the optional
                // listener; cancel and failure are swallowed.
                ComponentInit.Companion.report(3, response -> {});
                if (l != null) l.OnShareSuccess();
            }

            @Override
            public void onShareCancel(JiaShareResponse result) {
            }

            @Override
            public void onShareFailure(JiaShareResponse result) {
            }
        });
    }

    public SharePop(Activity context, int icon, ShareListener l) {
        mContext = context;
        resId = icon;
        mListener = l;
        initShare();
        // Every outcome is forwarded straight to the listener given here, and a later setData call
        // replaces this callback.
        shareCallBack = new ShareCallback() {
            @Override
            public void onShareSuccess(JiaShareResponse result) {
                mListener.OnShareSuccess();
            }

            @Override
            public void onShareCancel(JiaShareResponse result) {
                mListener.OnShareCancel();
            }

            @Override
            public void onShareFailure(JiaShareResponse result) {
                mListener.OnShareFailed();
            }
        };
    }

    private void initView(View parent) {
        View mShareLayout = parent.findViewById(R.id.share_layout);
        // Tapping the outer layout itself closes the popup.
        mShareLayout.setOnClickListener(v -> onShareLayoutClick(v));

        View mCancelBtn = mShareLayout.findViewById(R.id.cancel_btn);
        mCancelBtn.setOnClickListener(v -> onCancelClick(v));

        ShareItemAdapter mAdapter = new ShareItemAdapter();

        GridView mShareBtnLayout = (GridView) parent.findViewById(R.id.share_btn_layout);
        int num = mAdapter.getCount();
        // With the adapter's fixed count of 4, 4 / 4 is 1, so the grid gets 4 columns; a count
        // below 4 would give one column per item.
        num = num / 4 == 0 ? mAdapter.getCount() : 4;
        mShareBtnLayout.setNumColumns(num);
        mShareBtnLayout.setAdapter(mAdapter);
        mShareBtnLayout.setOnItemClickListener((parent1, view, position, id) -> onShareItemClick(parent1, view, position, id));
    }


    private void onShareLayoutClick(View v) {
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onShareItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closed first, so it closes even when the position matches no platform.
        dismiss();
        ShareData data = mShareBean;
        // Without a bean, the fields set by setData, setImagePath and setBitmap are copied into a
        // fresh ShareData at tap time.
        if (data == null) {
            data = new ShareData();
            data.title = title;
            data.description = description;
            data.target = shareUrl;
            data.localImagePath = diskPath;
            data.imageUrl = imageUrl;
            data.thumb = bitmap;
            data.sourceChannel = channel;
        }
        // grid position -> share platform: WeChat, Moments, QQ, Weibo
        switch (position) {
            case 0:
                mShareHandler.share(0, data, shareCallBack);
                break;
            case 1:
                mShareHandler.share(1, data, shareCallBack);
                break;
            case 2:
                mShareHandler.share(2, data, shareCallBack);
                break;
            // The fourth cell passes platform code 4 rather than 3, and positions must stay
            // aligned with the labels in ShareItemAdapter.getView.
            case 3:
                mShareHandler.share(4, data, shareCallBack);
                break;
            default:
                break;
        }
    }


    /**
     * Fixed four-item adapter whose positions match the codes in onShareItemClick; getItem carries
     * no data, so clicks rely on position alone.
     */
    public class ShareItemAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int id) {
            return id;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = mContext.getLayoutInflater();
            // A new view is inflated on every call and convertView is not reused.
            View view = inflater.inflate(R.layout.model_share_pop_item, null);
            TextView mTextView = (TextView) view.findViewById(R.id.share_item);
            ImageView mImageView = (ImageView) view.findViewById(R.id.share_item_icon);
            Resources resources = mContext.getResources();
            Drawable img = null;

            switch (position) {
                case 0:
                    mTextView.setText("微信");
                    img = resources.getDrawable(R.drawable.ic_wechat);
                    break;

                case 1:
                    mTextView.setText("朋友圈");
                    img = resources.getDrawable(R.drawable.ic_moments);
                    break;

                case 2:
                    mTextView.setText("QQ");
                    img = resources.getDrawable(R.drawable.ic_qq);

                    break;

                case 3:
                    mTextView.setText("微博");
                    img = resources.getDrawable(R.drawable.ic_weibo);

                    break;

                default:
                    break;

            }

            if (img != null) {
                mImageView.setImageDrawable(img);
            }
            return view;
        }

    }

    /**
     * Treats null, "" and the literal "undefined" alike, so callers passing that string also get
     * the defaults.
     */
    public boolean TextIsEmpty(String text) {
        return TextUtils.isEmpty(text) || "undefined".equals(text);
    }

    /**
     * dismiss popup
     */
    public void dismiss() {
        // Does nothing if show has not yet created the popup or the popup is already hidden.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
    }

    public void initShare() {
        // Replaces any previous launcher and reads resId, so it must follow the icon assignment.
        mShareHandler = new ShareLauncher(mContext, resId);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setData(String title, String description, String shareUrl, String imageUrl, String channel) {
        // Passing no listener still installs the success-reporting wrapper.
        setData(title, description, shareUrl, imageUrl, channel, null);
    }

    public void setImagePath(String diskPath) {
        this.diskPath = diskPath;
    }


    public void setShareBean(ShareData bean) {
        mShareBean = bean;
    }

    public void setData(String title, String description, String shareUrl, String imageUrl, String channel,
                        boolean strongRedirect, ShareCallback shareCallBack) {
        this.title = TextIsEmpty(title) ? SHARE_TITLE : title;
        this.description = TextIsEmpty(description) ? SHARE_DESCRIPTION : description;
        this.shareUrl = TextIsEmpty(shareUrl) ? SHARE_URL : shareUrl;
        // The stored start_icon preference, defaulting to DEFAULT_ICON, is used only when the
        // given URL is blank and strongRedirect is true; otherwise the raw argument is kept, even
        // if it is blank.
        this.imageUrl = TextIsEmpty(imageUrl) && strongRedirect ?
                PrefsStore.getString("start_icon", DEFAULT_ICON)
                : imageUrl;
        this.channel = TextIsEmpty(channel) ? "Other" : channel;
        this.shareCallBack = shareCallBack;
        // The check runs on the argument, not on the chosen field. A blank, unparseable or
        // dot-less URL lands in the catch, and with strongRedirect DEFAULT_ICON then replaces even
        // the stored preference value. Example: "undefined" fails to parse, so imageUrl becomes
        // DEFAULT_ICON.
        try {
            new URL(imageUrl);
            if (!imageUrl.contains(".")) {
                throw new MalformedURLException("");
            }
        } catch (Throwable e) {
            if (strongRedirect) {
                this.imageUrl = DEFAULT_ICON;
            }
        }
    }

    public interface ShareListener {
        void OnShareSuccess();

        void OnShareCancel();

        void OnShareFailed();
    }

    public void show(View parent) {
        if (pop == null) {
            // Built once; later calls reuse the same window and views.
            View contentView = View.inflate(mContext, R.layout.model_share_pop, null);
            initView(contentView);
            pop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            pop.setClippingEnabled(true);
            pop.setFocusable(true);
            pop.setOutsideTouchable(true);
            // A non-null background lets the outside-touch setting take effect on older Android
            // versions.
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // A visible popup is hidden first, so showAtLocation is never called on a window that is
        // already showing; errors from dismiss are ignored.
        if ((pop != null) && pop.isShowing()) {
            try {
                pop.dismiss();
            } catch (Throwable throwable) {
                // ignored
            }
        }
        // Anchored to the bottom of the parent's window; the window fills the screen, so the
        // layout decides where the content sits.
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
