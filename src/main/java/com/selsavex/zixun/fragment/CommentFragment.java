package com.selsavex.zixun.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvilio.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.selsavex.zixun.BaseFragment2;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.CommentEvent;
import com.selsavex.zixun.CommentPresenter;
import com.selsavex.zixun.CommentView;
import com.selsavex.zixun.EventBus;
import com.selsavex.zixun.KeyboardUtils;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.PermissionHelper;
import com.selsavex.zixun.PermissionRequest;
import com.selsavex.zixun.PictureViewHolder;
import com.selsavex.zixun.RationaleDialog;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.ImageModelEntity;
import com.selsavex.zixun.ui.ImagePickActivity;
import com.selsavex.zixun.ui.ShowLargeImageActivity;
import com.selsavex.zixun.widget.MyEditText;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.selsavex.zixun.widget.recycler.RecyclerAdapter;
import com.quavavo.meitu.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

/**
 * Acts as the view for CommentPresenter and as the listener for both the image adapter and the
 * edit box, so adapter clicks, the back key and permission results all come back into this class.
 */
@Instrumented
public class CommentFragment extends BaseFragment2<CommentPresenter> implements RecyclerAdapter.OnAddImageClickListener, MyEditText.MyEditBackListener, CommentView, PermissionHelper.PermissionCallbacks {

