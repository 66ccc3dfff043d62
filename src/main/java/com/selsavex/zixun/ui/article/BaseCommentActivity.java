/*
 * Base screen for pages that show a comment list: it finds the header bar, bottom bar and list
 * views, builds request parameters, and sends support and delete requests through a
 * CommentPresenter. Subclasses supply the adapter and can react through empty hook methods:
 * onSupportSuccess, onGoldReceived and onCommentChanged. The shared `comments` list is what
 * adapters display and what successful deletes remove from. Replies go through one reused
 * CommentFragment, which reports back through the ResultListener interface. scrollToItem and
 * ScrollRestoreListener work together through the scrollPending and pendingScrollPosition fields
 * to align a row to the top, even when it was off screen.
 */
package com.selsavex.zixun.ui.article;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.BasePresenter;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.CommentAdapter;
import com.selsavex.zixun.CommentPresenter;
import com.selsavex.zixun.CommentView;
import com.selsavex.zixun.DialogHelper;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.activity.WebActivity;
import com.selsavex.zixun.fragment.CommentFragment;
import com.selsavex.zixun.model.CommentItemEntity;
import com.selsavex.zixun.model.GoldEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.HashMap;

@Instrumented
public abstract class BaseCommentActivity extends BaseActivity<CommentPresenter> implements View.OnClickListener , CommentView, CommentAdapter.ItemListener, CommentFragment.ResultListener {
    public String entityId;
    public String targetType;
    /**
     * Page number for paged loading; subclasses advance it only after a load reports that more
     * items remain.
     */
    public int pageIndex;
    public boolean hasMore = true;
    /**
     * Set while a page request is in flight, so a second load request is ignored until a callback
     * clears it.
     */
    public boolean loading = false;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    /**
     * Backing list handed to the subclass adapter; changes here must be followed by an adapter
     * notify call to show on screen.
     */
    public ArrayList<CommentItemEntity> comments = new ArrayList<>();
    /**
     * One-shot flag set by scrollToItem when the target was below the screen;
     * ScrollRestoreListener clears it on the next scroll event.
     */
    public boolean scrollPending;
    public int pendingScrollPosition;
    public RelativeLayout titleBar2;
    public CommentFragment commentFragment;
    public TextView titleText2;
    public ImageView leftImage;
    public TextView leftText;
    public TextView rightText2;
    public ImageView rightImage;
    public ImageView rightImage1;
    public ImageView leftMainImage;
    public TextView commentButton;
    @BindView(R.id.bonus_image)
    public JiaSimpleDraweeView mBonusIv;

    /**
     * Static accessors let helper classes outside this class, such as DeleteClickListener, reach
     * the presenter and the scroll state.
     */
    public static BasePresenter presenterOf(BaseCommentActivity activity) {
        return activity.presenter;
    }

    public static boolean scrollPendingOf(BaseCommentActivity activity) {
        return activity.scrollPending;
    }

    /**
     * Returns the value it stored, so callers can use the assignment as an expression.
     */
    public static boolean setScrollPending(BaseCommentActivity activity, boolean pending) {
        activity.scrollPending = pending;
        return pending;
    }

    public static int pendingScrollPositionOf(BaseCommentActivity activity) {
        return activity.pendingScrollPosition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.bonus_image)
    public void showBonusPage(){
        tracker.trackEvent("video_detail_coupon");
        LinkRouter.open(getContext(), "https://h5.shop.example/page/zxyhq.html");
    }

