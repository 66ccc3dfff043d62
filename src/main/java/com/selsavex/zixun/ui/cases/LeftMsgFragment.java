/*
 * Shows the leave-messages for one target and lets the current user post a new message or reply to
 * someone else's. onAttach reads the arguments written by newInstanceWithOptions. initData builds
 * the list adapter and the reply box, and loadComments pages results in through LeftMsgPresenter,
 * tracking the last loaded page in pageIndex. Tapping a row calls startReply, which records the
 * row in relativeItem and opens the input. submit then sends buildSubmitParams, inserts the
 * returned message at the top, posts a CommentNotice on the EventBus and clears relativeItem.
 */
package com.selsavex.zixun.ui.cases;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.CommentNotice;
import androidx.core.graphics.drawable.DrawableCompat;
import com.selsavex.zixun.KeyboardUtils;
import com.selsavex.zixun.LeftMsgPresenter;
import com.selsavex.zixun.LeftMsgView;
import com.selsavex.zixun.Logger2;
import com.selsavex.zixun.EventBus;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.model.cases.LeaveMessageEntity;
import com.selsavex.zixun.model.cases.ReviewSearchListEntity;
import com.selsavex.zixun.model.cases.ReviewSubmitEntity;
import com.selsavex.zixun.model.user.UserEntity;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaPortraitView;
import com.selsavex.zixun.widget.recycler.LoadMoreViewWithWhiteEndLine;
import com.quavavo.meitu.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LeftMsgFragment extends BaseMvpFragment<LeftMsgPresenter> implements LeftMsgView {

    @BindView(R.id.rl_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.editText)
    public TextView mLeftEd;
    @BindView(R.id.button_3)
    public TextView mSendBtn;
    @BindView(R.id.linear_layout3)
    public View edit_include;
    @BindView(R.id.group_leave)
    public View groupLeave;
    @BindView(R.id.customer_view1)
    public EditText editText;
    /**
     * Sender id sent with every list request; copied from currentUser in the constructor, whose
     * body runs after the field initializer that loads currentUser.
     */
    public String senderId;
    public BaseQuickAdapter<LeaveMessageEntity, BaseViewHolder> commentAdapter;
    /**
     * Index of the last page loaded, or -1 before any page has arrived; each request asks for
     * pageIndex + 1, so the first one asks for page 0.
     */
    public int pageIndex = -1;
    public String targetId;
    public String targetTitle;
    public boolean editMode;
    /**
     * Message being replied to, or null for a new top-level message; it decides receiver_id and
     * parent_id in buildSubmitParams.
     */
    public LeaveMessageEntity relativeItem;
    public final UserEntity currentUser = AppPrefs.loadUser();
    public ProgressDialog progressDialog;

    public LeftMsgFragment() {
        this.senderId = currentUser.getId();
    }

    public static LeftMsgFragment newInstance(String id, String title) {
        return newInstanceWithOptions(id, title, false, null);
    }

    /**
     * Puts every value into the argument bundle under the keys that onAttach reads back, so they
     * survive re-creation of the fragment; entity may be null.
     */
    public static LeftMsgFragment newInstanceWithOptions(String id, String title, boolean editMode, LeaveMessageEntity entity) {
        LeftMsgFragment fragment = new LeftMsgFragment();
        Bundle args = new Bundle();
        args.putString("mTargetId", id);
        args.putString("mTargetTitle", title);
        args.putBoolean("edit_mode", editMode);
        args.putParcelable("relative_item", entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_leave_message;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments the fields keep their defaults: null ids, editMode false and no reply
        // target.
        if (getArguments() != null) {
            targetId = getArguments().getString("mTargetId");
            targetTitle = getArguments().getString("mTargetTitle");
            editMode = getArguments().getBoolean("edit_mode", false);
            relativeItem = getArguments().getParcelable("relative_item");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void initViews() {
        presenter = new LeftMsgPresenter(this);
        loadComments();
    }

    @Override
    public void initData() {
        // Edit mode opens directly on a reply to the message passed in; startReply then calls
        // editContent to show the box and the keyboard.
        if (editMode) {
            edit_include.setBackgroundColor(getResources().getColor(R.color.transparent));
            startReply(relativeItem);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Send is enabled only while the box holds at least one character; whitespace
                // alone still counts here, although the submitted content is trimmed.
                mSendBtn.setEnabled(editable.length() > 0);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        (commentAdapter = new BaseQuickAdapter<LeaveMessageEntity, BaseViewHolder>(R.layout.item_leave_message) {
            @Override
            public void convert(BaseViewHolder holder, LeaveMessageEntity item) {
                ((JiaPortraitView) holder.getView(R.id.imageView4)).setPortraitUrl(item.getSender_photo_url());
                holder.setText(R.id.textView9, item.getSender_nick_name());
                holder.setText(R.id.textView10, item.getSend_time_str());
                // The formatted date is set but the view is hidden on the next line, so only
                // send_time_str is visible.
                holder.setText(R.id.textView11, formatDate(item.getSend_time()));
                holder.setVisible(R.id.textView11, false);
                holder.setText(R.id.textView12, item.getContent());
                TextView replySection = holder.getView(R.id.textView13);
                // The quoted parent line appears only for replies, shown as @receiver:parent
                // content with both parts in the same dark grey.
                if (TextUtils.isEmpty(item.getParent_content())) {
                    replySection.setVisibility(View.GONE);
                } else {
                    replySection.setVisibility(View.VISIBLE);
                    replySection.setText(Html.fromHtml(String.format("<font color=\"#333333\">%s:</font><font color=\"#333333\">%s</font>", "@" + item.getReceiver_nick_name(), item.getParent_content())));
                }
                // Tapping a row starts a reply to that row; startReply ignores rows sent by the
                // current user.
                holder.itemView.setOnClickListener(v -> startReply(item));
            }
        }).setEnableLoadMore(false);
        commentAdapter.setLoadMoreView(new LoadMoreViewWithWhiteEndLine());
        // Each load-more request calls loadComments, which asks for the page after pageIndex.
        commentAdapter.setOnLoadMoreListener(this::loadComments, mRecyclerView);
        mRecyclerView.setAdapter(commentAdapter);
        // editMode 时只显示回复框，不显示留言列表
        if (editMode) {
            edit_include.setVisibility(View.VISIBLE);
            groupLeave.setVisibility(View.GONE);
        } else {
            edit_include.setVisibility(View.GONE);
            groupLeave.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the leading yyyy-MM-dd part of dateString and writes it back in the same pattern, so
     * any trailing text such as a time is dropped. A null input comes back as null, because the
     * NullPointerException from parse is caught.
     */
    public final String formatDate(String dateString) {
        // 定义输入和输出的日期格式
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");

        // 解析输入的日期字符串
        Date date = null;
        try {
            date = inputFormat.parse(dateString);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }

        // 解析失败时原样返回，否则格式化解析后的日期为指定格式
        return date == null ? dateString : outputFormat.format(date);
    }

    public final void loadComments() {
        // A loading view serves as the empty view while the request runs and is replaced by the
        // empty-state layout when it finishes, on success or failure. commentAdapter must already
        // exist when this runs.
        commentAdapter.setEmptyView(new JiaLoadingView(getActivity()));
        ((LeftMsgPresenter) presenter).loadList(buildCommentParams(this.pageIndex + 1), new RemoteCallbacks.ResultCallback<ReviewSearchListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ReviewSearchListEntity reviewSearchListEntity) {
                if (reviewSearchListEntity.isSuccess()) {
                    List<LeaveMessageEntity> anliEntities = reviewSearchListEntity.getComment_list();
                    if (anliEntities != null && !anliEntities.isEmpty()) {
                        // Data is cleared only when the first page arrives, and pageIndex advances
                        // only when a page brought items, so an empty page is asked for again on
                        // the next request.
                        if (pageIndex == -1) {
                            commentAdapter.getData().clear();
                        }
                        pageIndex++;
                        commentAdapter.addData(anliEntities);
                    }
                }

                // Loading ends once the list holds totalRecords items. For example, with 20
                // records and 15 per page, page 0 gives 15 items; 15 is not 20, so more may load.
                // Page 1 then gives 5, the list reaches 20 and loadMoreEnd is called. Messages
                // inserted locally by submitComment also count toward this size.
                if (commentAdapter.getData().size() == reviewSearchListEntity.getTotalRecords()) {
                    commentAdapter.loadMoreEnd();
                } else {
                    commentAdapter.loadMoreComplete();
                }
                commentAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_anli_empty, null));
            }

            @Override
            public void onRemoteResultFail(Error error) {
                // Failure only completes the load-more state and leaves pageIndex unchanged, so a
                // retry asks for the same page.
                commentAdapter.loadMoreComplete();
                commentAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.layout_anli_empty, null));
            }
        });
    }

    /**
     * Bound to the collapsed prompt mLeftEd, and also called by startReply to open the reply box
     * for a chosen message.
     */
    @OnClick(R.id.editText)
    public void editContent() {
        edit_include.setVisibility(View.VISIBLE);
        editText.requestFocus();
        KeyboardUtils.showKeyboardDelayed(getActivity(), editText);
    }

    /**
     * Shared by the outer layout, the reply box container and the close button. In edit mode it
     * always leaves the screen. Otherwise a tap first collapses an open reply box and clears its
     * text, and a tap with the box already hidden leaves the screen. Nothing happens once the
     * fragment has no activity.
     */
    @OnClick({R.id.fragment_layout, R.id.linear_layout3, R.id.close_btn})
    public void back(View view) {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            KeyboardUtils.hideKeyboard(activity);
            if (editMode) {
                activity.onBackPressed();
            } else if (edit_include.getVisibility() == View.VISIBLE) {
                edit_include.setVisibility(View.GONE);
                editText.setText(null);
            } else {
                activity.onBackPressed();
            }
        }
    }

    @OnClick(R.id.button_3)
    public void submit(View v) {
        KeyboardUtils.hideKeyboard(v);
        // v is the send button itself. Its tag marks a submission in flight: it is set before the
        // request and cleared in both callbacks, so another tap during the request is ignored.
        if (mSendBtn.getTag() != null) {
            return;
        }
        v.setTag(true);
        submitComment();
    }

    public final void submitComment() {
        // The progress dialog cannot be cancelled, so it stays up until one of the callbacks hides
        // it.
        showProgress2();
        ((LeftMsgPresenter) presenter).submitReview(buildSubmitParams(), new RemoteCallbacks.ResultCallback<ReviewSubmitEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(ReviewSubmitEntity reviewSubmitEntity) {
                mSendBtn.setTag(null);
                hideProgress2();
                LeaveMessageEntity item = reviewSubmitEntity.getComment();
                if (reviewSubmitEntity.isSuccess() && null != item) {
                    // The new message is inserted at the top of the local list instead of
                    // reloading the list.
                    commentAdapter.addData(0, item);
                    // 收起回复框
                    back(edit_include);
                    // Outside edit mode, the back call above collapses the reply box; in edit mode
                    // it calls onBackPressed instead.
                    mLeftEd.setText("找设计师聊聊...");
                    editText.setHint("找设计师聊聊...");
                    ToastUtils.show("留言成功");

                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                    Date curDate = new Date(System.currentTimeMillis());
                    String dateString = formatter.format(curDate);

                    // The reply target name is the sender of relativeItem for a reply, otherwise
                    // the receiver name returned by the server. relativeItem is read here before
                    // the next line clears it.
                    CommentNotice commentNotice = new CommentNotice(getCurrentUser().getNike_name(), "刚刚", "" + dateString, getCurrentUser().getAbsolute_face_image_url(), item.getParent_content(), item.getContent(), item.getSender_id(), getReplyEntity() == null ? item.getReceiver_nick_name() : getReplyEntity().getSender_nick_name());
                    EventBus bus = EventBus.getDefault();
                    bus.post(commentNotice);
                    // Clearing the reply target makes the next submission a top-level message with
                    // parent_id 0 and no receiver_id.
                    relativeItem = null;
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                mSendBtn.setTag(null);
                hideProgress2();
                String logTag = tag;
                String message = "apiReviewSubmit  e = [" + error + "]";
                // The failure toast is shown only to a logged-in user.
                if (AppPrefs.isLoggedIn()) {
                    ToastUtils.show("留言失败");
                }
            }
        });
    }

    /**
     * Builds the submit body from the trimmed input. receiver_id is added only for a reply, and
     * parent_id is the replied message's id or 0. target_object uses the same constant as
     * buildCommentParams.
     */
    public HashMap<String, Object> buildSubmitParams() {
        HashMap<String, Object> p = new HashMap<>();
        if (relativeItem != null) {
            p.put("receiver_id", relativeItem.getSender_id());
        }
        p.put("content", editText.getText().toString().trim());
        p.put("target_object", 4);
        p.put("sender_nick_name", currentUser.getNike_name());
        p.put("target_title", targetTitle);
        p.put("target_id", targetId);
        p.put("parent_id", relativeItem == null ? 0 : relativeItem.getId());
        return p;
    }

    /**
     * Parameters for one page of messages about targetId, 15 per page; p is the zero-based page
     * index computed by loadComments.
     */
    public HashMap<String, Object> buildCommentParams(int p) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("target_object", 4);
        params.put("page_index", p);
        params.put("target_id", targetId);
        params.put("sender_id", senderId);
        params.put("page_size", 15);
        return params;
    }

    public final void startReply(LeaveMessageEntity item) {
        // 判断是否是自己的留言item
        if (null != item && TextUtils.equals(String.valueOf(item.getSender_id()), currentUser.getId())) {
          return;
        }
        // A null item clears the reply target and restores the default prompt. A tap on one of the
        // user's own messages returns early above and leaves the current target unchanged.
        relativeItem = item;
        if (relativeItem != null) {
            mLeftEd.setText(String.format("回复:%s", relativeItem.getSender_nick_name()));
            editText.setHint(String.format("回复:%s", relativeItem.getSender_nick_name()));
        } else {
            mLeftEd.setHint("找设计师聊聊...");
            editText.setHint("找设计师聊聊...");
        }
        // 显示回复框
        editContent();
    }

    /**
     * Creates the dialog once and reuses it. It is shown only while the activity exists and is not
     * finishing and the dialog is not already showing. The custom layout is set after show, and
     * its spinner is then tinted white. Any exception is logged rather than thrown.
     */
    public void showProgress2() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity(), R.style.ProgressDialogTheme);
            progressDialog.setCancelable(false);
        }
        try {
            if (getActivity() != null && !getActivity().isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
                progressDialog.setContentView(R.layout.progressbar_layout);
                ProgressBar progressBar = progressDialog.findViewById(R.id.progress_bar);
                Drawable drawable = progressBar.getIndeterminateDrawable();
                DrawableCompat.setTint(drawable, ColorUtils.getColor(getActivity(), R.color.color_white));
            }
        } catch (Exception ex) {
            Logger2.logError(ex.getMessage());
        }
    }

    /**
     * Dismisses the dialog only when it is showing; an IllegalStateException from dismiss is
     * logged and swallowed.
     */
    @Override
    public void hideProgress2() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalStateException ex) {
            Logger2.logError(ex.getMessage());
        }
    }

    /**
     * Read when building the CommentNotice to tell a reply from a top-level message.
     */
    private LeaveMessageEntity getReplyEntity() {
        return relativeItem;
    }

    private UserEntity getCurrentUser() {
        return currentUser;
    }
}
