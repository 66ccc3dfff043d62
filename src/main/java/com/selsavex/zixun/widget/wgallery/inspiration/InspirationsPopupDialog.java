/*
 * Shows the user's inspiration collections as an overlay view attached directly to the activity's
 * content container, not in a separate window. The constructor inflates the overlay, then sets up
 * the adapter and, if the user is logged in, loads the list. show() attaches the overlay and
 * reloads, and dismiss() detaches it. Each successful load replaces dataList, resizes the list
 * area to fit up to three rows and refreshes the adapter. Row taps, the create-set button and
 * dismissal go to one OnClickInspirationItemListener set by the caller.
 */
package com.selsavex.zixun.widget.wgallery.inspiration;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.InspirationPresenter;
import com.selsavex.zixun.Logger;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.model.meitu.InspirationAtlasEntity;
import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.selsavex.zixun.widget.DecorViewDialogI;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class InspirationsPopupDialog implements DecorViewDialogI, View.OnClickListener, InspirationFavoriteAdapter.OnClickItemListener {
    public static final String TAG = InspirationsPopupDialog.class.getName();

    /**
     * Copy of the last loaded records, used only to size the list area and to decide whether
     * show() scrolls to the top.
     */
    private final ArrayList<InspirationPictureBean> dataList = new ArrayList<>();
    private Activity mActivity;
    private View rootView;
    private ViewGroup rootViewGrout;
    private RecyclerView rlList;
    private InspirationFavoriteAdapter myAdapter;
    private InspirationPresenter myPresenter;
    private View backView;
    private OnClickInspirationItemListener listener;

    public InspirationsPopupDialog(Activity mActivity) {
        this.mActivity = mActivity;
        initView(mActivity);
        // initView must run first, because initData sets the adapter on rlList, which initView
        // creates.
        initData(mActivity);
    }

    private void apiListAlbum() {
        myPresenter.loadCollects(new RemoteCallbacks.ResultCallback<InspirationAtlasEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(InspirationAtlasEntity inspirationAtlasEntity) {
                // Cleared before copying, so a null or empty result leaves dataList empty rather
                // than holding the previous records.
                dataList.clear();
                List<InspirationPictureBean> records = inspirationAtlasEntity.getRecords();
                if (records != null && !records.isEmpty()) {
                    dataList.addAll(records);
                }
                // Resizes before handing the records to the adapter; the height comes from
                // dataList, which already holds the new result.
                reLayoutHeight();
                myAdapter.setList(records);
            }

            @Override
            public void onRemoteResultFail(Error error) {
                // A failed load is only logged; dataList and the adapter keep their previous
                // contents.
                Logger.error(TAG, error.getMessage(), error);
            }
        });
    }

    private void initData(Activity mActivity) {
        myPresenter = new InspirationPresenter(null);
        InspirationFavoriteAdapter adapter = new InspirationFavoriteAdapter(mActivity, this);
        rlList.setAdapter(adapter);
        myAdapter = adapter;
        // Logged-out users get no load here, while show() loads on every opening whatever the
        // login state.
        if (AppPrefs.isLoggedIn()) {
            apiListAlbum();
        }
    }

    private void initView(Activity mActivity) {
        // The overlay is added to and removed from this content container.
        rootViewGrout = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Inflated with no parent, so the layout's root layout_ attributes are not applied.
        rootView = mActivity.getLayoutInflater().inflate(R.layout.dialog_inspiration_pop, null);
        rootView.findViewById(R.id.view_create_set).setOnClickListener(this);
        rootView.setOnClickListener(this);
        rlList = rootView.findViewById(R.id.rl_list);
        rlList.setLayoutManager(new LinearLayoutManager(mActivity));
        backView = rootView.findViewById(R.id.view5);
    }

    /**
     * Sizes the list area to 50dp per row, clamped to between one and three rows, by changing
     * backView's height by the difference between that target and rlList's current height. For
     * example, 5 records clamp to 3 rows, which is 150dp. If rlList is currently 50dp tall,
     * backView grows by the pixel value of 100dp. An empty result still reserves one row.
     */
    private void reLayoutHeight() {
        int listSize = dataList.size();
        if (listSize >= 3) {
            listSize = 3;
        }
        if (listSize == 0) {
            listSize = 1;
        }
        float baseHeight = 50;
        int dimension = DensityUtils.dpToPx(listSize * baseHeight);
        int height = rlList.getHeight();
        ViewGroup.LayoutParams layoutParams = backView.getLayoutParams();
        layoutParams.height += (dimension - height);

        // Setting the params again requests a new layout, so the changed height takes effect.
        backView.setLayoutParams(layoutParams);
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            ViewGroup viewGroup = rootViewGrout;
            viewGroup.removeView(rootView);
        }
        // The listener is notified even when the overlay was not attached.
        if (listener != null) {
            listener.onInspirationDialogDismiss();
        }
    }

    @Override
    public boolean isShowing() {
        // The overlay counts as showing when a view with rootView's id is found under the content
        // container.
        return rootViewGrout.findViewById(rootView.getId()) != null;
    }

    @Override
    public void onClick(View v) {
        // The agent's enter and end calls bracket the click handling and stay paired around the
        // switch.
        MethodInfo.onClickEventEnter(v, InspirationsPopupDialog.class);
        switch (v.getId()) {
            /*点击列表外背景*/
            case R.id.root_view:
                dismiss();
                break;
            /*点击创建集*/
            case R.id.view_create_set:
                if (listener != null) {
                    listener.onInspirationCreate();
                }
                break;

        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onItemClick(View view, int pos, InspirationPictureBean bean) {
        if (listener != null) {
            // Only the bean is forwarded; the view and the position are dropped.
            listener.onClickItemonInspiration(bean);
        }
    }

    public void setOnClickInspirationItemListener(OnClickInspirationItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        if (!isShowing()) {
            // Returns to the first row when the overlay reopens with data from an earlier load.
            if (!dataList.isEmpty()) {
                rlList.scrollToPosition(0);
            }
            ViewGroup viewGroup = rootViewGrout;
            viewGroup.addView(rootView);
            // Fetches the collections again on every opening.
            apiListAlbum();
        }
    }

    public interface OnClickInspirationItemListener {
        void onClickItemonInspiration(InspirationPictureBean inspirationPictureBean);

        void onInspirationCreate();

        void onInspirationDialogDismiss();
    }
}
