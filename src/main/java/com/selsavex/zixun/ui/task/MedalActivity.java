/*
 * Shows the user's medals: a header with portrait and nickname, and a list of medal rows loaded
 * through MedalPresenter. initData sizes the status-bar spacer, fills the header from the stored
 * user and sets up row taps. The medal response handled in initViews sets the name and portrait
 * again from the server data. When the honor list is not empty, it also installs an adapter with a
 * footer hint. Tapping an active medal opens the medal_rule page.
 */
package com.selsavex.zixun.ui.task;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.ActivityInjector;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.MedalPresenter;
import com.selsavex.zixun.MedalView;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.PageRouter;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.model.task_center.MedalBean;
import com.selsavex.zixun.model.task_center.MedalEntity;
import com.selsavex.zixun.model.task_center.MedalResult;
import com.selsavex.zixun.model.user.UserEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.meitu.R;

public class MedalActivity extends BaseActivity<MedalPresenter> implements MedalView {
    @BindView(R.id.view)
    public View mStatusBarView;

    @BindView(R.id.portrait)
    public JiaSimpleDraweeView mPortrait;
    @BindView(R.id.nick_name)
    public TextView mNickName;
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_medal;
    }

    @Override
    public void initViews() {
        presenter = new MedalPresenter(this);
        // The failure callback is empty, so the header keeps the stored user values and the list
        // stays without an adapter.
        presenter.loadMedals(new RemoteCallbacks.JiaResultCallback<MedalResult, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(MedalResult result) {
                // A response with no result changes nothing on screen.
                if(result.getResult() != null) {
                    MedalEntity medal = result.getResult();
                    mNickName.setText(medal.getNickName());
                    mPortrait.setImageUrl(medal.getPhotoUrl());
                    if (medal.getHonorList() != null && !medal.getHonorList().isEmpty()) {
                        // The adapter is set only when there are honors; with an empty or null
                        // list no adapter is installed.
                        mRecyclerView.setAdapter(new BaseQuickAdapter<MedalBean, BaseViewHolder>(R.layout.grid_row_medal_item_layout, medal.getHonorList()) {
                            @Override
                            public void convert(BaseViewHolder helper, MedalBean item) {
                                ((JiaSimpleDraweeView)helper.getView(R.id.row_image)).setImageUrl(item.getHonorIcon());
                                TextView name = helper.getView(R.id.row_title);
                                name.setText(item.getHonorName());
                                // Status 1 selects both the title and the tip, so that
                                // selected-state styling can mark active medals.
                                name.setSelected(item.getStatus() == 1);
                                TextView tip = helper.getView(R.id.row_des);

                                //激活状态
                                if (item.getStatus() == 1) {
                                    tip.setSelected(true);
                                    // Active medals show the start date on the first line and the
                                    // expiration date on the second.
                                    tip.setText(String.format("%1$s获得\n有效期：%2$s", item.getStartDate(), item.getExpirationDate()));
                                } else {
                                    tip.setSelected(false);
                                    tip.setText(item.getHonorTips());
                                }
                            }
                        });
                    }


                    // The footer text spans the full width, with 25dp of padding above and 33dp
                    // below, centered and at size 12.
                    TextView pipeiyoutu = new TextView(getContext2());
                    pipeiyoutu.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    pipeiyoutu.setPadding(0, DensityUtils.dpToPx(25), 0, DensityUtils.dpToPx(33));
                    pipeiyoutu.setGravity(Gravity.CENTER_HORIZONTAL);
                    pipeiyoutu.setText("快来解锁勋章\n获取您的专属荣耀彰显吧");
                    pipeiyoutu.setTextColor(ColorUtils.getColor(getContext2(), R.color.color_999999));
                    pipeiyoutu.setTextSize(12);
                    // The footer needs an adapter to attach to, so with no honors the hint text is
                    // not shown.
                    if (mRecyclerView.getAdapter() != null) {
                        ((BaseQuickAdapter)mRecyclerView.getAdapter()).addFooterView(pipeiyoutu);
                    }
                }
            }

            @Override
            public void onRemoteResultFail(java.lang.Error e) {}
        });
    }

    @Override
    public String getPageName() {
        return "page_medal";
    }

    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @Override
    public void initData() {
        // The spacer takes the status bar's height so that the content starts below the status
        // bar, which initStatusBar makes transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mStatusBarView = findViewById(R.id.view);
            mStatusBarView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mStatusBarView.getLayoutParams();
            layoutParams.height = DensityUtils.getStatusBarHeight(this);
            mStatusBarView.setLayoutParams(layoutParams);
        }


        // loadUser is called twice; the second call supplies the values shown.
        if(AppPrefs.loadUser() != null) {
            UserEntity user = AppPrefs.loadUser();
            mPortrait.loadImage(user.getAbsolute_face_image_url(), false);
            mNickName.setText(user.getNike_name());
        }

        mRecyclerView.setHasFixedSize(true);
        // The listener is attached to the RecyclerView itself, so it also works with the adapter
        // that the medal response sets later.
        mRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null and type checks skip any tapped position that does not hold a
                // MedalBean.
                if(adapter.getItem(position) != null && adapter.getItem(position) instanceof MedalBean) {
                    // Only active medals, with status 1, open the rule page; taps on other rows do
                    // nothing.
                    if(((MedalBean)adapter.getItem(position)).getStatus() == 1) {
                        PageRouter.getInstance().openPage(getSupportFragmentManager(), "medal_rule");
                    }
                }
            }
        });
    }

    @Override
    public void initStatusBar() {
        // A transparent status bar is why initData sizes the spacer view to the status bar height.
        ActivityInjector.setStatusBarTransparent(this, true);
    }
}
