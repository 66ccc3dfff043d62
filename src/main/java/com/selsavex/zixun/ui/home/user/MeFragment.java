/*
 * Runs the "me" tab screen. MePresenter is created in initPresenter and loads header, statistics
 * and reservation data, and it calls back through the MeView methods here, which fill texts and
 * switch whole sections on or off for the logged-in and logged-out states. Taps go through one
 * ButterKnife click handler that mostly hands off to the presenter; the avatar and message entries
 * check login first, and the scan entry asks for camera permission before opening the scanner,
 * whose result is opened in WebActivity. An AppBar offset listener turns the scroll position into
 * appBarState, and updateToolbarStyle uses it to swap icon colours and the status bar style. The
 * login entity is fetched again on ʿᐧ and on LoginStateEvent, then cached and shown by
 * updateUserInfo.
 */
package com.selsavex.zixun.ui.home.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.zxing.client.android.CaptureActivity;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.EasyPermissions;
import com.selsavex.zixun.FragmentTransactionCompat;
import com.selsavex.zixun.LoginStateEvent;
import com.selsavex.zixun.LoginUtils;
import com.selsavex.zixun.MePresenter;
import com.selsavex.zixun.MeView;
import com.selsavex.zixun.ModelCallback;
import com.selsavex.zixun.NumberFormatUtils;
import com.selsavex.zixun.AfterPermissionGranted;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.ColorCompat;
import com.selsavex.zixun.DimenUtils;
import com.selsavex.zixun.ReservationRefreshEvent;
import com.selsavex.zixun.UnreadMessageEvent;
import com.selsavex.zixun.UserCache;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.model.LoginEntity;
import com.selsavex.zixun.model.user.MeReservationEntity;
import com.selsavex.zixun.ui.AccountManagerActivity;
import com.selsavex.zixun.ui.user.MessageActivity;
import com.quavavo.meitu.R;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * 我家
 */
public class MeFragment extends BaseMvpFragment<MePresenter> implements MeView, EasyPermissions.PermissionCallbacks {
    /********************************************************************
     * view init
     *********************************************************************/
    @BindViews({R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4})
    public List<TextView> mIconTvs;

