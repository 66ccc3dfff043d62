/*
 * Collects the text of a new comment, or of a reply to replyTarget, and hands it to the presenter.
 * After initViews restores any draft and attaches the text watcher, each edit turns the send
 * button on or off. The send button runs submitComment, which shows progress and calls the
 * presenter. The presenter's result arrives at one of the two sent callbacks, which either
 * re-enable sending or clear the field and dismiss. Whenever the edit view is bound, dismiss posts
 * a CommentEvent with the field's current text, and the listener added in startPageTracking is
 * removed again in onDestroy.
 */
package com.selsavex.zixun.ui.comment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.AppEventBus;
import com.selsavex.zixun.BaseFragment2;
import com.selsavex.zixun.CommentEvent;
import com.selsavex.zixun.CommentItem;
import com.selsavex.zixun.CommentListView;
import com.selsavex.zixun.KeyValueStore;
import com.selsavex.zixun.KeyboardUtils;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.ReviewSearchDefaults;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.widget.MyEditText;
import com.quavavo.meitu.R;

import java.util.List;
import java.util.Locale;

/**
 * Input sheet for writing a comment or a reply; it registers itself with the presenter as a
 * CommentListView so the send result comes back to onReplySent or onCommentSent.
 */
public class InputFragment<T> extends BaseFragment2 implements MyEditText.MyEditBackListener, CommentListView<T> {
    @BindView(R.id.customer_view1)
    public MyEditText commentEdit;
    @BindView(R.id.button_3)
    public TextView sendButton;
    /**
     * Passed unchanged as the first argument of both presenter calls in submitComment.
     */
    public String entityId;
    /**
     * Null means a top-level comment; it selects both the hint and which presenter call
     * submitComment makes.
     */
    public CommentItem<T> replyTarget;

    public KeyValueStore<T> presenter;
    /**
     * Set through setDraftText before the views exist; initViews copies it into the edit view and
     * moves the cursor to its end.
     */
    public String draftText;

    /**
     * Sets the three fields directly on the new instance. presenter must be non-null, because
     * startPageTracking, initViews and onDestroy call it without a check.
     */
    public static <T> Fragment newInstance(CommentItem<T> replyTarget, String entryId, KeyValueStore presenter) {
        InputFragment fragment = new InputFragment();
        fragment.replyTarget = replyTarget;
        fragment.presenter = presenter;
        fragment.entityId = entryId;
        return fragment;
    }

