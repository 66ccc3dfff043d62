/*
 * Screen where the user fills in seven house-detail rows and submits them. On start it loads saved
 * preferences through the presenter and copies each non-empty value into its row. Rows are edited
 * in place, through wheel pickers, through an address dialog, or by starting
 * PreferAndStageActivity and reading its result. collectParams reads all seven rows back by their
 * index in SECTION_IDS. On submit, a successful result shows a dialog whose dismissal posts
 * refresh events and routes onward.
 */
package com.selsavex.zixun.ui.userpreference;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.AddressSelectFragment;
import com.selsavex.zixun.AppEventBus;
import com.selsavex.zixun.ConfigurableFlag;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.HomeRefreshEvent;
import com.selsavex.zixun.KeyboardUtils;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.PermissionRequest;
import com.selsavex.zixun.PermissionHelper;
import com.selsavex.zixun.RationaleDialog;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.UserPreferencePresenter;
import com.selsavex.zixun.HouseInfoView;
import com.selsavex.zixun.model.user.BaseRedPacketEntity;
import com.selsavex.zixun.model.user.UserLabelEntity;
import com.selsavex.zixun.model.user.UserPreferenceInfoEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.userpreference.fragment.HouseInfoAsyncDialogFragment;
import com.selsavex.zixun.widget.ArrayWheelPicker;
import com.quavavo.meitu.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