    @BindView(R.id.img_head)
    public JiaSimpleDraweeView imgHead;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_edit)
    public TextView tvEdit;

    @BindView(R.id.ly_go_userinfo)
    public FrameLayout lyGoUserinfo;

    @BindView(R.id.tv_card_desc)
    public TextView tvCardDesc;
    @BindView(R.id.layout_item_card)
    public LinearLayout layoutItemCard;
    @BindView(R.id.tv_order_desc)
    public TextView tvOrderDesc;
    @BindView(R.id.layout_item_order)
    public LinearLayout layoutItemOrder;
    @BindView(R.id.tv_reservation_desc)
    public TextView tvReservationDesc;
    @BindView(R.id.layout_item_reservation)
    public LinearLayout layoutItemReservation;
    @BindView(R.id.layout_site)
    public View layoutSite;
    @BindView(R.id.layout_item_parent_card)
    public View layoutItemParentCard;
    /**
     * Bound to a view with a generic id but used only for the coin count, which showStatistics
     * writes even when it is 0.
     */
    @BindView(R.id.text_view1)
    public TextView tvCoinCount;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.iv_message)
    public ImageView ivMessage;

    @BindView(R.id.tv_attention_count)
    public TextView tvAttentionCount;
    @BindView(R.id.tv_collect_count)
    public TextView tvCollectCount;
    @BindView(R.id.tv_comment_count)
    public TextView tvCommentCount;
    @BindView(R.id.tv_works_count)
    public TextView tvWorksCount;
    @BindView(R.id.layout_protection)
    public View mLayoutProtection;
    /**
     * ConstraintLayout Group, so one visibility call shows or hides every view it references
     * together; shown only in the logged-in state.
     */
    @BindView(R.id.group1)
    public Group mGroup;

    @BindView(R.id.tool_bar)
    public Toolbar mToolbar;

    @BindView(R.id.ly_qsearch)
    public RelativeLayout lyQsearch;

    @BindView(R.id.tv_unread_count)
    public TextView tvUnreadCount;
    @BindView(R.id.tv_level)
    public TextView tvLevel;

    /**
     * Spacer above the toolbar whose height initView sets to the status bar height.
     */
    @BindView(R.id.status_bar_view)
    public View statusBarView;

    @BindView(R.id.ly_set)
    public RelativeLayout lySet;
    @BindView(R.id.iv_setting)
    public ImageView ivSetting;

    @BindView(R.id.appbar_layout)
    public AppBarLayout appbarLayout;
    @BindView(R.id.ly_message)
    public ConstraintLayout lyMessage;
    @BindView(R.id.layout_about_dalderix)
    public LinearLayout layoutAboutDalderix;
    @BindView(R.id.layout_feedback)
    public LinearLayout layoutFeedback;
    @BindView(R.id.layout_join_us)
    public LinearLayout layoutJoinUs;
    /********************************************************************
     * view init end
     *********************************************************************/

    public Unbinder unbinder;

    /**
     * Toolbar style state: 1 means transparent toolbar with white icons, 0 means white toolbar
     * with black icons. Starts at 0 and is recomputed on every AppBar offset change.
     */
    public int appBarState = 0;

    /**
     * Set to true in initView, once the views are ready; until then updateToolbarStyle does
     * nothing.
     */
    public boolean toolbarStyleReady = false;

    /**
     * Stays null until a fetchLoginEntity call succeeds, and a failed fetch keeps the old value;
     * while it is null, updateUserInfo does nothing.
     */
    public LoginEntity mLoginEntity;

    @Override
    public BaseMvpFragment getFragment() {
        return MeFragment.this;
    }

    @Override
    public String getTabTag() {
        return "tab_wojia";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initPresenter() {
        // start() runs again whenever a ReservationRefreshEvent arrives, so the presenter must
        // tolerate repeated starts.
        presenter = new MePresenter(this);
        presenter.start();
    }

    @Override
    public void initView() {
        // From KitKat on, the spacer is made visible and given the real status bar height so the
        // toolbar sits below it; on older versions it keeps its layout values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = DimenUtils.getStatusBarHeight(getActivity());
            statusBarView.setLayoutParams(layoutParams);
        }
        initTabIcons();
        // Set only after the views are bound and the icons are in place, so updateToolbarStyle
        // calls made before this point return at once.
        toolbarStyleReady = true;

        // verticalOffset is 0 or negative. Example with a total scroll range of 600 and an AppBar
        // height of 900: an offset of 0 gives 1; -200 gives 1; -400 gives 0 because 400 > 900/3 =
        // 300; -600 gives 0 because it reaches the full range. Integer division is used for the
        // third.
        appbarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (verticalOffset == 0) {
                appBarState = 1;
            } else {
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    appBarState = 0;
                } else if (Math.abs(verticalOffset) > appbarLayout.getHeight() / 3) {
                    appBarState = 0;
                } else {
                    appBarState = 1;
                }
            }
            // Called on every offset event, even when the state did not change, so the icons and
            // colours are set again each time.
            updateToolbarStyle(appBarState);
        });
    }


    @Override
    public void loadData() {
        // The two presenter loads report back through showStatistics and the other view callbacks.
        // updateUserInfo only draws from an entity that is already cached, so it is a no-op before
        // the first successful fetch.
        presenter.loadHeaderData();
        presenter.loadStatistics();
        updateUserInfo();
    }

    public final void updateToolbarStyle(int appBarState) {
        if (!toolbarStyleReady) {
            return;
        }
        //AppBar完全展开
        if (appBarState == 1) {
            // The icon and toolbar changes are skipped when ivSetting is null, for example once
            // the unbinder has cleared the bindings. The status bar style below is still applied.
            if (ivSetting != null) {
                ivSetting.setImageResource(R.drawable.icon_me_set_while);
                ivSearch.setImageResource(R.drawable.icon_me_qsearch_while);
                ivMessage.setImageResource(R.drawable.icon_me_message_white);
                tvUnreadCount.setBackgroundResource(R.drawable.shape_round_242121_8d);
                mToolbar.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.transparent));
            }
            setStatusBarDark(false);
        }
        //Toolbar完全展开
        else if (appBarState == 0) {
            if (ivSetting != null) {
                ivSetting.setImageResource(R.drawable.icon_me_set_black);
                ivSearch.setImageResource(R.drawable.icon_me_qsearch_black);
                ivMessage.setImageResource(R.drawable.icon_me_message_black);
                tvUnreadCount.setBackgroundResource(R.drawable.shape_round_ee2d1b_8d);
                mToolbar.setBackgroundColor(ColorCompat.getColor(getContext(), R.color.color_white));
            }
            setStatusBarDark(true);
        }
    }


    /**
     * One handler serves every id listed in the annotation and dispatches on view.getId(); an id
     * that has no case reaches default and nothing happens.
     */
    @OnClick({R.id.ly_qsearch, R.id.ly_set, R.id.button1, R.id.ly_message, R.id.tv_1, R.id.tv_2, R.id.tv_3, R.id.tv_4,
            R.id.layout_item_wallet, R.id.layout_item_card, R.id.layout_item_order, R.id.layout_item_reservation,R.id.layout_about_dalderix,R.id.layout_join_us,
            R.id.house_info_view, R.id.ly_go_userinfo,R.id.layout_feedback,R.id.layout_protection,2131297817,2131297870,R.id.img_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_name:
                presenter.onNameClicked();
                break;
            case R.id.img_head:
                // A logged-in user goes straight to account management; otherwise the presenter
                // handles the login request.
                if(LoginUtils.isLoggedIn() ) {
                    AccountManagerActivity.start(getContext());
                } else {
                    presenter.onLoginRequested();
                }
                break;
            case R.id.house_info_view:
                presenter.onHouseInfoClicked();
                break;
            case R.id.layout_join_us:
                presenter.onJoinUsClicked();
                break;
            case R.id.layout_about_dalderix:
                presenter.onAboutClicked();
                break;
            case R.id.layout_feedback:
                presenter.onFeedbackClicked();
                break;
            case R.id.layout_protection:
                presenter.onProtectionClicked();
                break;
            case R.id.ly_go_userinfo:
                presenter.onUserInfoClicked();
                break;
            case R.id.layout_item_card:
                presenter.onCardClicked();
                break;
            case R.id.layout_item_order:
                presenter.onOrderClicked();
                break;
            case R.id.layout_item_reservation:
                presenter.onReservationItemClicked();
                break;
            case R.id.layout_item_wallet:
                presenter.onWalletClicked();
                break;
            case R.id.ly_qsearch:
                // Goes through the permission check rather than opening the scanner directly.
                onScanClicked();
                break;
            case R.id.ly_message:
                // Same login gate as the avatar: the message list opens only for a logged-in user.
                if (LoginUtils.isLoggedIn()) {
                    startActivity(new Intent(getContext(), MessageActivity.class));
                } else {
                    presenter.onLoginRequested();
                }
                break;
            case R.id.ly_set:
                presenter.onSettingClicked();
                break;
            case R.id.button1:
                presenter.onButton1Clicked();
                break;
            case R.id.tv_1:
                presenter.onIcon1Clicked();
                break;
            case R.id.tv_2:
                presenter.onIcon2Clicked();
                break;
            case R.id.tv_3:
                presenter.onIcon3Clicked();
                break;
            case R.id.tv_4:
                presenter.onIcon4Clicked();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoggedOut() {
        // Returns the header to a sign-in prompt and clears the avatar with an empty URI. It hides
        // every logged-in-only section, including the level, the unread badge and the reservation
        // container fl_zxjd.
        tvName.setText("登录星屋");
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText("享个性化装修服务");
        tvEdit.setPadding(0, 0, DimenUtils.dpToPx(5.0F), 0);
        tvEdit.setBackground(null);
        imgHead.setImageURI("");
        layoutSite.setVisibility(View.GONE);
        layoutItemParentCard.setVisibility(View.GONE);
        lyGoUserinfo.setVisibility(View.GONE);
        mLayoutProtection.setVisibility(View.GONE);
        mGroup.setVisibility(View.GONE);
        tvLevel.setVisibility(View.GONE);
        tvUnreadCount.setVisibility(View.GONE);
        findViewById(R.id.fl_zxjd).setVisibility(View.GONE);
    }

    @Override
    public void showLoggedIn() {
        // Only changes visibility; the name and avatar come later through showUserHeader, and the
        // level only appears in showStatistics. layoutSite is hidden in both states.
        tvEdit.setVisibility(View.GONE);
        layoutSite.setVisibility(View.GONE);
        layoutItemParentCard.setVisibility(View.VISIBLE);
        lyGoUserinfo.setVisibility(View.VISIBLE);
        mLayoutProtection.setVisibility(View.VISIBLE);
        findViewById(R.id.fl_zxjd).setVisibility(View.VISIBLE);
        mGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUserHeader(String url, String name) {
        // The second argument passed to JiaSimpleDraweeView.setImageUrl is fixed to false for the
        // avatar.
        imgHead.setImageUrl(url, false);
        tvName.setText(name);
    }

    @Override
    public void showStatistics(String cardDesc, String orderDesc, String reservationDesc,
                               int collect, int attention, int comment, int works, int coinCount, String level) {
        tvCardDesc.setText(cardDesc);
        tvOrderDesc.setText(orderDesc);
        tvReservationDesc.setText(reservationDesc);
        // Counts that are 0 or negative hide their view instead of showing a zero.
        setCountText(tvCollectCount, collect);
        setCountText(tvAttentionCount, attention);
        setCountText(tvCommentCount, comment);
        setCountText(tvWorksCount, works);
        tvCoinCount.setText(String.valueOf(coinCount));
        tvLevel.setVisibility(View.VISIBLE);
        tvLevel.setText(level);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK with request code 1002, the code toScan uses for the scanner, is handled
        // here. A null data intent is ignored, and every other combination goes to super.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 1002) {
                    if (data != null) {
                        //扫描到的二维码内容
                        String qrUrl = data.getStringExtra(Intent.EXTRA_TEXT);
                        // The scanned text from EXTRA_TEXT is shown as a toast, then passed as-is
                        // to WebActivity.createIntent.
                        Toast.makeText(getContext(), qrUrl, Toast.LENGTH_SHORT).show();
                        startActivity(WebActivity.createIntent(getActivity(), qrUrl));
                    }
                } else {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * 122 matches the request code that onScanClicked passes to
     * EasyPermissions.requestPermissions. 1002 ties the scanner result to the check in
     * onActivityResult.
     */
    @AfterPermissionGranted(122)
    private void toScan() {
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        startActivityForResult(intent, 1002);
    }

    public void onScanClicked() {
        // With camera access already granted the scanner opens at once; otherwise permission is
        // requested with the rationale string under code 122.
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            toScan();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera_and_phone_storage)
                    , 122, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Checks the camera permission again, and only if it is still missing shows an
        // AppSettingsDialog built with a fixed text via ʽ and the permissions_need_prompt string
        // via ʼ.
        if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.CAMERA)) {
            new AppSettingsDialog
                    .Builder(MeFragment.this)
                    .ʽ("照相机权限已被您拒绝")
                    .ʼ(R.string.permissions_need_prompt)
                    .build()
                    .show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the view that super.onCreateView returns, so the @BindView fields are null
        // before this line. The Unbinder is kept so ʿʽ can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void ʿʽ() {
        super.ʿʽ();
        // The null check covers the case where binding never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void ʿᐧ() {
        super.ʿᐧ();
        // Refreshes only for a logged-in user: the presenter's onResume, then a new login entity
        // fetch. A logged-out screen is left as it is.
        if (LoginUtils.isLoggedIn()) {
            presenter.onResume();
            fetchLoginEntity();
        }
    }

    @Override
    public void onEventReceived(Object event) {
        // Unread type 3 hides the badge and type 2 shows it with the event's count text; any other
        // type leaves it unchanged. A reservation refresh restarts the presenter, and a login
        // state change fetches the entity again.
        if (event instanceof UnreadMessageEvent) {
            UnreadMessageEvent unreadMessageEvent = ((UnreadMessageEvent) event);
            switch (unreadMessageEvent.getType()) {
                case 3:
                    tvUnreadCount.setVisibility(View.GONE);
                    break;
                case 2:
                    tvUnreadCount.setVisibility(View.VISIBLE);
                    tvUnreadCount.setText(unreadMessageEvent.getCountText());
                    break;
            }
        } else if (event instanceof ReservationRefreshEvent) {
            presenter.start();
        } else if (event instanceof LoginStateEvent) {
            fetchLoginEntity();
        }
    }

    public final void fetchLoginEntity() {
        // Does nothing when logged out. On success the result replaces mLoginEntity and is drawn
        // at once; the failure callback is empty, so the previous entity and header stay.
        if (LoginUtils.isLoggedIn()) {
            presenter.loadLoginEntity(new ModelCallback.RemoteResultCallback<com.selsavex.zixun.model.LoginEntity, Error>() {
                @Override
                public void onRemoteResultSuccess(LoginEntity result) {
                    mLoginEntity = result;
                    updateUserInfo();
                }

                @Override
                public void onRemoteResultFail(Error error) {

                }
            });
        }
    }

    public final void initTabIcons() {
        // The icon at array position i becomes the top drawable of mIconTvs i. If the array has no
        // resource at that position, getResourceId returns 0 and no drawable is set.
        TypedArray icons = getResources().obtainTypedArray(R.array.wojia_icons);
        for (int index = 0; index < mIconTvs.size(); index++) {
            mIconTvs.get(index).setCompoundDrawablesWithIntrinsicBounds(0, icons.getResourceId(index, 0), 0, 0);
        }
    }

    public final void setCountText(TextView textView, int count) {
        // Example: a count of 12 is shown as NumberFormatUtils.format(12) and made visible, while
        // a count of 0 hides the view.
        if (count > 0) {
            textView.setText(NumberFormatUtils.format(count));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideReservationContainer() {
        // Hides the container that showReservation fills.
        findViewById(R.id.fl_zxjd).setVisibility(View.GONE);
    }

    public final void setStatusBarDark(boolean darkStatusBar) {
        // Returns when the fragment is not attached, since the window comes from the activity.
        if (getActivity() == null) {
            return;
        }
        // Only applied from Android M on. setSystemUiVisibility replaces the whole flag set, so
        // the false branch also clears LIGHT_STATUS_BAR and gives light status bar icons over the
        // transparent toolbar; true gives dark icons over the white toolbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getActivity() != null && getActivity().getWindow() != null) {
            View decor = getActivity().getWindow().getDecorView();
            if (darkStatusBar) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decor.setSystemUiVisibility(option);
            }
        }
    }

    public final void updateUserInfo() {
        // Saves to UserCache whenever the entity is successful and isLoggedIn() holds, even when
        // the user info is incomplete. The header is changed only when both the nickname and the
        // photo URL are non-empty.
        if (mLoginEntity != null && mLoginEntity.isSuccess() && isLoggedIn()) {
            UserCache.save(mLoginEntity);
            if (mLoginEntity.getUserInfo() == null || TextUtils.isEmpty(mLoginEntity.getUserInfo().getNickName())
                    || TextUtils.isEmpty(mLoginEntity.getUserInfo().getPhotoUrl())) {
                return;
            }
            showUserHeader(mLoginEntity.getUserInfo().getPhotoUrl(), mLoginEntity.getUserInfo().getNickName());
        }
    }

    @Override
    public void showReservation(MeReservationEntity entity) {
        findViewById(R.id.fl_zxjd).setVisibility(View.VISIBLE);
        // A transaction from ʻי().ˑ() replaces the contents of fl_zxjd with a new
        // MeReservationFragment built from the entity each time.
        FragmentTransactionCompat ft = ʻי().ˑ();
        Fragment fragment = MeReservationFragment.newInstance(entity);
        // The replace and commit run only when ʾʽ() on the newly built fragment returns false.
        if (!fragment.ʾʽ()) {
            ft.replace(R.id.fl_zxjd, fragment);
            ft.commit();
        }
        // The click listener is set again on every call, and a tap anywhere on the container goes
        // to the presenter's reservation detail handler.
        findViewById(R.id.fl_zxjd).setOnClickListener(this::onReservationClicked);
    }


    private void onReservationClicked(View v) {
        presenter.onReservationDetailClicked();
    }
}
