/*
 * Hosts a web-based user center page in a ZXWebView and connects it to native actions: settings,
 * login, logout and avatar upload. initViews wires the title bar, the error view, the web clients
 * and one shared BottomPopupDialog, whose tag ("log_out" or "upload_file") decides what its
 * buttons do. An avatar goes from the camera or the album through onActivityResult, sometimes
 * through a square crop, then to uploadImage, which sends the file through the presenter.
 * updateFaceImageUrl then saves the returned URL and reloads the page. The fields photoFile and
 * photoUri carry image locations between these asynchronous steps, so they must keep their values
 * from the launching call until the matching result code arrives.
 */
package com.selsavex.zixun.ui.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.Retrofit2Instrumentation;
import com.welvilio.sdk.agent.engine.external.WebViewInstrumentation;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.activity.UserSettingsActivity;
import com.selsavex.zixun.AuthorityHelper;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.PermissionRequest;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.PermissionHelper;
import com.selsavex.zixun.JiaWebView;
import com.selsavex.zixun.SchedulerProvider;
import com.selsavex.zixun.RationaleDialog;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.ApiClient;
import com.selsavex.zixun.UrlHandler;
import com.selsavex.zixun.TitleBarActions;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.model.webView.ISimpleWebViewDelegate;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.MainScheduler;
import com.selsavex.zixun.FileUtil;
import com.selsavex.zixun.LoginResult;
import com.selsavex.zixun.ui.base.BaseTitleBarFragment;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.widget.BottomPopupDialog;
import com.selsavex.zixun.widget.ZXWebView;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaNetWorkErrorView;
import com.selsavex.zixun.BaseView2;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.UserInfoPresenter;
import com.quavavo.meitu.R;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the title bar actions, the web view delegate, the error view's refresh listener and
 * the permission callbacks, so many of its public methods are those interface implementations
 * rather than helpers called internally.
 */
