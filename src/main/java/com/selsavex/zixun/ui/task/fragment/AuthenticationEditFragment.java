/*
 * Collects a real name, an ID number and cropped front and back ID photos, then submits them for
 * identity verification through AuthenticationPresenter. A photo goes picker, then crop: the
 * picker result (request code 1000 or 1001) launches the crop screen under 1002, and the returned
 * path is stored for the side recorded in frontSideSelected. The submit button is enabled only
 * while isFormValid passes, rechecked on each text change and each accepted activity result. On
 * submit, any photo still held as a local path is uploaded first and swapped for its returned URL;
 * once both are URLs the form is posted and the host activity is told through
 * AuthenticStatusCallback.
 */
package com.selsavex.zixun.ui.task.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.AuthenticStatusCallback;
import com.selsavex.zixun.AuthenticationPresenter;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.AuthenticationView;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.PermissionHelper;
import com.selsavex.zixun.PermissionRequest;
import com.selsavex.zixun.RationaleDialog;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.model.task_center.AuthenticResult;
import com.selsavex.zixun.ui.ImagePickActivity;
import com.selsavex.zixun.ui.task.IdentityCardPhotoCropActivity;
import com.selsavex.zixun.wxapi.ClearEditText;
import com.quavavo.meitu.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Acts as its own TextWatcher for both input fields and as the permission callback for the storage
 * request.
 */
public class AuthenticationEditFragment extends BaseMvpFragment<AuthenticationPresenter> implements AuthenticationView, TextWatcher, PermissionHelper.PermissionCallbacks {
    /**
     * Each side's photo is either a local file path beginning with "/" (from the crop screen) or a
     * remote URL beginning with "http" (prefilled or returned by upload); verify and
     * uploadImagesAndVerify branch on these prefixes.
     */
    public String frontImagePath;
    public String backImagePath;
    /**
     * Set from the picker's request code when its result arrives and read later when the crop
     * result (1002) comes back, since the crop request code itself does not say which side.
     */
    public boolean frontSideSelected;
    @BindView(R.id.edit_text1)
    public ClearEditText nameEdit;
    @BindView(R.id.edit_text2)
    public ClearEditText numberEdit;
    @BindView(R.id.button1)
    public LinearLayout mFontContainer;
    @BindView(R.id.button2)
    public LinearLayout mBackContainer;
    @BindView(R.id.image_view1)
    public JiaSimpleDraweeView mFrontImage;
    @BindView(R.id.image_view2)
    public JiaSimpleDraweeView mBackImage;
    @BindView(R.id.layout_toolbar)
    public RelativeLayout mLayoutToolbar;
    @BindView(R.id.bottom_btn)
    public TextView btnSubmint;
    @BindView(R.id.view)
    public View mStatusView;

    /**
     * Earlier submission used to prefill the form; when null, initViews leaves every field blank.
     */
    public AuthenticResult authenticResult;
    /**
     * Host activity, cast in onAttach; it is told only when a submission succeeds.
     */
    public AuthenticStatusCallback callback;