    /**
     * Horizontal strip of picked images; it stays hidden until at least one image exists.
     */
    public
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.button_3)
    public TextView sendButton;
    @BindView(R.id.customer_view1)
    public MyEditText commentEdit;
    @BindView(R.id.image_view)
    public ImageView pickPhoto;

    /**
     * Receives every success or failure report; setResultListener returns this so it can be
     * chained with setEntityId and setEntityType.
     */
    public ResultListener resultListener;
    public String entityId;
    public String entityType;
    /**
     * Read only in initViews and uploadImagesAndSubmit; when false, imageList and imageAdapter are
     * never created, so every image branch must check for null.
     */
    public boolean photoEnabled = true;
    public PictureAdapter imageAdapter;
    /**
     * Null means a new top-level comment; non-null sends submissions through the reply path and
     * drives the hint text.
     */
    public CommentItemEntity parentComment;
    public CommentItemEntity editingComment;
    /**
     * Images sent as image_list: already-remote entries plus the entities built from the upload
     * response. It is rebuilt on each send attempt.
     */
    public List<ImageEntity> imageList;

    /**
     * Draft text and images put into the views when initViews runs, then not read again.
     */
    public String initialContent;
    public List<ImageEntity> initialImages;

    /**
     * Static pass-throughs that let the anonymous callbacks below reach the instance methods.
     */
    public static boolean checkInputEmpty(CommentFragment instance) {
        return instance.isInputEmpty();
    }

    public static void callUpdateHint(CommentFragment instance) {
        instance.updateHint();
    }

    public static ArrayList callBuildImageEntity(CommentFragment instance, ArrayList imgFiles, ArrayList arrayList) {
        return instance.buildImageEntities(imgFiles, arrayList);
    }

    public static List getImageListOf(CommentFragment instance) {
        return instance.imageList;
    }

    public static void submitNewCommentOf(CommentFragment instance) {
        instance.submitNewComment();
    }

    public static void submitReplyCommentOf(CommentFragment instance) {
        instance.submitReplyComment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_dialog;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public String getName() {
        return getPageName();
    }

    public boolean hasReplyTarget() {
        return parentComment != null;
    }

    /**
     * 打开输入框，宿主是设置结果监听的页面；回复的对象由 setParentComment 给出，各页面的 id 都给 null
     */
    public void submitReply(String entityType, String id) {
        setEntityType(entityType);
        // Shows the dialog only when it is not already attached and the listener is a
        // FragmentActivity; with any other listener the call only stores the entity type.
        if (!isAdded() && resultListener instanceof FragmentActivity) {
            show(((FragmentActivity) resultListener).getSupportFragmentManager(), "CommentFragment");
        }
    }


    @Override
    public void setImageCountHit() {
        // Runs after an adapter deletion: the strip hides once the last image is gone, and the
        // send button follows isInputEmpty, so deleting the only image from an empty draft
        // disables sending.
        if (imageAdapter.getUrls().isEmpty())
            recyclerView.setVisibility(View.GONE);

        sendButton.setEnabled(!isInputEmpty());
    }

    @Override
    public void showLargeImage(int position) {
        // Request code 1001 is not handled in onActivityResult, so that result goes to the
        // superclass.
        startActivityForResult(ShowLargeImageActivity.createIntentWithButton(getContext2(), imageAdapter.getUrls().get(position), false), 1001);
    }

    @Override
    public void navigateToPickImage() {
        // The picker limit is the remaining capacity out of nine, so with three images already
        // added it offers at most six more.
        startActivityForResult(ImagePickActivity.createIntent(getContext2(), ImagePickActivity.buildOpenParams(9 - imageAdapter.getUrls().size())), 1000);
    }

    @Override
    public void onBackPresPreIme() {
        // Back pressed before the IME handles it closes the dialog the same way a tap on the space
        // view does.
        publishComment();
    }

    @Override
    public void createPresenter() {
        presenter = new CommentPresenter(this);
    }

    /**
     * Same launch as navigateToPickImage; reached only after the storage permission check in
     * onAddImageClick passes.
     */
    @PermissionRequest(126)
    private void pickImage() {
        startActivityForResult(ImagePickActivity.createIntent(getContext2(), ImagePickActivity.buildOpenParams(9 - imageAdapter.getUrls().size())), 1000);
    }

    private void requestStoragePermission() {
        // Request code 126 matches the annotation on pickImage.
        PermissionHelper.requestPermission(this, getStringRes(R.string.rationale_phone_storage), 126, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @OnClick({R.id.space, R.id.button_3, R.id.text_view2, R.id.image_view})
    public void itemClick(View view) {
        // The text_view2 id is bound here but has no case, so clicks on it do nothing.
        switch (view.getId()) {
            case R.id.space:
                publishComment();
                break;
            case R.id.image_view:
                onAddImageClick();
                break;
            case R.id.button_3:
                onSendClick();
                break;
        }
    }

    @Override
    public void initViews() {
        // With photos disabled the adapter stays null, so later code treats a null adapter as "no
        // images".
        if (photoEnabled) {
            imageList = new ArrayList<>(9);
            pickPhoto.setVisibility(View.VISIBLE);
            recyclerView.addItemDecoration(new LinearItemDecoration(getDecorationContext(), R.color.color_white, R.dimen.dp6, 0));
            recyclerView.setHasFixedSize(true);
            imageAdapter = new PictureAdapter(getContext2(), this);
            recyclerView.setAdapter(imageAdapter);
            // Draft images go straight into the adapter list and not into imageList; imageList is
            // filled only at send time.
            if (initialImages != null && !initialImages.isEmpty()) {
                recyclerView.setVisibility(View.VISIBLE);
                imageAdapter.getUrls().addAll(initialImages);
                imageAdapter.notifyDataSetChanged();
            }
        }
        if (!TextUtils.isEmpty(initialContent)) {
            commentEdit.setText(initialContent);
            // Moves the cursor to the end of the restored draft.
            commentEdit.setSelection(commentEdit.getText().length());
        }
        commentEdit.setListener(this);
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // After every edit: an empty form restores the hint and disables sending, anything
                // else enables it.
                if (checkInputEmpty(CommentFragment.this)) {
                    callUpdateHint(CommentFragment.this);
                    disableSendButton();
                } else
                    enableSendButton();
            }
        });
    }

    public final void onAddImageClick() {
        // With the permission held, the picker opens at once; otherwise a rationale dialog is
        // shown first and its action asks for the permission.
        if (PermissionHelper.hasPermission(getContext2(), "android.permission.WRITE_EXTERNAL_STORAGE"))
            pickImage();
        else {
            RationaleDialog.showRationale(getActivity(), R.string.permission_request_tips_storage, () -> requestStoragePermission());
        }
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
        // Opens the system settings dialog only when the storage permission is still missing after
        // a denial.
        if (!PermissionHelper.hasPermission(getContext2(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            new AppSettingsDialog.Builder(this).setTitle("手机内存读取的权限已被您拒绝").setRationale(R.string.permissions_need_prompt)
                    .build().show();
        }
    }

    public final void updateHint() {
        // The named reply hint is used only for a parent comment written by someone else; replying
        // to one's own comment uses the default hint.
        if (isReplyToOthers()) {
            setReplyHint();
        } else
            setDefaultHint();
    }

    public final void setDefaultHint() {
        commentEdit.setHint(R.string.write_sth);
    }

    public void setReplyHint() {
        // Reached only through isReplyToOthers, so parentComment is non-null here. Editing the
        // parent comment itself keeps the default hint; otherwise the hint names the parent's
        // author, or an empty name when it has none.
        if (editingComment != null && editingComment.getId().equals(parentComment.getId())) {
            commentEdit.setHint(R.string.write_sth);
        } else if (hasReplyTarget())
            commentEdit.setHint(getStringWithArgs(R.string.comment_somebody, TextUtils.isEmpty(parentComment.getUserName()) ? "" : parentComment.getUserName()));
    }

    public final void submitNewComment() {
        // On failure the listener is told and the send button comes back so the user can retry;
        // the form keeps its content.
        presenter.postComment(buildNewCommentParams(), new RemoteCallbacks.ResultCallback<CommentItemEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(CommentItemEntity commentItemEntity) {
                onCommentSuccess(commentItemEntity, false);
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {
                notifyCallbackFail(false);
                enableSendButton();
            }
        });
    }

    public HashMap buildNewCommentParams() {
        HashMap hashMap = new HashMap();
        // entity_type and image_list are put only when present, while content and entity_id are
        // always sent, as empty strings when unset.
        if (!TextUtils.isEmpty(entityType))
            hashMap.put("entity_type", entityType);
        if (imageList != null && !imageList.isEmpty())
            hashMap.put("image_list", imageList);
        hashMap.put("content", getInputText());
        hashMap.put("entity_id", getEntityId());
        return hashMap;
    }

    public String getInputText() {
        // Never returns null, so callers can trim or send the result directly.
        return TextUtils.isEmpty(commentEdit.getText()) ? "" : commentEdit.getText().toString();
    }

    /**
     * Pairs the i-th local file with the i-th upload result to set width, height and remote URL;
     * both lists must be the same length and in the same order.
     */
    public final ArrayList<ImageEntity> buildImageEntities(ArrayList<File> imgFiles, ArrayList<ImageModelEntity.ImageModel> arrayList) {
        ArrayList<ImageEntity> list = new ArrayList<>(9);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // read only the image dimensions, without decoding the pixels
        options.inJustDecodeBounds = true;
        for (int i = 0; i < imgFiles.size(); i++) {
            // Only the bounds are decoded, so outWidth and outHeight hold the file's size; the
            // options object is reused, and each pass overwrites those values.
            BitmapFactoryInstrumentation.decodeFile(imgFiles.get(i).getAbsolutePath(), options);
            ImageEntity image = new ImageEntity();
            image.setWidth(options.outWidth);
            image.setHeight(options.outHeight);
            image.setUrl(arrayList.get(i).fileUrl);
            list.add(image);
        }
        return list;
    }

    public HashMap buildReplyParams() {
        HashMap hashMap = new HashMap();
        if (!TextUtils.isEmpty(entityType))
            hashMap.put("entity_type", entityType);
        if (imageList != null && !imageList.isEmpty())
            hashMap.put("image_list", imageList);
        hashMap.put("entity_id", getEntityId());
        // comment_id is sent only while an existing comment is being edited.
        if (editingComment != null)
            hashMap.put("comment_id", editingComment.getId());
        // Only reached through submitReplyComment, which runs only when parentComment is non-null.
        hashMap.put("comment_user_id", parentComment.getUserId());
        hashMap.put("content", getInputText());
        return hashMap;
    }

    public final boolean isReplyToOthers() {
        return parentComment != null && !parentComment.isSelf();
    }

    public final boolean isInputEmpty() {
        // True only when the trimmed text is empty, no adapter image exists and a context is
        // attached, so whitespace-only text with no images counts as empty.
        return getInputText().trim().length() == 0 && (imageAdapter == null || imageAdapter.getItemCount() == 0) && getContext2() != null;
    }

    public void onSendClick() {
        // An empty form only shows an error toast; nothing is sent and the button state stays as
        // it is.
        if (isInputEmpty()) {
            ToastUtils.showIconToast(getContext2().getString(R.string.text_not_enough), ColorUtils.getDrawable(getContext2(), R.drawable.ic_verify_code_error));
            return;
        }

        showProgress();
        // Disabled before the upload so a second tap cannot start another send; each failure path
        // enables it again.
        disableSendButton();
        uploadImagesAndSubmit();
    }

    public void notifyCallbackFail(boolean isReply) {
        if (resultListener != null)
            resultListener.onCommentResult(null, false, isReply);
    }

    public void onCommentSuccess(CommentItemEntity commentItemEntity, boolean isReply) {
        // The flag passed on comes from the returned entity, so a server reply that reports no
        // success still reaches this branch and clears the form.
        if (resultListener != null)
            resultListener.onCommentResult(commentItemEntity, commentItemEntity.isSuccess(), isReply);

        // Clearing happens before publishComment, so the CommentEvent it posts carries empty text
        // and an empty image list.
        resetForm();
        if (commentEdit != null)
            KeyboardUtils.hideKeyboard(commentEdit);
        publishComment();
    }

    public final void submitReplyComment() {
        presenter.postReply(buildReplyParams(), new RemoteCallbacks.ResultCallback<CommentItemEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(CommentItemEntity commentItemEntity) {
                onCommentSuccess(commentItemEntity, true);
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {
                notifyCallbackFail(true);
                enableSendButton();
            }
        });
    }

    public final void resetForm() {
        // Drops the target and draft so the next opening starts as a new top-level comment unless
        // setParentComment is called again.
        entityId = null;
        entityType = null;
        editingComment = null;
        parentComment = null;
        if (imageList != null)
            imageList.clear();
        if (commentEdit != null)
            commentEdit.getText().clear();
        if (imageAdapter != null) {
            imageAdapter.getUrls().clear();
            imageAdapter.notifyDataSetChanged();
        }
    }

    public CommentFragment setResultListener(ResultListener listener) {
        resultListener = listener;
        return this;
    }

    public void setParentComment(CommentItemEntity parentComment) {
        // Switching to a different parent discards the draft; setting the same object again keeps
        // it.
        if (this.parentComment != parentComment) {
            this.parentComment = parentComment;

            if (imageList != null)
                imageList.clear();
            if (commentEdit != null)
                commentEdit.getText().clear();
            if (imageAdapter != null) {
                imageAdapter.getUrls().clear();
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    public void setEditingComment(CommentItemEntity editingComment) {
        this.editingComment = editingComment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result from the picker (1000) is handled here; everything else goes to
        // the superclass.
        if (resultCode == Activity.RESULT_OK && (requestCode == 1000)) {
            onImagesPicked(data);
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    public final void onImagesPicked(Intent data) {
        ArrayList<String> urlList = data.getStringArrayListExtra("urlList");
        // An empty or missing urlList adds nothing but still runs the button and hint update
        // below.
        if (urlList != null && urlList.size() != 0) {
            if (recyclerView.getVisibility() == View.GONE)
                recyclerView.setVisibility(View.VISIBLE);
            if (!sendButton.isEnabled())
                enableSendButton();
            // The first new index is remembered for the insert notification; for example, with six
            // images and three picked, rows 6 to 8 are inserted.
            int start = imageAdapter.getUrls().size();
            int size = urlList.size();
            for (int i = 0; i < size; i++) {
                ImageEntity entity = new ImageEntity();
                entity.setUrl((String.format("file://%s", urlList.get(i))));
                imageAdapter.getUrls().add(entity);
            }

            // The image grid holds at most nine entries. All new rows are reported as inserted.
            // When the ninth arrives, position 8 is also reported changed.
            if (imageAdapter.getUrls().size() < 9) {
                imageAdapter.notifyItemRangeInserted(start, size);
            } else {
                imageAdapter.notifyItemRangeInserted(start, size);
                imageAdapter.notifyItemChanged(8);
            }
        }

        // Recomputes the button from the whole form, which can disable again the button enabled
        // above.
        if (isInputEmpty()) {
            updateHint();
            disableSendButton();
        } else
            enableSendButton();
    }

    @Override
    public void updateSendButtonState() {
        super.updateSendButtonState();
        updateHint();
        // Text is not trimmed here, so whitespace alone enables the button, unlike isInputEmpty.
        sendButton.setEnabled(!TextUtils.isEmpty(getInputText()) || imageAdapter != null && !imageAdapter.getUrls().isEmpty());
    }

    @Override
    public void publishComment() {
        // Content stays null when the view is gone, so receivers of the event must accept a null
        // draft.
        String content = null;
        if (commentEdit != null) {
            KeyboardUtils.hideKeyboard(commentEdit);
            content = commentEdit.getText().toString();
        }
        // Passes the adapter's own image list in the event, or null when photos are disabled.
        EventBus.getInstance().post(new CommentEvent(content, imageAdapter != null ? imageAdapter.getUrls() : null));
        super.publishComment();
    }

    public void enableSendButton() {
        sendButton.setEnabled(true);
    }

    public void disableSendButton() {
        sendButton.setEnabled(false);
    }

    @Override
    public String getEntityId() {
        // Turns a null or empty id into an empty string so the request map never holds null for
        // entity_id.
        return TextUtils.isEmpty(entityId) ? "" : entityId;
    }

    public CommentFragment setEntityId(String entityId) {
        this.entityId = entityId;
        return this;
    }

    public CommentFragment setEntityType(String entityType) {
        this.entityType = entityType;
        return this;
    }

    public final void uploadImagesAndSubmit() {
        // Skips uploading when photos are off or every adapter entry is counted as uploaded;
        // showProgress runs again here after onSendClick already called it.
        if (!photoEnabled || imageAdapter.getUploadedCount() >= imageAdapter.getUrls().size()) {
            showProgress();
            if (parentComment == null)
                submitNewComment();
            else
                submitReplyComment();
            return;
        }

        // Cleared on every attempt so a retry after a failure does not send the same images twice.
        if (imageList != null)
            imageList.clear();
        else
            imageList = new ArrayList<>();

        // only the images that have not been uploaded yet
        List<ImageEntity> urls = imageAdapter.getUrls().subList(imageAdapter.getUploadedCount(), imageAdapter.getUrls().size());
        ArrayList<String> paths = new ArrayList<>();
        for (ImageEntity url : urls) {
            String urlStr = url.getUrl();
            if (urlStr != null && urlStr.startsWith("file://")) {
                paths.add(urlStr.substring(7));
            } else if (urlStr != null) {
                imageList.add(url);
            }
        }
        // With no local files left, the comment is sent right away with the remote images only.
        if (paths.isEmpty()) {
            if (parentComment == null)
                submitNewComment();
            else
                submitReplyComment();
            return;
        }
        final ArrayList<File> files = new ArrayList<>();
        // The files list starts empty and is passed to uploadImages; the callbacks read it
        // afterwards to size the entities and to choose the error message.
        presenter.uploadImages(paths, new RemoteCallbacks.ResultCallback<ImageModelEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(ImageModelEntity imageResponse) {
                // Success needs response code "000" and a non-empty result; anything else is
                // treated as a failed upload and only re-enables sending.
                if (imageResponse.response_code.equals("000") && imageResponse.result != null && imageResponse.result.size() > 0) {
                    imageList.addAll(CommentFragment.callBuildImageEntity(CommentFragment.this, files, imageResponse.result));
                    if (parentComment == null)
                        CommentFragment.submitNewCommentOf(CommentFragment.this);
                    else
                        submitReplyCommentOf(CommentFragment.this);
                } else {
                    enableSendButton();
                    Toast.makeText(MyApp.getAppContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {
                // A files count that differs from the number of paths picks the message about
                // images that could not be compressed; otherwise a generic upload failure is
                // shown.
                if (files.size() != paths.size())
                    Toast.makeText(MyApp.getAppContext(), "选择图片中有无法压缩的图片，请重新选择", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(MyApp.getAppContext(), "图片上传失败", Toast.LENGTH_SHORT).show();
                enableSendButton();
            }

        }, files);
    }

    /**
     * Adapter for the picked images; it owns the URL list that the fragment reads and changes
     * directly through getUrls.
     */
    public static class PictureAdapter extends RecyclerView.Adapter<PictureViewHolder> implements PictureViewHolder.PictureActionListener {
        public final int imageSize;
        public final ArrayList<ImageEntity> urls;
        public final RecyclerAdapter.OnAddImageClickListener clickListener;
        public final Context context;
        /**
         * Number of entries treated as already uploaded; uploadImagesAndSubmit skips that many
         * from the front of the list.
         */
        public int uploadedCount;

        public PictureAdapter(Context context, RecyclerAdapter.OnAddImageClickListener l) {
            uploadedCount = 0;
            this.context = context;
            clickListener = l;
            urls = new ArrayList<>(9);
            Resources r = context.getResources();
            // four images per row between the side paddings
            float padding = r.getDimension(R.dimen.dp14) * 2, gap = r.getDimension(R.dimen.dp10) * 3;
            int bw = r.getDisplayMetrics().widthPixels;
            // The tile size is screen width minus two side paddings and three gaps, divided by
            // four; for example, 1080 px with 42 px paddings and 30 px gaps gives (1080 − 84 − 90)
            // / 4 = 226 px.
            imageSize = (int) ((bw - padding - gap) / 4f);
        }

        @Override
        public int getItemCount() {
            // The null check is defensive only, since urls is final and set in the constructor.
            return urls != null ? urls.size() : 0;
        }

        public ArrayList<ImageEntity> getUrls() {
            return urls;
        }

        @Override
        public void onDeleteClick(View view, int position) {
            String img = urls.get(position).getUrl();
            // Only http URLs are counted as uploaded, so only deleting one of those lowers
            // uploadedCount, which never goes below zero.
            if (!TextUtils.isEmpty(img) && img.startsWith("http")) {
                uploadedCount--;
                if (uploadedCount < 0) uploadedCount = 0;
            }
            // Removing before notifying keeps the list and the RecyclerView in step;
            // setImageCountHit then updates the strip and the button.
            urls.remove(position);
            notifyItemRemoved(position);

            if (clickListener != null)
                clickListener.setImageCountHit();
        }

        @Override
        public void onImageClick(View view, int position) {
            if (clickListener != null) {
                // A position one past the last image opens the picker, and any other position
                // opens the large view.
                if (position == urls.size())
                    clickListener.navigateToPickImage();
                else
                    clickListener.showLargeImage(position);
            }
        }

        public int getUploadedCount() {
            return uploadedCount;
        }

        @Override
        public void onBindViewHolder(PictureViewHolder holder, int position) {
            ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
            // Every tile is forced to the square size computed in the constructor, and the load is
            // requested at that size too.
            params.width = params.height = imageSize;
            holder.imageView.setLayoutParams(params);
            holder.imageView.getHierarchy().setPlaceholderImage(R.drawable.bg_default_small);
            holder.imageView.loadImage(urls.get(position).getUrl(), imageSize, imageSize);
            // The delete control is always shown, since every row is a removable image.
            holder.deleteView.setVisibility(View.VISIBLE);
        }

        @Override
        public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View imageHolder = LayoutInflater.from(context).inflate(R.layout.layout_write_diary_picture, parent, false);
            return new PictureViewHolder(imageHolder, this);
        }
    }

    /**
     * cie is null on failure; isReply tells which of the two submit paths produced the result.
     */
    public interface ResultListener {
        void onCommentResult(CommentItemEntity cie, boolean succeeded, boolean isReply);
    }
}