    @Override
    public void initViews() {
        presenter = new CommentPresenter(this);
        layoutManager = new LinearLayoutManager(this);
        // The layout manager and scroll listener are attached only if bindRecyclerViewStub has
        // already set recyclerView; otherwise the layout manager is created but not attached here.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.addOnScrollListener(new ScrollRestoreListener());
        }
    }

    @Override
    public void initData() {
        // The stub must be inflated before anything looks up recycle_view; otherwise recyclerView
        // stays null.
        bindRecyclerViewStub();
        titleBar2 = findViewById(R.id.include_1);
        titleText2 = findViewById(R.id.heade_title_text);
        leftImage = findViewById(R.id.heade_left_img);
        leftText = findViewById(R.id.heade_left_text);
        rightText2 = findViewById(R.id.heade_right_text);
        rightImage = findViewById(R.id.heade_right_img);
        rightImage1 = findViewById(R.id.heade_right_img1);
        leftMainImage = findViewById(R.id.heade_left_main);
        // Header layout: the back image and title are shown, and the left and right text slots are
        // hidden.
        leftText.setVisibility(View.GONE);
        rightText2.setVisibility(View.GONE);
        leftImage.setVisibility(View.VISIBLE);
        titleText2.setVisibility(View.VISIBLE);
        titleBar2.setBackgroundColor(ColorUtils.getColor(this, R.color.color_white));
        leftImage.setImageResource(R.drawable.ic_back_nav);
        rightImage.setImageDrawable(ColorUtils.getDrawable(this, R.drawable.ic_share));
        // Share, back, text_view2 and the comment button all send their clicks to this activity's
        // onClick, which subclasses implement.
        rightImage.setOnClickListener(this);
        leftImage.setOnClickListener(this);
        findViewById(R.id.text_view2).setOnClickListener(this);
        commentButton = findViewById(R.id.text_view1);
        commentButton.setCompoundDrawablesWithIntrinsicBounds(ColorUtils.getDrawable(this, R.drawable.icon_comment_black), null, null, null);
        commentButton.setOnClickListener(this);
        // mBonusIv is filled in by the generated view binding, so the binding must have run before
        // initData.
        mBonusIv.setAssets("bonus.gif");
        // Hook that runs after every header and bottom view is found, so overrides can restyle
        // them safely.
        initViews5();
    }

    /**
     * 标题栏和底栏取到之后，页面再调整它们
     */
    public void initViews5() {
    }

    @Override
    public String getName() {
        return getPageName();
    }

    @Override
    public String getEntityId() {
        return entityId;
    }

    public String getEntityType() {
        return targetType;
    }

    @Override
    public String getPageTitle() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    /**
     * Making a ViewStub visible inflates its layout, and only after that can recycle_view be
     * found.
     */
    public void bindRecyclerViewStub() {
        ((ViewStub)findViewById(R.id.view_stub_1)).setVisibility(View.VISIBLE);
        recyclerView = findViewById(R.id.recycle_view);
    }

    /**
     * A single fragment is created once and reused. Its listener is set only on creation, but the
     * entity id, type and parent comment are reset on every call, so an earlier reply target never
     * carries over.
     */
    public CommentFragment showCommentFragment(CommentItemEntity parentComment) {
        if (commentFragment == null) {
            commentFragment = new CommentFragment();
            commentFragment.setResultListener(this);
        }
        commentFragment.setEntityId(entityId);
        commentFragment.setEntityType(targetType);
        commentFragment.setParentComment(parentComment);
        return commentFragment;
    }

    public abstract CommentAdapter<CommentItemEntity> getAdapter();

    public HashMap buildDeleteParams(CommentItemEntity entity) {
        HashMap params = new HashMap();
        params.put("comment_id", entity.getId());
        // comment_type is 0 when the comment has no comment user id (null or empty), and 1
        // otherwise.
        params.put("comment_type", TextUtils.isEmpty(entity.getCommentUserId()) ? 0 : 1);
        return params;
    }

    public HashMap buildSupportParams(CommentItemEntity entity) {
        HashMap params = new HashMap();
        params.put("comment_id", entity.getId());
        params.put("entity_type", targetType);
        params.put("entity_id", entityId);
        return params;
    }

    public void onGoldReceived(int gold) {

    }

    public void onCommentChanged() {

    }

    public void onSupportSuccess(int position, CommentItemEntity entity) {

    }

    /**
     * The context and name arguments are ignored; a null or empty url opens nothing.
     */
    public void openUrl(Context context, String name, String url) {
        if (!TextUtils.isEmpty(url))
            startActivity(WebActivity.createIntentForUrl(this, url));
    }

    public void confirmDelete(CommentItemEntity entity) {
        // The confirm button hands the entity to DeleteClickListener, which sends the request. The
        // cancel button only dismisses the dialog DialogHelper currently tracks.
        DialogHelper.showDialogWithTwoButtons(this, null, getString(R.string.confirm_to_delete), getString(R.string.sure), getString(R.string.cancel), new DeleteClickListener(this, entity), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, BaseCommentActivity.class);
                DialogHelper.getCurrentDialog().dismiss();
                MethodInfo.onClickEventEnd();
            }
        }, true);
    }

    /**
     * Scrolls so the target row sits at the top of the list. layoutManager must already exist, so
     * initViews has to have run.
     */
    public void scrollToItem(int targetPosition) {
        if (recyclerView == null)
            return;
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();
        // At or above the first visible row, scrollToPosition already brings the row to the top
        // edge.
        if (targetPosition <= firstVisible) {
            recyclerView.scrollToPosition(targetPosition);
        } else {
            if (targetPosition <= lastVisible) {
                // The child index is relative to the first visible row. For example, first visible
                // 3 and target 5 means child 2, and scrolling by its top offset moves it to the
                // top.
                int top = recyclerView.getChildAt(targetPosition - firstVisible).getTop();
                recyclerView.scrollBy(0, top);
            } else {
                // The target is below the screen: scroll it into view, then align it once laid out
                recyclerView.scrollToPosition(targetPosition);
                this.pendingScrollPosition = targetPosition;
                this.scrollPending = true;
            }
        }
    }

    public void sendReply(String id, CommentItemEntity parent) {
        showCommentFragment(parent).submitReply(getEntityType(), id);
    }

    public void supportComment(final CommentItemEntity item, final int position) {
        // A comment already supported shows a toast and sends no request.
        if (item.isHasSupported()) {
            ToastUtils.showIconToast(getString(R.string.has_support), ColorUtils.getDrawable(getContext(), R.drawable.ic_verify_code_error));
            return;
        }
        ((CommentPresenter)presenter).support(buildSupportParams(item), new RemoteCallbacks.ResultCallback<GoldEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(GoldEntity coinEntity) {
                // The local count is updated only after the server succeeds, then only that row is
                // redrawn before the subclass hooks run. On failure nothing changes.
                item.setHasSupported(true);
                item.setSupportCount(item.getSupportCount() + 1);
                if (getAdapter() != null) {
                    getAdapter().notifyItemChanged(position);
                }
                onSupportSuccess(position, item);
                onGoldReceived(coinEntity.getGold());
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    /**
     * Finishes a deferred scrollToItem: on the first scroll after the target was requested, it
     * lifts that row to the top.
     */
    public class ScrollRestoreListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (scrollPending) {
                // The flag is cleared before measuring, so alignment is tried once even if the row
                // is still not laid out.
                scrollPending = false;
                // Converts the adapter position to a child index. For example, pending 12 with
                // first visible 9 gives child 3; values outside the child range are dropped.
                int targetPosition = pendingScrollPosition - layoutManager.findFirstVisibleItemPosition();
                if (targetPosition >= 0 && targetPosition < recyclerView.getChildCount()) {
                    int top = recyclerView.getChildAt(targetPosition).getTop();
                    recyclerView.scrollBy(0, top);
                }
            }
        }
    }
}