public class ImproveHouseInfoActivity extends BaseActivity<UserPreferencePresenter>
        implements HouseInfoView, View.OnFocusChangeListener, com.selsavex.zixun.AddressSelectFragment.OnAddressSelectListener, PermissionHelper.PermissionCallbacks {

    /**
     * The position of each id here is the row index used by initData and collectParams: index 4 is
     * the building-name edit field and index 5 the area field.
     */
    public static final int[] SECTION_IDS = {R.id.section1, R.id.section2, R.id.section3,
            R.id.section4, R.id.section5, R.id.section6, R.id.section7};

    @BindView(R.id.icon_4999)
    public TextView mCouponTv;
    @BindView(R.id.tv_more)
    public TextView mMoreTv;

    /**
     * Created lazily on the first showHouseTypePicker call and reused afterwards.
     */
    public ArrayWheelPicker<String> houseTypePicker;
    public ArrayWheelPicker<String> decorationTypePicker;

    @Override
    public int getLayoutId() {
        return R.layout.activity_improve_house_info;
    }


    @Override
    public void initViews() {
        presenter = new UserPreferencePresenter(this);
        loadUserPreference();
    }

    @Override
    public void initData() {
        // The coupon hint is hidden once AppPrefs reports it as received.
        mCouponTv.setVisibility(AppPrefs.hasReceived()?View.GONE:View.VISIBLE);
        String[] titles = getResources().getStringArray(R.array.improve_info_items);
        // Titles are matched to rows by index, so the string array may hold at most seven entries,
        // or SECTION_IDS[i] goes out of bounds.
        for(int i = 0; i < titles.length; i++) {
            View section = findViewById(SECTION_IDS[i]);
            ((TextView)section.findViewById(R.id.row_name)).setText(titles[i]);
            if (i == 4) {
                //小区名称
                EditText editText = section.findViewById(R.id.row_edit);
                editText.setHint("请输入所在小区名称");
                editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                // Only this field gets the focus listener that moves the cursor to the end of
                // existing text.
                editText.setOnFocusChangeListener(this);
            }else if (i == 5) {
                //面积
                TextView unitTv = section.findViewById(R.id.row_tag);
                unitTv.setVisibility(View.VISIBLE);
                unitTv.setText("㎡");

                EditText editText = (EditText) section.findViewById(R.id.row_edit);
                editText.setHint("请输入房屋面积");
                // A four-character limit with numeric input caps the area at 9999.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
                editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
        }
    }

    @PermissionRequest(120)
    private void showAddressSelector() {
        // The row's current text, or an empty string, is passed in as the dialog's starting value.
        View section = findViewById(R.id.section4);
        String address = ((TextView) section.findViewById(R.id.row_des)).getText().toString();
        AddressSelectFragment fragment = AddressSelectFragment.newInstance(TextUtils.isEmpty(address)?"":address);
        fragment.show(getDialogFragmentManager(), "address_select");
    }

    @Override
    public HashMap collectParams() {
        HashMap<String, Object> params = new HashMap<>();
        for(int i = 0; i < SECTION_IDS.length; i ++) {
            View section = findViewById(SECTION_IDS[i]);
            switch (i) {
                case 0:
                    //装修阶段
                    TextView tv = (TextView) section.findViewById(R.id.row_des);
                    String stage = tv.getText().toString();
                    params.put("decoration_stage", stage);
                    break;
                case 1:
                    //装修风格
                    tv = (TextView) section.findViewById(R.id.row_des);
                    String joinStyle = tv.getText().toString();
                    // Splits on single spaces, matching the space join in loadUserPreference, so
                    // "A B" becomes ["A","B"]. An empty row yields a one-element list holding an
                    // empty string.
                    params.put("decoration_style_list", Arrays.asList(joinStyle.split(" ")));
                    break;
                case 2:
                    //户型
                    tv = (TextView) section.findViewById(R.id.row_des);
                    params.put("house_type", tv.getText().toString());
                    break;
                case 3:
                    //所在区域
                    tv = (TextView) section.findViewById(R.id.row_des);
                    params.put("district", tv.getText().toString());
                    break;
                case 4:
                    EditText editText = (EditText) section.findViewById(R.id.row_edit);
                    params.put("building_name", editText.getText().toString());
                    break;
                case 5:
                    editText = (EditText) section.findViewById(R.id.row_edit);
                    params.put("area", editText.getText().toString());
                    break;
                case 6:
                    tv = (TextView) section.findViewById(R.id.row_des);
                    params.put("decorate_type", tv.getText().toString());
                    break;
            }
        }
        return params;
    }

    @OnClick({R.id.click_container, R.id.right_btn, R.id.section1, R.id.section2, R.id.section3, R.id.section4,
            R.id.section7, R.id.tv_more})
    public void viewsClick(View view) {
        // Hiding the keyboard and moving focus to the tapped view takes focus away from any edit
        // field first.
        KeyboardUtils.hideKeyboard(getCurrentFocus());
        view.requestFocus();
        switch (view.getId()) {
            case R.id.click_container:
                finish();
                break;
            case R.id.right_btn:
                submitHouseInfo();
                break;
            case R.id.section4:
                // Above API 21 the address dialog goes through the storage permission check; on 21
                // and below it opens directly.
                if (Build.VERSION.SDK_INT > 21) {
                    onAddressClick();
                }else {
                    showAddressSelector();
                }
                break;
            case R.id.section1:
                //我的阶段
                TextView stageTv = (TextView) findViewById(R.id.section1).findViewById(R.id.row_des);
                dismissProgress();
                // The row's current text is passed along, with 0 for this row and 1 for section2.
                // Request codes 1001 and 1002 are matched in onActivityResult.
                startActivityForResult(PreferAndStageActivity.createIntent(this, 0,
                        stageTv.getText().toString()), 1001);
                break;
            case R.id.section2:
                //我的风格
                TextView preferTv = (TextView) findViewById(R.id.section2).findViewById(R.id.row_des);
                dismissProgress();
                startActivityForResult(PreferAndStageActivity.createIntent(this, 1,
                        preferTv.getText().toString()), 1002);
                break;
            case R.id.section3:
                //户型
                showHouseTypePicker();
                break;
            case R.id.section7:
                //装修类型
                showDecorationTypePicker();
                break;
            case R.id.tv_more:
                hideMoreButton();
                break;
        }
    }

    public final void onAddressClick() {
        dismissProgress();
        // With storage permission held the selector opens at once; otherwise a rationale dialog is
        // shown whose action requests the permission under code 120.
        if(PermissionHelper.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            showAddressSelector();
        }else {
            RationaleDialog.show(this, R.string.permission_request_tips_storage, ()->requestStoragePermission());
        }
    }

    private void requestStoragePermission() {
        PermissionHelper.requestPermissions(this, getString(R.string.rationale_phone_storage), 120,
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // OK results for 1001 and 1002 write the returned "label" extra into section1 or section2.
        // Only non-OK results reach super, and OK results with other codes are ignored.
        if(resultCode == RESULT_OK) {
            if(requestCode == 1001) {
                String label = data.getStringExtra("label");
                View view = findViewById(R.id.section1);
                TextView preferTv = view.findViewById(R.id.row_des);
                preferTv.setText(label);
            }else if(requestCode == 1002) {
                String label = data.getStringExtra("label");
                View view = findViewById(R.id.section2);
                TextView preferTv = view.findViewById(R.id.row_des);
                preferTv.setText(label);
            }
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String getPageName() {
        return "page_improve_house_info";
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        // Moving the cursor to the end lets typing continue after the existing text; empty fields
        // are left alone.
        if(focused && view instanceof EditText) {
            EditText editText = (EditText) view;
            if(editText.getText().length() > 0) {
                editText.setSelection(editText.getText().toString().length());
            }
        }
    }

    public final void loadUserPreference() {
        ((UserPreferencePresenter)presenter).loadPreferenceInfo(new RemoteCallbacks.ResultCallback<UserPreferenceInfoEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(UserPreferenceInfoEntity entity) {
                // A null house info leaves every row unchanged. Failures are also ignored, since
                // onRemoteResultFail is empty.
                if(entity.getHouseInfo() != null) {
                    UserLabelEntity houseLabel = entity.getHouseInfo();

                    //装修阶段
                    if(!TextUtils.isEmpty(houseLabel.getDecorationStage())) {
                        TextView preferTv = findViewById(R.id.section1).findViewById(R.id.row_des);
                        preferTv.setText(houseLabel.getDecorationStage());
                    }
                    //装修风格
                    List<String> preferList = houseLabel.getDecorationStyleList();
                    if(preferList != null) {
                        TextView preferTv = findViewById(R.id.section2).findViewById(R.id.row_des);
                        // Styles are joined with single spaces; collectParams splits on the same
                        // separator.
                        preferTv.setText(TextUtils.join(" ", preferList));
                    }
                    //户型
                    if(!TextUtils.isEmpty(houseLabel.getHouseType())) {
                        TextView houseTypeTv = findViewById(R.id.section3).findViewById(R.id.row_des);
                        houseTypeTv.setText(houseLabel.getHouseType());
                    }
                    //区域
                    if(!TextUtils.isEmpty(houseLabel.getDistrict())) {
                        TextView areaTv = findViewById(R.id.section4).findViewById(R.id.row_des);
                        areaTv.setText(houseLabel.getDistrict());
                    }
                    if(!TextUtils.isEmpty(houseLabel.getBuildingName())) {
                        EditText buildNumEt = findViewById(R.id.section5).findViewById(R.id.row_edit);
                        buildNumEt.setText(houseLabel.getBuildingName());
                    }
                    //房屋面积
                    if(!TextUtils.isEmpty(houseLabel.getArea())) {
                        EditText areaEt = findViewById(R.id.section6).findViewById(R.id.row_edit);
                        areaEt.setText(houseLabel.getArea());
                    }
                    //装修类型
                    if(!TextUtils.isEmpty(houseLabel.getDecorateType())) {
                        TextView decorationTypeTv = findViewById(R.id.section7).findViewById(R.id.row_des);
                        decorationTypeTv.setText(houseLabel.getDecorateType());
                    }
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    @Override
    public UserLabelEntity getHouseInfo() {
        return null;
    }

    public final void showHouseTypePicker() {
        // Built once with the house_types array; later calls reuse it, along with its current
        // position.
        if(houseTypePicker == null) {
            houseTypePicker = new ArrayWheelPicker<>(this);
            String[] houseTypes = getResources().getStringArray(R.array.house_types);
            houseTypePicker.setDataArrays(houseTypes);
            houseTypePicker.setItemSelectedListener((data, index) -> onHouseTypeSelected(data, index));
        }
        String houseType = ((TextView)findViewById(R.id.section3).findViewById(R.id.row_des)).getText().toString();
        // Preselects the entry equal to the row's text. If nothing matches, the picker keeps
        // whatever position it last had.
        if(!TextUtils.isEmpty(houseType)) {
            String[] items = houseTypePicker.getDataArray();
            for(int i = 0; i < items.length; i++) {
                if(items[i].equals(houseType)) {
                    houseTypePicker.setCurrentItem(i);
                    break;
                }
            }
        }
        houseTypePicker.showAtLocation(getWindow().getDecorView(),
            Gravity.BOTTOM, 0, 0);
    }

    public final void showDecorationTypePicker() {
        // Same lazy setup and preselection as the house-type picker, using the decoration_types
        // array and section7.
        if(decorationTypePicker == null) {
            decorationTypePicker = new ArrayWheelPicker<>(this);
            String[] types = getResources().getStringArray(R.array.decoration_types);
            decorationTypePicker.setDataArrays(types);
            decorationTypePicker.setItemSelectedListener((data, index) -> onDecorationTypeSelected(data, index));
        }
        String decorationType = ((TextView)findViewById(R.id.section7).findViewById(R.id.row_des)).getText().toString();
        if(!TextUtils.isEmpty(decorationType)) {
            String[] items = decorationTypePicker.getDataArray();
            for(int i = 0; i < items.length; i++) {
                if(items[i].equals(decorationType)) {
                    decorationTypePicker.setCurrentItem(i);
                    break;
                }
            }
        }
        decorationTypePicker.showAtLocation(getWindow().getDecorView(),
            Gravity.BOTTOM, 0, 0);
    }

    private void onHouseTypeSelected(String val, int index) {
        ((TextView)findViewById(R.id.section3).findViewById(R.id.row_des)).setText(houseTypePicker.getDataArray()[index]);
    }

    private void onDecorationTypeSelected(String val, int index) {
        ((TextView)findViewById(R.id.section7).findViewById(R.id.row_des)).setText(decorationTypePicker.getDataArray()[index]);
    }

    @Override
    public void onAddressSelected(String address) {
        ((TextView)findViewById(R.id.section4).findViewById(R.id.row_des)).setText(address);
    }

    public final void submitHouseInfo() {
        // The progress dialog is dismissed via finishAndNotify on success; a failure or an
        // unsuccessful result dismisses it and shows a message.
        showProgressDialog();
        ((UserPreferencePresenter)presenter).updateHouseInfo(new RemoteCallbacks.ResultCallback<BaseRedPacketEntity, Error>() {
            // Called only from the success dialog's dismiss listener. It posts a home refresh
            // event and a true ConfigurableFlag, dismisses progress, then routes through
            // LinkRouter.
            private void finishAndNotify() {
                AppEventBus.getInstance().post(new HomeRefreshEvent());
                AppEventBus.getInstance().post(new ConfigurableFlag(true));
                ImproveHouseInfoActivity.this.dismissProgress();
                LinkRouter.route(ImproveHouseInfoActivity.this);
            }

            @Override
            public void onRemoteResultSuccess(BaseRedPacketEntity entity) {
                if (entity.isSuccess()) {
                    // The null check covers a callback that arrives after the view field has been
                    // cleared.
                    if (mCouponTv != null && entity.hasReceived()) {
                        mCouponTv.setVisibility(View.GONE);
                    }
                    HouseInfoAsyncDialogFragment fragment = HouseInfoAsyncDialogFragment.newInstance();
                    fragment.setDismissListener(()-> finishAndNotify());
                    fragment.show(getDialogFragmentManager(), "update_dialog");
                } else {
                    ImproveHouseInfoActivity.this.dismissProgress();
                    Toast.makeText(ImproveHouseInfoActivity.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                ImproveHouseInfoActivity.this.dismissProgress();
                Toast.makeText(ImproveHouseInfoActivity.this, "提交失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        // Only dismisses progress; the address selector is not opened from here.
        dismissProgress();
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        dismissProgress();
        // Runs after a deny event and opens the settings dialog so the user can grant storage.
        new AppSettingsDialog.Builder(ImproveHouseInfoActivity.this)
                .setTitle("存储空间读取权限已被您拒绝").setRationale(R.string.permissions_need_prompt).build().show();
    }

    public final void hideMoreButton() {
        ViewGroup parentView = (ViewGroup) mMoreTv.getParent();
        // Slides the parent down by four times the pixel value of 48dp, over 500 ms with
        // deceleration.
        parentView.animate().translationY(DensityUtils.dp2px(48.0F) * 4).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The button disappears when the slide starts, and its parent is hidden once the
                // slide ends.
                if(parentView != null){
                    parentView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if(mMoreTv != null){
                    mMoreTv.setVisibility(View.GONE);
                }
            }
        }).setDuration(500).setInterpolator(new DecelerateInterpolator()).start();
    }
}
