/*
 * Lets the user pick up to a maximum number of device images, or take a new photo, and returns the
 * chosen file paths. The JSON open parameters set the limit, then a background query of JPEG and
 * PNG media fills a four-column grid whose first tile is a camera placeholder. Taps and camera
 * results both update an ordered selection list that drops its oldest entry once the limit is
 * passed. The complete button sends the paths back in a urlList extra, and the camera path goes
 * through a runtime permission check and a file shared through FileProvider.
 */
package com.selsavex.zixun.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.AuthorityHelper;
import com.selsavex.zixun.BasePresenter2;
import com.selsavex.zixun.BaseView2;
import com.selsavex.zixun.BitmapUtils;
import com.selsavex.zixun.FileUtil;
import com.selsavex.zixun.MainScheduler;
import com.selsavex.zixun.Observable2;
import com.selsavex.zixun.PermissionHelper;
import com.selsavex.zixun.PermissionRequest;
import com.selsavex.zixun.RationaleDialog;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.SchedulerProvider;
import com.selsavex.zixun.model.ImageBean;
import com.selsavex.zixun.model.ImageOpenParams;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.meitu.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

public class ImagePickActivity extends BaseActivity<BasePresenter2<RemoteCallbacks, BaseView2>>
        implements BaseView2, View.OnClickListener, PermissionHelper.PermissionCallbacks {

    public TextView titleView, completeView;

    public ImageAdapter adapter;
    /**
     * Kept in selection order, so index 0 is always the oldest pick and the first to be dropped;
     * it stays null until the first tap or photo.
     */
    public ArrayList<ImageBean> selectedImages;
    /**
     * Defaults to single selection and is replaced only when the open parameters parse to a
     * non-null object.
     */
    public int maxCount = 1;

    public RecyclerView recyclerView;

    private static final int TAKE_PHOTO = 9878;

    /**
     * openParams is expected to be JSON such as buildOpenParams produces.
     */
    public static Intent createIntent(Context context, String openParams) {
        Intent intent = new Intent(context, ImagePickActivity.class);
        intent.putExtra("open_params_key", openParams);
        return intent;
    }

    private void requestCameraPermissions(String[] perms) {
        @StringRes int rationale = R.string.rationale_camera_and_phone_storage;
        PermissionHelper.requestPermissions(this, getString(rationale), 128, perms);
    }

    /**
     * Creates a file named after the current time in milliseconds and records its path before
     * launching the camera, so onActivityResult can build the image from it. On Android N and
     * later a FileProvider content URI with a read grant is used, because file URIs shared with
     * other apps throw there. If no file can be created, nothing is launched.
     */
    @PermissionRequest(128)
    private void doTakePhotos() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File photo = FileUtil.createImageFile(String.valueOf(System.currentTimeMillis()));
        if (photo != null) {
            photoPath = photo.getAbsolutePath();
            Uri imageUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageUri = FileProvider.getUriForFile(this, AuthorityHelper.getAuthority(this), photo);
                takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                imageUri = Uri.fromFile(photo);
            }
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(takePhotoIntent, TAKE_PHOTO);
        }
    }

    /**
     * Saved and restored with the instance state so the path survives if the activity is recreated
     * while the camera app is in front.
     */
    public String photoPath = null;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoPath = savedInstanceState.getString("photo_path");
    }

    /**
     * Both placeholders receive the MIME type column, giving a mime_type=? or mime_type=? clause
     * that matches the two arguments below.
     */
    private static final String SELECTION = "%s=? or %s=?";

    private static final String[] SELECTION_ARGS = {
            "image/jpeg",
            "image/png"
    };

    @SuppressWarnings({"RedundantSuppression", "deprecation"})
    private ArrayList queryImages() throws Exception {
        ArrayList<ImageBean> images = new ArrayList<>();
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = MediaStore.Images.Media.query(getContentResolver(),
                queryUri, null, String.format(SELECTION, MediaStore.Images.Media.MIME_TYPE,
                        MediaStore.Images.Media.MIME_TYPE),
                SELECTION_ARGS, MediaStore.Images.ImageColumns.DATE_MODIFIED);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int pathIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    String imagePath = cursor.getString(pathIndex);
                    ImageBean image = new ImageBean();
                    image.setUri(String.format("file://%s", imagePath));
                    image.setType(1);
                    images.add(image);
                }
            }
            cursor.close();
        }
        Collections.reverse(images);
        ImageBean image = new ImageBean();
        image.setType(0);
        images.add(0, image);
        return images;
    }

    /**
     * Always creates a new adapter; loadImages calls it on the main thread with the list from
     * queryImages.
     */
    private void setupAdapter(ArrayList images) throws Exception {
        adapter = new ImageAdapter(images);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Produces the JSON that initViews parses back with fromJson, e.g. buildOpenParams(9) allows
     * nine images.
     */
    public static String buildOpenParams(int maxCount) {
        ImageOpenParams params = new ImageOpenParams();
        params.setMaxCount(maxCount);
        return BitmapUtils.toJson(params);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && TAKE_PHOTO == requestCode) {
            addDisposable(Observable2.fromCallable(() -> {
                try {
                    FileUtil.refreshGallery(ImagePickActivity.this, photoPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }).subscribeOn(SchedulerProvider.io()).subscribe());
            ImageBean image = new ImageBean();
            image.setUri(String.format("file://%s", photoPath));
            image.setType(1);
            image.setSelected(true);
            if (selectedImages == null) {
                selectedImages = new ArrayList<>();
            }
            // The new photo joins the end of the selection as the newest pick, and the loop then
            // trims from the front. Example: with maxCount 1 and one image already picked, the
            // size reaches 2 and the earlier image is unselected and removed.
            selectedImages.add(image);
            while (selectedImages.size() > maxCount) {
                ImageBean temp = selectedImages.get(0);
                temp.setSelected(false);
                selectedImages.remove(temp);
                // The position is looked up before the new photo is inserted, so it matches what
                // the layout manager is showing; a view that is off screen is skipped and redraws
                // later from the bean's flag.
                int index = adapter.getData().indexOf(temp);
                View itemView = recyclerView.getLayoutManager().findViewByPosition(index);
                if (itemView != null) {
                    itemView.findViewById(R.id.image_view1).setSelected(false);
                }
            }
            if (adapter != null) {
                // Position 1 places the photo right after the camera tile, in line with the
                // newest-first order.
                adapter.addData(1, image);
            }
            updateTitleText();
            // Complete stays disabled until something is selected.
            completeView.setEnabled(selectedImages.size() > 0);
        }
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v,this);
        switch (v.getId()) {
            case R.id.left_head_btn: {
                onBackPressed();
                break;
            }
            case R.id.heade_right_text: {
                returnSelectedImages(selectedImages);
                break;
            }
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Skips permissions that are now held, shows a settings dialog for the first one still
        // missing and then stops, so at most one dialog appears.
        for (String permission : perms) {
            getContext();
            if (PermissionHelper.hasPermission(this, permission)) {
                continue;
            }
            @StringRes int permissionStringId = R.string.permissions_need_prompt;
            String permissionString;
            switch (permission) {
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    permissionString = "存储空间权限已被您拒绝";
                    break;
                case Manifest.permission.CAMERA:
                    permissionString = "照相机权限已被您拒绝";
                    break;
                default:
                    permissionString = getString(permissionStringId);
                    break;
            }
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this);
            builder.setTitle(permissionString);
            builder.setRationale(permissionStringId);
            builder.build().show();
            break;
        }
    }

    @Override
    public void initViews() {
        // An empty anonymous presenter, created only so the activity has one.
        presenter = new BasePresenter2<RemoteCallbacks, BaseView2>(this) {
        };
        ImageOpenParams params = BitmapUtils.fromJson(openParams, ImageOpenParams.class);
        if (params != null) {
            maxCount = params.getMaxCount();
        }
        updateTitleText();
        // Single-pick mode labels the button confirm and multi-pick mode labels it complete.
        completeView.setText(maxCount == 1 ? R.string.confirm : R.string.complete);
        loadImages();
    }

    @Override
    public void initData() {
        // Looks up the header views and the grid that updateTitleText, initViews and the selection
        // handlers use.
        titleView = findViewById(R.id.heade_title_text);
        completeView = findViewById(R.id.heade_right_text);
        completeView.setText(R.string.complete);
        findViewById(R.id.left_head_btn).setOnClickListener(this);
        completeView.setTextColor(getResources().getColorStateList(R.color.imagepick_complete_bg));
        completeView.setOnClickListener(this);
        recyclerView = findViewById(R.id.recycle_view);
        // Four columns, matching the width / 4 tile size in ImageAdapter.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        //判断是否选中的逻辑，最多只能选maxcount个，超过需要将第一个去掉
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (baseQuickAdapter.getData().get(i) instanceof ImageBean) {
                    if (selectedImages == null) {
                        selectedImages = new ArrayList<>();
                    }
                    ImageBean temp = (ImageBean) baseQuickAdapter.getData().get(i);
                    View selectedView = view.findViewById(R.id.image_view1);
                    if (temp.getType() == 0) {
                        takePhoto();
                    } else {
                        if (temp.isSelected()) {
                            temp.setSelected(false);
                            selectedImages.remove(temp);
                            selectedView.setSelected(false);
                        } else {
                            if (selectedImages.size() < maxCount) {
                                temp.setSelected(true);
                                selectedImages.add(temp);
                                selectedView.setSelected(true);
                            } else if (!selectedImages.isEmpty()) {
                                ImageBean first = selectedImages.get(0);
                                first.setSelected(false);
                                int firstIndex = baseQuickAdapter.getData().indexOf(first);
                                // The dropped image's cell is cleared only if it is on screen;
                                // otherwise the adapter redraws it from isSelected when it scrolls
                                // back.
                                View firstView = recyclerView.getLayoutManager().findViewByPosition(firstIndex);
                                if (firstView != null) {
                                    firstView.findViewById(R.id.image_view1).setSelected(false);
                                }
                                selectedImages.remove(first);
                                temp.setSelected(true);
                                selectedImages.add(temp);
                                selectedView.setSelected(true);
                            }
                        }
                        updateTitleText();
                        completeView.setEnabled(selectedImages.size() > 0);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_pick;
    }

    public final void updateTitleText() {
        if (maxCount > 1) {
            // Multi-pick shows the selected count out of maxCount through an HTML-formatted string
            // resource, with a null list counting as 0.
            titleView.setText(Html.fromHtml(getString(R.string.feed_back_image_select_title, selectedImages == null ? 0 : selectedImages.size(), maxCount)));
        } else {
            titleView.setText("请选择图片");
        }
    }

    /**
     * With both permissions the photo is taken at once. Otherwise a rationale dialog is shown, and
     * when storage is already held only CAMERA is requested, with the matching tip text.
     * Cancelling the dialog does nothing.
     */
    public void takePhoto() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionHelper.hasPermissions(this, permissions)) {
            doTakePhotos();
        } else {
            int description = R.string.permission_request_tips_photo_and_storage;
            if (PermissionHelper.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissions = new String[]{Manifest.permission.CAMERA};
                description = R.string.permission_request_tips_photo;
            }
            // The copy exists because permissions may be reassigned above, and the lambda can only
            // capture an effectively final variable.
            String[] perms = permissions;
            RationaleDialog.show(this, description, () -> {
                requestCameraPermissions(perms);
            }, () -> {
            });
        }
    }

    @SuppressWarnings("unchecked")
    public final void loadImages() {
        // The query runs on the io scheduler and the adapter is set on the main thread;
        // addDisposable registers the subscription with the base activity.
        addDisposable(Observable2.fromCallable(this::queryImages)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(images -> setupAdapter(images)));
    }

    public final void returnSelectedImages(List<ImageBean> selectedImages) {
        Intent data = new Intent();
        if (selectedImages != null) {
            ArrayList<String> urlList = new ArrayList<>();
            for (ImageBean image : selectedImages) {
                if (image.getUri().startsWith("file://")) {
                    urlList.add(image.getUri().substring(7));
                } else {
                    urlList.add(image.getUri());
                }
            }
            data.putExtra("urlList", urlList);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Maps ImageBean type 1 to the image cell layout and type 0 to the camera tile layout, so the
     * camera placeholder from queryImages gets its own view.
     */
    public static final class ImageAdapter extends BaseMultiItemQuickAdapter<ImageBean, BaseViewHolder> {

        public int imageSize;

        public ImageAdapter(List<ImageBean> data) {
            super(data);
            addItemType(1, R.layout.image_pick_layout);
            addItemType(0, R.layout.camera_layout);
        }

        @Override
        public void convert(BaseViewHolder helper, ImageBean item) {
            if (imageSize == 0) {
                // Computed once, on the first bind, as a quarter of the screen width, e.g. 1080 px
                // gives 270 px square image requests.
                imageSize = mContext.getResources().getDisplayMetrics().widthPixels / 4;
            }
            if (helper.getItemViewType() == 1) {
                JiaSimpleDraweeView jiaSimpleDraweeView = helper.getView(R.id.image_view);
                jiaSimpleDraweeView.setImageUrl(item.getUri(), imageSize, imageSize);
                View selectTipView = helper.getView(R.id.image_view1);
                selectTipView.setVisibility(item.getType() == 0 ? View.GONE : View.VISIBLE);
                // Rebinding from the bean's flag keeps recycled cells showing the right selection
                // state after scrolling.
                selectTipView.setSelected(item.isSelected());
            }
        }
    }

}