@Instrumented
public class BaseUserFragment extends
        BaseTitleBarFragment<UserInfoPresenter> implements TitleBarActions, BaseView2, JiaNetWorkErrorView.OnRefreshClickListener,
        PermissionHelper.PermissionCallbacks, ISimpleWebViewDelegate {

    /**
     * Every page load in this class goes through this method: the first load, refreshPage and
     * onResume. A subclass that overrides it changes the page all of them open.
     */
    public String getMemberUrl(){
        return "https://h5.app.example/member/person/";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_center_tab;
    }

    @BindView(R.id.loading_view)
    public JiaLoadingView mLoadingView;
    @BindView(R.id.error_view)
    public JiaNetWorkErrorView mErrorView;

    @BindView(R.id.web_view)
    public ZXWebView mWebView;
    @BindView(R.id.progress_bar)
    public ProgressBar mProgressBar;

    public BottomPopupDialog popupDialog;

    @Override
    public void initData() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created after the superclass has set up the view. uploadImage checks it
        // for null before using it.
        presenter = new UserInfoPresenter(this);
    }

    @OnClick(R.id.refresh_page_tv)
    public void refreshPage() {
        // Loads the member URL again instead of calling reload, so any page the user navigated to
        // inside the web view is replaced by the member page.
        mWebView.loadUrl(getMemberUrl());
    }

    @Override
    public void initViews() {
        // initWebView starts the first load of getMemberUrl, so the error view listener is
        // attached before that load begins.
        setTitleBarVisible(false);
        initTitleBar();
        setTitleColor(R.color.color_text_black);
        mErrorView.setOnRefreshClickListener(this);
        initWebView();
        initPopupDialog();
    }

    /**
     * Configures the shared popup to choose a photo source. top is re-enabled because the logout
     * variant disables it. The "upload_file" tag makes the listener in initPopupDialog send top to
     * the camera and center to the album.
     */
    public void setUploadDialogVisible(boolean visible) {
        if (visible) {
            TextView bottom = popupDialog.getBottom();
            TextView top = popupDialog.getTop();
            TextView center = popupDialog.getCenter();
            top.setEnabled(true);
            top.setText("拍照");
            top.setTextColor(0xFF0076FF);
            center.setText("从相册选择");
            center.setTextColor(0xFF0076FF);
            bottom.setText("取消");
            bottom.setTextColor(0xFF0076FF);
            popupDialog.setTag("upload_file");
            popupDialog.show();
        } else {
            // Hiding only dismisses the shared dialog, whichever variant is showing.
            popupDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mWebView != null) {
            mWebView.onStop();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
        // The member page is reloaded on every resume, on top of the load started by initWebView.
        // The page therefore reflects changes made while the fragment was paused, for example in
        // UserSettingsActivity or on the login screen.
        refreshPage();
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // The web view is destroyed before the dialogs are dismissed and before
            // super.onDestroyView. Both dialog calls hide the same popupDialog instance.
            mWebView.destroy();
        }
        setLogoutDialogVisible(false);
        setUploadDialogVisible(false);
        super.onDestroyView();
    }

    public void initTitleBar() {
        setNavIcon(ColorUtils.getDrawable(getContext(), R.drawable.nav_icon_set));
        // The left title bar button opens UserSettingsActivity.
        setLeftClickListener(v -> openSettings(v));
    }

    private void openSettings(View view) {
        Intent intent = new Intent(getActivity(), UserSettingsActivity.class);
        startActivity(intent);
    }

    @Override
    public void goBack() {
        // Back closes the popup first if it is showing. Only when it is not showing does back step
        // through the web view history.
        if (popupDialog.isShowing()) {
            popupDialog.dismiss();
        } else {
            mWebView.goBack();
        }
    }

    public void setLogoutDialogVisible(boolean visible) {
        if (visible) {
            TextView bottom = popupDialog.getBottom();
            TextView top = popupDialog.getTop();
            TextView center = popupDialog.getCenter();
            // The "log_out" tag makes center call AppPrefs.logout(null). top is disabled and set
            // to size 13 so it shows as a warning line instead of a button.
            popupDialog.setTag("log_out");
            top.setEnabled(false);
            top.setTextSize(13);
            top.setText("退出后将无法使用收藏、分享、评论等功能");
            center.setText("仍要退出");
            center.setTextColor(getResources().getColor(R.color.color_red));
            bottom.setText("取消");
            bottom.setTextColor(0xFF0076FF);
            popupDialog.show();
        } else {
            // Unlike the upload variant, this branch tolerates a null popupDialog.
            if (popupDialog != null) {
                popupDialog.dismiss();
            }
        }
    }

    @Override
    public void onLoginEvent(Object event) {
        if (event instanceof LoginResult) {
            LoginResult result = (LoginResult) event;
            // When the LoginResult is not enabled, a script element that loads the logout script
            // is appended to the page head. Cache, form data and history are then cleared, so no
            // earlier session content stays in the web view.
            if (!result.isEnabled()) {
                mWebView.invokeJs("elScript=document.createElement(\"script\");" +
                        "elScript.src=\"https://static.app.example/js/mobile/app_handle/app_loginout.js\";" +
                        "elScript.type=\"text/javascript\";" +
                        "document.head.appendChild(elScript);");
                mWebView.clearCache(true);
                mWebView.clearFormData();
                mWebView.clearHistory();
            }
            // Every LoginResult, enabled or not, finishes the host activity. Events of any other
            // type are ignored.
            if (getActivity() != null) {
                getActivity().finish();
            }

        }
    }

    public final void initPopupDialog() {
        try {
            // The dialog is built only once. Later calls keep the existing instance and its
            // listener.
            if (popupDialog == null) {
                popupDialog = new BottomPopupDialog(getActivity());
                popupDialog.setOnClickListener(new BottomPopupDialog.OnClickListener() {
                    @Override
                    public void topOnClick(View v, Object tag) {
                        // String.valueOf turns a null tag into "null", which matches no case, so
                        // taps on an untagged dialog do nothing here.
                        switch (String.valueOf(tag)) {
                            case "log_out":
                                setLogoutDialogVisible(false);
                                break;
                            case "upload_file":
                                // In upload mode, top starts the camera flow. The next call hides
                                // the dialog, because setLogoutDialogVisible(false) only dismisses
                                // the shared popup, whatever its tag.
                                requestTakePhoto();
                                setLogoutDialogVisible(false);
                                break;
                        }
                    }

                    @Override
                    public void centerOnClick(View v, Object tag) {
                        String tagString = String.valueOf(tag);
                        switch (tagString) {
                            case "log_out":
                                AppPrefs.logout(null);
                                break;
                            case "upload_file":
                                requestAlbum();

                                break;
                        }
                        // The dialog is dismissed after either action, and also when the tag
                        // matches neither case.
                        setLogoutDialogVisible(false);
                    }

                    @Override
                    public void bottomOnClick(View v, Object tag) {
                        setLogoutDialogVisible(false);
                    }

                    @Override
                    public void rootViewOnClick(View v, Object tag) {
                        // A tap on the root view dismisses the dialog only when it carries one of
                        // the two known tags.
                        String tagString = String.valueOf(tag);
                        switch (tagString) {
                            case "log_out":
                            case "upload_file":
                                setLogoutDialogVisible(false);
                                break;
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* webview主体控制 */
    public final void initWebView() {
        // Registers this fragment as the ZXWebView's ISimpleWebViewDelegate, the interface that
        // onLoadChanged belongs to.
        mWebView.setMDelegate(this);
        webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                WebViewInstrumentation.webViewPageFinished(view, url);
                super.onPageFinished(view, url);
                if (!(TextUtils.isEmpty(url) || TextUtils.isEmpty(view.getTitle())) && !url.contains(view.getTitle())
                        && !(TextUtils.isEmpty(Uri.parse(url).getPath()) || view.getTitle().contains(Uri.parse(url).getPath())))
                    setTitle(TextUtils.isEmpty(view.getTitle()) ? "" : view.getTitle());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // UrlHandler gets the first chance at every link. Anything it does not handle goes
                // to LinkRouter.openUrl. Returning true means the web view never navigates on its
                // own for these links.
                if (!UrlHandler.handleAppUrl(url, BaseUserFragment.this)) {
                    LinkRouter.openUrl(getContext(), url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Each error callback runs the default handling, then passes the same arguments to
                // WebViewInstrumentation. None of them touches mErrorView; onLoadChanged controls
                // that view.
                super.onReceivedError(view, errorCode, description, failingUrl);
                WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                WebViewInstrumentation.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                WebViewInstrumentation.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default WebViewClient handling cancels the load on an SSL error, and that
                // happens before the error is reported.
                super.onReceivedSslError(view, handler, error);
                WebViewInstrumentation.onReceivedSslError(view, handler, error);
            }
        } ;

        // The client is installed either directly or through
        // WebViewInstrumentation.setsetWebViewClient, depending on whether mWebView is an
        // android.webkit.WebView.
        if (!(mWebView instanceof android.webkit.WebView)) {
            mWebView.setWebViewClient(webViewClient);
        } else {
            WebViewInstrumentation.setsetWebViewClient((android.webkit.WebView) mWebView, webViewClient);
        }
        chromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                WebViewInstrumentation.setProgressChanged(view,newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                title = TextUtils.isEmpty(title) ? "" : title;
                title = view.getUrl().equals(Uri.parse(view.getUrl()).getScheme() + "://" + title) ? "" : title;
                title = "页面无法打开".equals(title) ? "" : title;
                // The early return checks view.getTitle(), not the normalized title. So a
                // normalized "" can still reach setTitle when the view's own title passes these
                // checks.
                if (TextUtils.isEmpty(view.getUrl()) || TextUtils.isEmpty(view.getTitle()) || (
                        view.getUrl().contains(view.getTitle()) || view.getTitle().contains(
                                Uri.parse(view.getUrl()).getPath()))) return;
                setTitle(title);
            }
        };
        mWebView.setWebChromeClient(chromeClient);

        // This first load happens during initViews; onResume loads the same URL again later.
        mWebView.loadUrl(getMemberUrl());
    }

    /* < -------------------------------  html5 file  ------------------------------------- >  */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Pending callbacks for the web page's file chooser. Request code 4 in onActivityResult
     * delivers to filePathCallback first, or to this one if that is null, and clears the one it
     * used.
     */
    public ValueCallback fileCallback;
    /**
     * Destination of a crop. It is set in onActivityResult just before startCrop and read when
     * request code 3 returns.
     */
    public Uri photoUri = null;
    /**
     * The camera output file. takePhotoActually sets it. On API 24 and above it is uploaded
     * directly. Both upload callbacks delete it and set it to null.
     */
    public File photoFile = null;

    private void requestCameraAndStorage(String[] permissions) {
        // Request code 128 matches the @PermissionRequest(128) annotation on takePhotoActually.
        PermissionHelper.requestPermissions(this, getString(R.string.rationale_camera_and_phone_storage), 128, permissions);
    }

    private void requestStoragePermission() {
        // Request code 120 matches the @PermissionRequest(120) annotation on toAlbum.
        PermissionHelper.requestPermissions(this, getString(R.string.rationale_phone_storage), 120, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @PermissionRequest(128)
    private void takePhotoActually() {
        // A millisecond timestamp name keeps each capture in its own file.
        String fileName = System.currentTimeMillis() + ".jpg";
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File cacheFile = FileUtil.createImageFile(fileName);
        photoFile = cacheFile;
        Uri uri;
        // From API 24, the camera app gets a FileProvider content URI with read permission
        // granted. Older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(getActivity(), AuthorityHelper.getAuthority(getActivity()), cacheFile);
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(cacheFile);
        }
        openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Result code 1002 leads to the camera branch of onActivityResult, which reads photoFile.
        startActivityForResult(openCameraIntent, 1002);
    }

    @PermissionRequest(120)
    private void toAlbum() {
        Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Result code 1003 leads to the album branch of onActivityResult.
        startActivityForResult(albumIntent, 1003);
    }

    public void requestTakePhoto() {
        String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Only the missing permissions are requested. If storage is already granted but the camera
        // is not, the request shrinks to {CAMERA} and the photo-only tip is shown. Otherwise both
        // permissions are requested with the combined tip. The request itself runs only after the
        // rationale dialog's callback fires.
        if (!PermissionHelper.hasPermissions(getContext(), permissions)) {
            int tipRes = R.string.permission_request_tips_photo_and_storage;
            if (PermissionHelper.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissions = new String[]{Manifest.permission.CAMERA};
                tipRes = R.string.permission_request_tips_photo;
            }
            String[] finalPermissions = permissions;
            RationaleDialog.showRationale(getActivity(), tipRes, () -> requestCameraAndStorage(finalPermissions));
        } else {
            takePhotoActually();
        }
    }

    public void requestAlbum() {
        // Without storage permission, a rationale is shown first; its callback requests the
        // permission with code 120.
        if (!PermissionHelper.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            RationaleDialog.showRationale(getActivity(), R.string.permission_request_tips_storage, () -> requestStoragePermission());
        } else {
            toAlbum();
        }
    }

    public void startCrop(Uri srcUri, Uri destUri, int outputX, int outputY, int reqCode) {
        // Asks the system crop activity for a 1:1 square of outputX by outputY, saved as JPEG to
        // destUri. Read and write URI grants are added so the crop activity can read the source.
        Intent crop = new Intent("com.android.camera.action.CROP");
        crop.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        crop.setDataAndType(srcUri, "image/*");
        crop.putExtra("crop", "true");
        crop.putExtra("aspectX", 1);
        crop.putExtra("aspectY", 1);
        crop.putExtra("outputX", outputX);
        crop.putExtra("outputY", outputY);
        crop.putExtra("scale", true);
        crop.putExtra(MediaStore.EXTRA_OUTPUT, destUri);
        // With return-data false, the cropped image is written to destUri instead of being
        // returned in the intent. Case 3 therefore uploads photoUri and only checks that data is
        // non-null.
        crop.putExtra("return-data", false);
        crop.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        crop.putExtra("noFaceDetection", true);
        startActivityForResult(crop, reqCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        int sysVersion = Build.VERSION.SDK_INT;
        switch (requestCode) {
            // picked from album
            case 1003:
                // A picked image is cropped only when the returned intent carries a Uri. The crop
                // target is a new timestamped file in the cache path, kept in photoUri.
                if (data != null && data.getData() != null) {
                    Uri uri = data.getData();
                    try {
                        photoUri = Uri.fromFile(new File(AppPrefs.getCachePath(), System.currentTimeMillis() + ".jpg"));
                        startCrop(uri, photoUri, 500, 500, 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // taken with camera
            case 1002:
                try {
                    // Below API 24, the camera file is cropped to 500x500 first. From API 24,
                    // uploadImage(null) uploads photoFile as it is, with no crop.
                    if (sysVersion < 24) {
                        photoUri = Uri.fromFile(new File(AppPrefs.getCachePath(), System.currentTimeMillis() + ".jpg"));
                        startCrop(Uri.fromFile(photoFile), photoUri, 500, 500, 3);
                    } else {
                        uploadImage(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // cropped
            case 3:
                if (data != null) {
                    // After a crop, the file at photoUri is uploaded.
                    uploadImage(photoUri);
                }
                break;
            // file chooser of the web page
            case 4:
                if (filePathCallback != null) {
                    // Below Lollipop, filePathCallback is cleared without receiving a value.
                    if (sysVersion >= Build.VERSION_CODES.LOLLIPOP) {
                        filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                    }
                    filePathCallback = null;
                } else if (fileCallback != null) {
                    fileCallback.onReceiveValue(data == null ? null : data.getData());
                    fileCallback = null;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Turns a file Uri into a File through java.net.URI, so photoUri must be a file: URI. On API
     * 24 and above, null means photoFile. A missing or zero-length file produces no upload and no
     * message.
     */
    public final void uploadImage(Uri photoUri) {
        try {
            File file;
            if (Build.VERSION.SDK_INT >= 24) {
                    file = photoUri == null ? this.photoFile : new File(new URI(photoUri.toString()));
            }else {
                file = new File(new URI(photoUri.toString()));
            }
            if (file.exists() && file.length() > 0) {
                // The progress bar stays visible until a failure path below or the
                // updateFaceImageUrl callback hides it.
                mProgressBar.setVisibility(View.VISIBLE);
               if(presenter != null){
                   ArrayList<String> paths = new ArrayList<>();
                   paths.add(file.getPath());
                   ArrayList<File> compressed = new ArrayList<>();
                   presenter.uploadFile(paths, new RemoteCallbacks.ResultCallback<ImageModelEntity, Error>() {
                       @Override
                       public void onRemoteResultSuccess(ImageModelEntity imageModelEntity) {
                           // Success requires response_code "000" and a non-empty result. Only the
                           // first result's fileUrl is saved as the avatar.
                           if (imageModelEntity.response_code.equals("000")
                                   && imageModelEntity.result != null && imageModelEntity.result.size() > 0) {
                               if (BaseUserFragment.this.photoFile != null && BaseUserFragment.this.photoFile.exists()) {
                                   BaseUserFragment.this.photoFile.delete();
                                   BaseUserFragment.this.photoFile = null;
                               }
                               ImageModelEntity.ImageModel image = imageModelEntity.result.get(0);
                               if (image != null) {
                                   String url = image.fileUrl;
                                   updateFaceImageUrl(url);
                               }
                           } else {
                               ToastUtils.show("文件上传失败");
                               mProgressBar.setVisibility(View.GONE);
                           }
                       }

                       @Override
                       public void onRemoteResultFail(Error err) {
                           if (BaseUserFragment.this.photoFile != null && BaseUserFragment.this.photoFile.exists()) {
                               BaseUserFragment.this.photoFile.delete();
                               BaseUserFragment.this.photoFile = null;
                           }
                           // compressed is passed to uploadFile along with paths. On failure, if
                           // its size differs from that of paths, the "some images could not be
                           // compressed" message is shown instead of the generic failure.
                           if (compressed.size() != paths.size()) {
                               Toast.makeText(MyApp.getAppContext(), "选择图片中有无法压缩的图片，请重新选择", Toast.LENGTH_SHORT).show();
                           } else {
                               Toast.makeText(MyApp.getAppContext(), "图片上传失败", Toast.LENGTH_SHORT).show();

                           }
                           mProgressBar.setVisibility(View.GONE);

                       }
                   }, compressed);
               }
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
            // A malformed URI hides the progress bar; the stack trace is printed and nothing else
            // is shown.
            mProgressBar.setVisibility(View.GONE);
        }
    }

    // 更新图片到服务器
    public final void updateFaceImageUrl(String imageUrl) {
        HashMap<Object, Object> bodyMap = new HashMap<>();
        // Sends only the face_image_url field.
        bodyMap.put("face_image_url", imageUrl);
        Call<BaseEntity> call = ApiClient.getInstance().updateFaceImage(bodyMap);
        Callback<BaseEntity> callback = new Callback<BaseEntity>() {
            @Override
            public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                mProgressBar.setVisibility(View.GONE);
                // An HTTP success shows "changed, refreshing" before the body is checked. A failed
                // body then adds its own message or a generic avatar failure toast.
                if(response != null && response.isSuccessful()){
                    BaseEntity baseEntity = response.body();
                    ToastUtils.show("修改成功,刷新中...");
                    if (baseEntity != null && baseEntity.isSuccess()) {
                        // On success, the page is reloaded to show the new avatar, and task "11"
                        // is reported with the image URL as entity_url.
                        mWebView.reload();
                        HashMap<String, Object> taskParams = new HashMap<>();
                        taskParams.put("task_id", "11");
                        taskParams.put("entity_url", imageUrl);
                        reportTaskReward(taskParams);
                    } else if (baseEntity != null && !TextUtils.isEmpty(baseEntity.getMessage())) {
                        ToastUtils.show(baseEntity.getMessage());
                    } else {
                        ToastUtils.show("头像修改失败");
                    }
                }else {
                    ToastUtils.show("头像修改失败");
                }
            }

            @Override
            public void onFailure(Call<BaseEntity> call, Throwable t) {
                ToastUtils.show("文件上传失败");
                mProgressBar.setVisibility(View.GONE);
            }
        };
        // call is declared as Call, so the check holds for any non-null call and the request is
        // queued through Retrofit2Instrumentation.enqueue.
        if (!(call instanceof Call)) {
            call.enqueue(callback);
        } else {
            Retrofit2Instrumentation.enqueue(call, callback);
        }
    }

    public final void reportTaskReward(HashMap report) {
        // The report runs on the io scheduler and delivers on the main scheduler. The subscription
        // is registered through addDisposable. A coin toast appears only when the returned coin
        // count is above zero.
        addDisposable(ApiClient.getInstance().reportTask(report)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.getInstance(), true)
                .subscribe(result -> {
                    if (result.getResult() != null
                            && result.getResult().getCoin() > 0) {
                        ToastUtils.showCoin("修改成功", (int) result.getResult().getCoin());
                    }
                }));
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the first denied permission that is still not held produces an AppSettingsDialog.
        // The break stops further dialogs. Permissions other than camera, read storage and write
        // storage keep the generic prompt text.
        for (String per : perms) {
            if (!PermissionHelper.hasPermissions(getContext(), per)) {
                String content = getString(R.string.permissions_need_prompt);
                switch (per) {
                    case Manifest.permission.CAMERA:
                        content = "照相机权限已被您拒绝";
                        break;
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        content = "存储空间读取权限已被您拒绝";
                        break;
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        content = "存储空间写入权限已被您拒绝";
                        break;
                }
                new AppSettingsDialog.Builder(this)
                        .setRationale(content)
                        .setTitle(R.string.permissions_need_prompt)
                        .build()
                        .show();
                break;
            }
        }
    }

    /**
     * 网络异常后的错误页面上重新加载页面
     */
    @Override
    public void refreshClick() {
        // The error page's retry uses the same full reload of the member URL.
        refreshPage();
    }

    public WebChromeClient chromeClient;
    public WebViewClient webViewClient;

    @Override
    public void showProgress() {
        // Shows the loading view; hideProgress removes it.
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void logout() {
        // A logout request from the page only opens the confirmation dialog. The actual logout
        // happens in centerOnClick.
        setLogoutDialogVisible(true);
    }

    @Override
    public void sign() {
        if (getActivity() != null) {
            // The login screen opens only while the fragment is attached to an activity.
            startActivity(LoginByPhoneActivity.newIntent(getContext()));
        }
    }

    @Override
    public void collects() {

    }

    @Override
    public void upload() {
        // Opens the photo source dialog, which leads into the camera or album flow.
        setUploadDialogVisible(true);
    }

    @Override
    public void onLoadChanged(JiaWebView view, int progress, boolean isError, boolean isLoaded) {
        // The error view changes only once loading has finished, so a load still in progress
        // leaves it as it was.
        if (isLoaded) {
            mErrorView.setVisibility(isError ? View.VISIBLE : View.GONE);
        }
    }
}