    /**
     * Four views route here, but only the space view and the send button act; taps on the image
     * view and the action bar reach the default branch and do nothing.
     */
    @OnClick({R.id.space, R.id.button_3, R.id.image_view, R.id.action_bar})
    public void itemClick(View view) {
        switch (view.getId()) {
            case R.id.space:
                dismiss();
                break;
            case R.id.button_3:
                submitComment();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPresPreIme() {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.comment_dialog;
    }

    @Override
    public void initData() {

    }

    @Override
    public void startPageTracking() {
        super.startPageTracking();
        presenter.addListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the raw text, so whitespace-only input enables the button here, while the watcher
        // and submitComment both check the trimmed text.
        sendButton.setEnabled(!TextUtils.isEmpty(getInputText()));
    }

    @Override
    public void onDestroy() {
        // Undoes the addListener from startPageTracking before the base teardown.
        presenter.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void dismiss() {
        // The edit view can be null here once the bindings are cleared; in that case no event is
        // posted.
        if (commentEdit != null) {
            KeyboardUtils.hideKeyboard(commentEdit);
            String text = commentEdit.getText().toString();
            // The event carries whatever is in the field, which is empty after a successful send
            // because the sent callbacks clear the field before calling dismiss.
            AppEventBus.getInstance().post(new CommentEvent(text, null));
        }
        super.dismiss();

    }

    @Override
    public void initViews() {
        // Registration happens in startPageTracking, so removing here relies on initViews running before
        // startPageTracking; if the order were reversed the listener would be dropped right after being
        // added.
        presenter.removeListener(this);
        if (!TextUtils.isEmpty(draftText)) {
            commentEdit.setText(draftText);
            // Moves the cursor after the restored draft; for example, a 5-character draft gets
            // selection 5.
            commentEdit.setSelection(commentEdit.getText().length());
        }
        commentEdit.setListener(this);
        // Runs on every edit, so the button follows the trimmed text: typing only spaces keeps it
        // disabled.
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (isEmptyInput()) {
                    disableSendButton();
                } else {
                    enableSendButton();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });

        // With a target, the hint names the person being replied to; without one, it invites a new
        // comment.
        if (replyTarget != null) {
            commentEdit.setHint(String.format(Locale.getDefault(), "回复 %s", replyTarget.nickname));
        } else {
            commentEdit.setHint("写评论...");
        }
    }

    public String getInputText() {
        // Returns "" instead of null when the field is empty, so callers can trim and compare
        // without a null check.
        return TextUtils.isEmpty(commentEdit.getText()) ? "" : commentEdit.getText().toString();
    }

    public final boolean isEmptyInput() {
        // True only for blank trimmed text while the fragment is attached; with no activity, it
        // returns false even for blank text.
        return getInputText().trim().length() == 0 && getActivity() != null;
    }

    public void submitComment() {
        // Blank input shows an error toast and sends nothing.
        if (isEmptyInput()) {
            ToastUtils.showIconToast(MyApp.getAppContext().getString(R.string.text_not_enough),
                    ColorUtils.getDrawable(MyApp.getAppContext(), R.drawable.ic_verify_code_error));
            return;
        }

        // The button stays disabled until a failure callback or a text edit turns it back on.
        showProgress();
        disableSendButton();
        // A reply goes through putValue with the target item, and a top-level comment goes through
        // remove; both receive the untrimmed text.
        if (replyTarget != null) {
            presenter.putValue(entityId, replyTarget, getInputText());
        } else {
            presenter.remove(entityId, getInputText());
        }
    }

    public void setDraftText(String draftText) {
        this.draftText = draftText;
    }

    public void disableSendButton() {
        sendButton.setEnabled(false);
    }

    public void enableSendButton() {
        sendButton.setEnabled(true);
    }

    @Override
    public void onReplySent(CommentItem result, String text) {
        hideProgress();
        // A null result means failure. The server's message is shown if there is one, otherwise a
        // fixed failure text, and sending is re-enabled so the same text can be retried.
        if (result == null) {
            ToastUtils.show(TextUtils.isEmpty(text) ? "评论失败" : text);
            enableSendButton();
        } else {
            // Clearing before dismiss makes dismiss post an empty CommentEvent, so the sent text
            // is not carried by that event.
            if (commentEdit != null) {
                commentEdit.getText().clear();
                KeyboardUtils.hideKeyboard(commentEdit);
            }
            dismiss();
        }
    }

    @Override
    public void onCommentSent(CommentItem result, String text) {
        hideProgress();
        if (result == null) {
            ToastUtils.show(TextUtils.isEmpty(text) ? "评论失败" : text);
            enableSendButton();
        } else {
            if (commentEdit != null) {
                commentEdit.getText().clear();
                KeyboardUtils.hideKeyboard(commentEdit);
            }
            dismiss();
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onDialogResult(boolean success, String s, boolean logoutCheck, String tag) {
        // Delegates to ReviewSearchDefaults, as the other two list-view callbacks below also do.
        ReviewSearchDefaults.onDialogResult(this, success, s, logoutCheck, tag);
    }

    @Override
    public void onDataLoaded(List latestEntities) {
        ReviewSearchDefaults.onDataLoaded(this, latestEntities);
    }

    @Override
    public void onErrorCode(int code) {
        ReviewSearchDefaults.onErrorCode(this, code);
    }
}