    // Characters accepted by the ID number input
    public final static String[] idNumberChars = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "x", "X"};

    // 1000 = front side, 1001 = back side
    public int pendingImageRequestCode = 0;

    public static AuthenticationEditFragment newInstance(AuthenticResult authenticResult) {
        // The result is stored on the instance before any view exists; initViews reads it once the
        // layout is bound.
        AuthenticationEditFragment fragment = new AuthenticationEditFragment();
        fragment.setAuthenticResult(authenticResult);
        return fragment;
    }

    public final void setAuthenticResult(AuthenticResult authenticResult) {
        this.authenticResult = authenticResult;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_authentication_edit;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host does not implement AuthenticStatusCallback, rather
        // than later when submitAuthentication uses callback.
        try {
            callback = (AuthenticStatusCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getPackageName() + "must implement AuthenticOptCallBack");
        }
    }

    @Override
    public void initViews() {
        presenter = new AuthenticationPresenter(this);
        // Prefilled photos are remote addresses, so they are loaded directly and count as already
        // uploaded when verify checks for a leading "/".
        if (authenticResult != null) {
            nameEdit.setText(authenticResult.getIdName());
            numberEdit.setText(authenticResult.getIdNumber());
            frontImagePath = authenticResult.getIdImgFront();
            mFrontImage.setVisibility(View.VISIBLE);
            mFrontImage.setImageUrl(frontImagePath);
            backImagePath = authenticResult.getIdImgBack();
            mBackImage.setVisibility(View.VISIBLE);
            mBackImage.setImageUrl(backImagePath);
        }
        // Registered after the setText calls above, so the prefill does not fire onTextChanged;
        // the submit button keeps its layout-defined state until the user edits a field or a photo
        // result arrives.
        addTextWatchers();
    }

    @Override
    public void initData() {
        // On API levels above KitKat the spacer view is made visible and sized to the status bar
        // height so the toolbar sits below the status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            mStatusView = findView(R.id.view);
            mStatusView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = mStatusView.getLayoutParams();
            layoutParams.height = DensityUtils.getStatusBarHeight(getContext2());
            mStatusView.setLayoutParams(layoutParams);
        }
        List<String> idNumbers = Arrays.asList(idNumberChars);
        nameEdit.setOnFocusChangeListener((view, hasFocus) -> {
            onNameFocusChanged(view, hasFocus);
        });

        InputFilter numberInputFilter = (source, start, end, dest, dstart, dend)
                -> filterIdNumberInput(idNumbers, source, start, end, dest, dstart, dend);

        // The length filter runs first and caps the field at 18 characters, the longest form
        // isValidIdNumber accepts; the character filter then checks what is left of each
        // insertion.
        numberEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18),
                numberInputFilter});
        numberEdit.setOnFocusChangeListener((view, hasFocus) -> {
            onNumberFocusChanged(view, hasFocus);
        });
    }

    @OnClick(R.id.click_container)
    public void back() {
        getActivity().finish();
    }

    @OnClick({R.id.button1, R.id.button2})
    public void selectIdPhoto(View view) {
        // A view id outside the listed cases leaves type at 0 and the click does nothing.
        int type = 0;
        switch (view.getId()) {
            case R.id.button1:
            case R.id.text_view3:
                type = 1000;
                break;
            case R.id.button2:
            case R.id.text_view4:
                type = 1001;
                break;
        }
        if (type != 0) {
            pickImageForSide(type);
        }
    }

    @PermissionRequest(120)
    private void pickImage() {
        // The pending request code doubles as the picker's request code, which is how
        // onActivityResult later knows which side was picked.
        Intent intent = ImagePickActivity.createIntent(getContext2(), ImagePickActivity.buildOpenParams(1));
        startActivityForResult(intent, pendingImageRequestCode);
    }

    public void pickImageForSide(int requestCode) {
        // Stored before the permission check so pickImage reads the right side whichever path
        // leads to it.
        pendingImageRequestCode = requestCode;
        if (PermissionHelper.hasPermission(getContext2(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            pickImage();
        } else {
            RationaleDialog.showRationale(getActivity(), R.string.permission_request_tips_storage, () -> {
                requestStoragePermission();
            });
        }
    }

    @OnClick(R.id.bottom_btn)
    public void verify() {
        // isFormValid guarantees both paths are non-empty before their prefixes are read. Example:
        // a new front crop under "/storage/..." and a prefilled back URL send only the front path
        // to upload, while two URLs skip straight to submitAuthentication.
        if (isFormValid()) {
            // Local paths start with "/" and must be uploaded first
            if (frontImagePath.startsWith("/") || backImagePath.startsWith("/")) {
                ArrayList<String> paths = new ArrayList<>();
                if (frontImagePath.startsWith("/")) {
                    paths.add(frontImagePath);
                }
                if (backImagePath.startsWith("/")) {
                    paths.add(backImagePath);
                }
                uploadImagesAndVerify(paths);
            } else {
                submitAuthentication();
            }
        }
    }

    /**
     * Shows progress and posts the form through the presenter; success hands control to the host
     * activity through callback.
     */
    public final void submitAuthentication() {
        showProgress();
        // A failure is told to the user; the form stays as it was for another try.
        presenter.submit(new RemoteCallbacks.ResultCallback<BaseEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(BaseEntity result) {
                callback.onAuthenticSubmitSuccess();
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {
                ToastUtils.show("提交失败，请稍后重试");
            }
        });
    }

    public final void uploadImagesAndVerify(ArrayList<String> paths) {
        showProgress();
        ArrayList<File> files = new ArrayList<>();
        presenter.uploadImages(paths, new RemoteCallbacks.ResultCallback<ImageModelEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(ImageModelEntity result) {
                // A response code other than "000", or an empty result, stops the flow with the
                // upload failure message.
                if (result.response_code.equals("000") && result.result != null && result.result.size() > 0) {
                    // Each returned image is matched back to its side by checking whether the
                    // stored local path contains its originName, and that side's path is then
                    // replaced by the server fileUrl.
                    for (ImageModelEntity.ImageModel model : result.result) {
                        if (frontImagePath.contains(model.originName)) {
                            frontImagePath = model.fileUrl;
                        }
                        if (backImagePath.contains(model.originName)) {
                            backImagePath = model.fileUrl;
                        }
                    }
                    // Submits only when both sides are now remote; otherwise verify runs again,
                    // rechecks the form and uploads whatever is still local.
                    if (frontImagePath.startsWith("http") && backImagePath.startsWith("http")) {
                        submitAuthentication();
                    } else {
                        verify();
                    }
                } else {
                    ToastUtils.show("文件上传失败");
                }
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {
                ToastUtils.show("文件上传失败");
            }
        }, files);
    }

    @Override
    public HashMap getSubmitParams() {
        HashMap params = new HashMap();
        params.put("id_name", nameEdit.getText().toString());
        params.put("id_number", numberEdit.getText().toString());
        params.put("id_img_front", frontImagePath);
        params.put("id_img_back", backImagePath);
        return params;
    }

    private void onNameFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            // Moves the cursor to the end of the existing text when the field gains focus, so
            // typing appends instead of landing wherever the cursor last was.
            nameEdit.setSelection(nameEdit.getText().length());
        }
    }

    private void onNumberFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            numberEdit.setSelection(numberEdit.getText().length());
        }
    }

    public final void addTextWatchers() {
        nameEdit.addTextChangedListener(this);
        numberEdit.addTextChangedListener(this);
    }

    // Rejects input containing characters outside idNumberChars
    private CharSequence filterIdNumberInput(List<String> idNumbers, CharSequence source, int start, int end
            , Spanned dest, int dstart, int dend) {
        // Returning null keeps the inserted text unchanged and returning an empty string drops it.
        // Reaching a character outside idNumberChars ends the loop and drops the insertion:
        // pasting "12a" checks '1' and '2', reaches 'a', and nothing is inserted.
        boolean isContain = true;
        for (int i = 0; i < source.toString().length(); i++) {
            if (!idNumbers.contains(String.valueOf(source.charAt(i)))) {
                isContain = false;
                break;
            } else {
                isContain = true;
            }

            if (numberEdit.getText().toString().length() < 17) {
                if ("x".equals(String.valueOf(source.charAt(i))) || "X".equals(String.valueOf(source.charAt(i)))) {
                    return null;
                }
            }
        }

        if (isContain) {
            return null;
        } else {
            return "";
        }
    }

    public final boolean isValidIdNumber(String numberString) {
        if (TextUtils.isEmpty(numberString)) {
            return false;
        }
        // Accepts 15 digits, 18 digits, or 17 digits followed by a digit or one of X, x, Y, y;
        // seventeen digits ending in "X" passes, while 16 digits or a letter in the middle fails.
        String regex = "(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x|Y|y)$)";
        return numberString.matches(regex);
    }

    public final boolean isValidName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        // Accepts one or more characters only from the CJK Unified Ideographs range U+4E00 to
        // U+9FA5 and the compatibility range U+F900 to U+FA2D, so a name with a space, a dot or
        // any Latin letter fails.
        String regex = "^[\\u4E00-\\u9FA5\\uF900-\\uFA2D]+$";
        return name.matches(regex);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored and leave the button state
        // unchanged.
        if (resultCode == Activity.RESULT_OK && data != null) {
            // 1002 is the result of cropping the picked photo
            if (requestCode == 1002) {
                if (frontSideSelected) {
                    frontImagePath = data.getStringExtra("clip_path");
                    mFrontImage.setImageUrl("file://" + frontImagePath);
                    mFrontImage.setVisibility(View.VISIBLE);
                } else {
                    backImagePath = data.getStringExtra("clip_path");
                    mBackImage.setImageUrl("file://" + backImagePath);
                    mBackImage.setVisibility(View.VISIBLE);
                }
            } else {
                ArrayList<String> paths = data.getStringArrayListExtra("urlList");
                if (paths != null && !paths.isEmpty()) {
                    // Picker result: any code other than 1000 marks the back side, and the first
                    // returned path is sent to the crop screen; the stored photo path changes only
                    // when the crop returns.
                    frontSideSelected = requestCode == 1000;
                    String path = paths.get(0);
                    startActivityForResult(IdentityCardPhotoCropActivity.newIntent(getContext2(), path), 1002);
                }
            }
            // Rechecked after both picker and crop results, though a picker result alone changes
            // no stored path.
            if (isFormValid()) {
                btnSubmint.setEnabled(true);
            } else {
                btnSubmint.setEnabled(false);
            }

        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each edit of either field recomputes validity, so the button turns on only once name,
        // number and both photos all pass.
        if (isFormValid()) {
            btnSubmint.setEnabled(true);
        } else {
            btnSubmint.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Checks stop at the first failure; a photo path counts as present whether it is local or
     * remote.
     */
    public final boolean isFormValid() {
        if (!isValidName(nameEdit.getText().toString())) {
            return false;
        }
        if (!isValidIdNumber(numberEdit.getText().toString())) {
            return false;
        }
        if (TextUtils.isEmpty(frontImagePath)) {
            return false;
        }
        if (TextUtils.isEmpty(backImagePath)) {
            return false;
        }
        return true;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Shows the system-settings prompt only when the storage permission is still missing at
        // this point; otherwise nothing happens here.
        if (!PermissionHelper.hasPermission(getContext2(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setTitle("存储空间读取权限已被您拒绝");
            builder.setRationale(R.string.permissions_need_prompt);
            builder.build().show();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    private void requestStoragePermission() {
        // Request code 120 matches the @PermissionRequest value on pickImage.
        PermissionHelper.requestPermissions(this, getStringRes(R.string.rationale_phone_storage),
                120, "android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
