/*
 * Runs a step-by-step preference flow in which the user picks a decoration stage, a house type and
 * decoration styles, each on its own fragment page. Fragments post PreferenceEvent objects to
 * onEvent, which writes each choice into the shared userLabel and pushes the next page through
 * switchFragment, so every page adds one back-stack entry. At start it also asks for fine
 * location, and a located city is stored only when its pinyin differs from the saved one. The flow
 * ends when styles are chosen or the right header text is tapped: preferences go through the
 * presenter, and openNextPage starts the ad or home screen and finishes this activity.
 */
package com.selsavex.zixun.ui.userpreference;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selsavex.zixun.CityStorage;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.HomeIntentFactory;
import com.selsavex.zixun.HouseInfoView;
import com.selsavex.zixun.DecorationStageFragment;
import com.selsavex.zixun.DecoratingFragment;
import com.selsavex.zixun.HouseTypeFragment;
import com.selsavex.zixun.LocationHelper;
import com.selsavex.zixun.PreferenceEvent;
import com.selsavex.zixun.RationaleDialog;
import com.selsavex.zixun.UserPreferencePresenter;
import com.selsavex.zixun.model.AdEntity;
import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.model.user.UserLabelEntity;
import com.selsavex.zixun.ui.AdPageActivity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.meitu.R;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class UserPreferenceActivity extends BaseActivity<UserPreferencePresenter> implements HouseInfoView, EasyPermissions.PermissionCallbacks {

    public UserLabelEntity userLabel;
    public StageFragment stageFragment;
    public LocationHelper.LocationCallback locationListener;

    /**
     * Runs directly when permission is already held, and EasyPermissions calls it again once
     * request 124 is granted; the listener is kept in a field so onCitySelected and onDestroy can
     * tell whether location is still running.
     */
    @AfterPermissionGranted(124)
    private void locate() {
        locationListener = city -> {
            onCitySelected(city);
        };
        LocationHelper.getInstance().startLocationWithCallback(locationListener);
    }

    private void onBackNavClick(View view) {
        onBackPressed();
    }

    /**
     * Commits whatever has been chosen so far, even if some pages were never reached, and then
     * leaves the flow.
     */
    private void onNextClick(View view) {
        presenter.commitPreferences();
        openNextPage();
    }

    private void onCitySelected(CityInfo city) {
        // A null city leaves the listener set and location running, so in that case only onDestroy
        // stops it.
        if (city == null) {
            return;
        }
        // The city is saved only when it differs from the stored city pinyin;
        // location is stopped either way.
        if (!city.getPinyin().equalsIgnoreCase(AppPrefs.getCityPinyin())) {
            CityStorage.saveCity(city);
        }
        // Clearing the field marks location as finished, so onDestroy does not stop it a second
        // time.
        locationListener = null;
        LocationHelper.getInstance().stopLocation();
    }

    private void requestLocationPermission() {
        // Request code 124 must match @AfterPermissionGranted on locate, or a grant would not call
        // locate again.
        EasyPermissions.requestPermissions(this, getString(R.string.rationale_location), 124, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_label;
    }

    @Override
    public void onBackPressed() {
        // Each page is one back-stack entry, so with only the stage page left, back closes the
        // activity instead of popping to an empty container.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            if (getSupportFragmentManager().getBackStackEntryCount() == 2) {
                //在返回到阶段界面
                setNavIconVisibility(View.INVISIBLE);
                setLeftHeadEnabled(false);
            }
            super.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    public UserLabelEntity getUserLabel() {
        // Exposes the label that onEvent fills; it is null until initViews creates it.
        if (userLabel != null) {
            return userLabel;
        }
        return null;
    }

    @Override
    public void onEvent(Object event) {
        // Events of any other class or type are ignored, and an empty payload returns without
        // changing the page.
        if (event instanceof PreferenceEvent) {
            PreferenceEvent preferenceEvent = (PreferenceEvent) event;
            switch (preferenceEvent.getType()) {
                // decoration stage chosen
                case 0:
                    if (TextUtils.isEmpty(preferenceEvent.getStage())) return;
                    // A stage equal to R.string.decorating opens its own page and is not stored in
                    // userLabel; any other stage is stored before the decoration stage page opens.
                    if (preferenceEvent.getStage().equals(getString(R.string.decorating))) {
                        showDecorating();
                    } else {
                        userLabel.setDecorationStage(preferenceEvent.getStage());
                        showDecorationStage();
                    }
                    break;
                // decoration styles chosen
                case 1:
                    // Styles are the last step: a non-empty list is stored, committed and the
                    // activity is left at once.
                    if (preferenceEvent.getStyleList() == null || preferenceEvent.getStyleList().isEmpty()) return;
                    userLabel.setDecorationStyleList(preferenceEvent.getStyleList());
                    presenter.commitPreferences();
                    openNextPage();
                    break;
                // house type chosen
                case 2:
                    if (TextUtils.isEmpty(preferenceEvent.getHouseType())) return;
                    userLabel.setHouseType(preferenceEvent.getHouseType());
                    showHouseType();
                    break;
            }
        }
    }


    @Override
    public void initViews() {
        // onEvent writes to userLabel without null checks, so it must exist before any fragment
        // posts an event.
        userLabel = new UserLabelEntity();
        presenter = new UserPreferencePresenter(this);
    }

    @Override
    public void initData() {
        // If permission is missing, the dialog offers the request; its second action is empty, so
        // declining leaves location off.
        checkAndLocate();

        //set status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int color = ContextCompat.getColor(this, R.color.color_white);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
        // nav
        hideLogo();
        setHeadBackgroundColor(R.color.color_white);
        setNavIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_nav));
        // The first page is the stage page, so the back control starts hidden and disabled;
        // onBackPressed hides it again when returning there.
        setLeftHeadEnabled(false);
        setNavIconVisibility(View.INVISIBLE);
        setLeftHeadClickListener(this::onBackNavClick);
        // load first page
        showStage();
        setRightText("跳过");
        // The dimension is truncated to whole pixels for the padding between the text and its
        // arrow.
        getRightText().setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp6));
        getRightText().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
        setRightTextColor(R.color.color_999999);
        setRightHeadClickListener(this::onNextClick);
    }

    /**
     * Replace plus addToBackStack makes every shown page one back-stack entry, which onBackPressed
     * counts; the same slide animations are used for forward and pop.
     */
    public final void switchFragment(Fragment fragment) {
        FragmentTransaction transactor = getSupportFragmentManager().beginTransaction();
        transactor.setCustomAnimations(
                R.anim.slide_right_in,
                R.anim.slide_right_out,
                R.anim.slide_right_in,
                R.anim.slide_right_out
        );
        transactor.replace(R.id.container, fragment);
        transactor.addToBackStack(null);
        transactor.commit();
    }

    public final void checkAndLocate() {
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            RationaleDialog.show(this, R.string.permission_request_tips_location, this::requestLocationPermission, () -> {});
        } else {
            locate();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * With no stored ad or a blank image URL it goes home; round type 1 always shows the ad page,
     * and other types show it only while the ad id's boolean pref is false, e.g. type 2 with the
     * pref true goes home.
     */
    public void openNextPage() {
        Intent intent;
        AdEntity.AdItem adItem = AppPrefs.loadAdItem(getContext2());
        if (adItem == null || TextUtils.isEmpty(adItem.getImageUrl())) {
            intent = HomeIntentFactory.createIntent(getContext2());
        } else {
            if (adItem.getRoundType() == 1 || !AppPrefs.getBooleanPref(adItem.getId())) {
                intent = AdPageActivity.createIntent(getContext2(), adItem.getAddress(), adItem.getId());
            } else {
                intent = HomeIntentFactory.createIntent(getContext2());
            }
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
        // Finishing removes this activity, so back from the next screen does not return to the
        // flow.
        finish();
    }

    public final void showDecorationStage() {
        switchFragment(DecorationStageFragment.newInstance());
    }

    public final void showDecorating() {
        switchFragment(DecoratingFragment.newInstance());
    }

    public final void showStage() {
        stageFragment = StageFragment.newInstance();
        switchFragment(stageFragment);
    }

    public final void showHouseType() {
        switchFragment(HouseTypeFragment.newInstance());
    }

    public HashMap getStatParams() {
        return null;
    }

    @Override
    public String getPageName() {
        return "page_preference";
    }

    @Override
    public void onDestroy() {
        // A non-null listener means no city has arrived yet, so location is stopped here to end
        // the callback.
        if (locationListener != null) {
            locationListener = null;
            LocationHelper.getInstance().stopLocation();
        }
        super.onDestroy();
    }


}
