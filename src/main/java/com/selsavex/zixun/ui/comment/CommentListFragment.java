/*
 * Shows a paged comment list for one source in a RecyclerView and lets the user support comments,
 * reply and write new ones. A KeyValueStore presenter does the loading and sending. The fragment
 * registers itself as its listener between onStart and onStop, requests pages through
 * loadComments, and receives results through the CommentListView callbacks, which update the
 * adapter, counters and empty view. Support and reply send a logged-out user to phone login first.
 * Each new comment or reply is inserted at the top and reported, converted back to T, to the
 * optional CommentChangeListener.
 */
package com.selsavex.zixun.ui.comment;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.BaseFragment2;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.CommentEvent;
import com.selsavex.zixun.CommentItem;
import com.selsavex.zixun.CommentListView;
import com.selsavex.zixun.DensityUtils;
import androidx.fragment.app.FragmentTransaction;
import com.selsavex.zixun.HtmlImageGetter;
import com.selsavex.zixun.HtmlParser;
import com.selsavex.zixun.KeyValueStore;
import com.selsavex.zixun.KeyboardUtils;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.SpanClickHelper;
import com.selsavex.zixun.TextEllipsizer;
import com.selsavex.zixun.html.StyleTagHandler;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaPortraitView;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.List;

public class CommentListFragment <T> extends BaseFragment2
        implements CommentListView<T> {

    /**
     * These static accessors let the anonymous adapter in initViews read these flags and the
     * presenter, and trigger support and reply, through an explicit fragment reference.
     */
    public static boolean isReplyEnabled(CommentListFragment fragment){
        return fragment.replyEnabled;
    }

    public static boolean isSupportEnabled(CommentListFragment fragment){
        return fragment.supportEnabled;
    }

    public static KeyValueStore getPresenter(CommentListFragment fragment){
        return fragment.presenter;
    }

    public static void supportComment(CommentListFragment fragment, CommentItem item){

        fragment.toggleSupport(item);
    }

    public static void replyComment(CommentListFragment fragment, CommentItem item){
        fragment.openReplyInput(item);
    }


    @BindView(R.id.rl_list)
    public RecyclerView mRecyclerView;

    @BindView(R.id.tv_3d)
    public TextView tv3d;

    @BindView(R.id.text_view)
    public TextView mTextView;

    public BaseQuickAdapter<CommentItem<T>, BaseViewHolder> adapter;
    public View.OnClickListener tv3dClickListener;
    public LinearLayoutManager layoutManager;
    public KeyValueStore<T> presenter;
    public CommentChangeListener<T> commentListener;

    /**
     * Total passed to the listener; it is set through setCommentCount and raised by one for each
     * comment or reply sent.
     */
    public int commentCount = 0;
    public String sourceId;
    /**
     * Index of the next page to request. It advances only after a non-empty page, and 0 also tells
     * showEmptyView that nothing has loaded yet.
     */
    public int pageIndex;
    public Style style = Style.Normal;

    /**
     * Comment being replied to, or null when the input was opened for a new top-level comment.
     */
    public CommentItem<T> replyTarget;
    public boolean replyEnabled = true;
    public boolean supportEnabled = true;
    /**
     * Retry runnable for scrollToPosition. It is created once and then reused, so it keeps the
     * position from its first creation.
     */
    public Runnable pendingScroll;
    /**
     * Text from the last CommentEvent, copied into the next input fragment so a reopened input
     * starts with it.
     */
    public String draftContent;

    /**
     * Builds a Normal-style list, which hides tv3d; the reply and support flags come from the
     * presenter instead of the caller.
     */
    public static <T> CommentListFragment<T> newInstance(
            String sourceId,
            CommentListFragment.CommentChangeListener<T> listener,
            KeyValueStore<T> presenter) {

        CommentListFragment<T> fragment = new CommentListFragment<>();
        fragment.sourceId = sourceId;
        fragment.commentListener = listener;
        fragment.presenter = presenter;
        fragment.style = Style.Normal;
        fragment.replyEnabled = presenter.isReady();
        fragment.supportEnabled = presenter.isEmpty();
        presenter.removeListener(fragment);
        return fragment;
    }

    /**
     * Builds a YouHuaShuo-style list, which shows tv3d and forwards its clicks to
     * tv3dClickListener; the caller turns reply and support on or off.
     */
    public static <T> CommentListFragment<T> newInstanceWithListener(
            String sourceId,
            CommentListFragment.CommentChangeListener<T> listener,
            KeyValueStore<T> presenter,
            View.OnClickListener tv3dClickListener,
            boolean replyEnable,
            boolean supportEnable) {
        CommentListFragment<T> fragment = new CommentListFragment<>();
        fragment.sourceId = sourceId;
        fragment.commentListener = listener;
        fragment.presenter = presenter;
        fragment.style = Style.YouHuaShuo;
        fragment.tv3dClickListener = tv3dClickListener;
        fragment.replyEnabled = replyEnable;
        fragment.supportEnabled = supportEnable;
        presenter.removeListener(fragment);
        return fragment;
    }

    @OnClick(R.id.imageView3)
    public void onCloseClicked(){
        dismiss();
    }

    @OnClick(R.id.text_view)
    public void tvCommentClicked(){
        openReplyInput(null);
    }

    private void onTv3dClicked(View v){
        if (tv3dClickListener != null){
            tv3dClickListener.onClick(v);
        }
    }

    @Override
    public void updateSupportState(boolean result, String targetId, boolean supported, String msg) {
        int index = -1;

        for (int i = 0; i < adapter.getData().size(); i++){
            CommentItem item = adapter.getData().get(i);

            if (TextUtils.equals(targetId, item.id)){
                index = i;
                item.supported = supported;
                break;
            }
        }

        if (index != -1){
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Paired with removeListener in onStop, so this fragment is a listener only while started.
        presenter.addListener(this);
    }

    @Override
    public void onStop() {
        presenter.removeListener(this);
        super.onStop();
    }

    @Override
    public void onCommentsLoaded(List<CommentItem<T>> result) {
        showEmptyView();
        if (result == null || result.isEmpty()){
            adapter.loadMoreEnd(false);
            return;
        }
        adapter.addData(result);
        adapter.loadMoreComplete();

        if (pageIndex == 0){
            adapter.setEnableLoadMore(true);
        }
        pageIndex++;
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard of the focused view before the fragment is dismissed.
        KeyboardUtils.hideKeyboard(getActivity().getCurrentFocus());
        super.dismiss();
    }

    @Override
    public void onDataReceived(Object result) {
        // Other results are ignored; only a CommentEvent updates the draft that openReplyInput
        // passes on.
        if (result instanceof CommentEvent) {
            draftContent = ((CommentEvent) result).getContent();
        }
    }

    @Override
    public void setCommentCount(int size) {
        this.commentCount = size;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_comment_list;
    }

    @Override
    public void initData() {
        loadComments();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {

        // Normal style uses the invite-to-chat hint; other styles use the write-a-comment hint.
        mTextView.setText(style == Style.Normal? "你也来聊两句吧": "写评论...");

        // The root fills the screen except for 59dp and the status bar. Example: a 2000px screen
        // at density 3 with a 72px status bar gives 2000 - 177 - 72 = 1751px.
        int h = DensityUtils.getScreenHeight() -
                DensityUtils.dpToPx(59.0F) -
                DensityUtils.getStatusBarHeight(getContext());
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  h));

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new BaseQuickAdapter<CommentItem<T>, BaseViewHolder>(R.layout.item_common_comment) {

            @Override
            public void convert(BaseViewHolder helper, CommentItem<T> item) {

                // Content is HTML. It is parsed with an image getter bound to this TextView and a
                // style tag handler, then its link spans are wired to openLink. LinkMovementMethod
                // is needed for those spans to receive taps.
                TextView tvContent = helper.getView(R.id.text_view6);
                Spanned spanned = HtmlParser.parse(item.content, new HtmlImageGetter(tvContent,
                        ColorUtils.getDrawable(mContext, R.drawable.bg_default_mid), null, false), new StyleTagHandler());
                SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
                SpanClickHelper.bindClick(builder, this::openLink);

                tvContent.setText(builder);
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());

                JiaPortraitView ivAvatar = helper.getView(R.id.image_view1);
                if (TextUtils.isEmpty(item.portraitUrl)) {
                    ivAvatar.setPortraitUrl("res:///2131231090");
                } else {
                    ivAvatar.setPortraitUrl(item.portraitUrl, 100, 100);
                }
                helper.setText(R.id.text_view3, item.nickname);
                helper.setText(R.id.tv_time, item.time);


                // With no quote, the quoted-post block is removed from layout. Otherwise it shows
                // the original title and the quote limited to two lines.
                if (TextUtils.isEmpty(item.quoteContent)) {
                    helper.setGone(R.id.content_lay1, false);
                } else {
                    helper.setVisible(R.id.content_lay1, true);
                    helper.setText(R.id.tv_last, "原帖：" + item.quoteTitle);
                    TextEllipsizer.ellipsize(helper.getView(R.id.tv_content), 2);
                    helper.setText(R.id.tv_content, item.quoteContent);
                }

                TextView tvReply = helper.getView(R.id.tv_reply);
                View space = helper.getView(R.id.space);
                // With replies enabled, the button shows the reply count, or the reply label when
                // the count is 0, and opens the input aimed at this comment.
                if (isReplyEnabled(CommentListFragment.this)){
                    space.setVisibility(View.VISIBLE);
                    tvReply.setVisibility(View.VISIBLE);
                    tvReply.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_comment_black_small, 0, 0, 0);
                    int replies = item.replyCount;
                    tvReply.setText(replies > 0? String.valueOf(replies): "回复");
                    tvReply.setOnClickListener((v) -> onReplyClicked(item, v));
                } else {
                    tvReply.setVisibility(View.GONE);
                    space.setVisibility(View.GONE);
                }

                TextView tvSupported = helper.getView(R.id.text_view8);
                // A support count of 0 shows a label instead of the number. The selected state
                // mirrors item.supported so the selector drawable matches it.
                if (isSupportEnabled(CommentListFragment.this)) {
                    tvSupported.setVisibility(View.VISIBLE);
                    helper.addOnClickListener(R.id.text_view8);
                    int size = item.supportCount;
                    if (size == 0){
                        tvSupported.setText("赞");
                    } else {
                        tvSupported.setText(String.valueOf(size));
                    }
                    tvSupported.setSelected(item.supported);
                    tvSupported.setCompoundDrawablesWithIntrinsicBounds(
                            ColorUtils.getDrawable(mContext, R.drawable.bg_support_selector_small),
                                    null, null, null);
                    tvSupported.setOnClickListener((v) -> onSupportClicked(item, tvSupported, v));
                } else {
                    tvSupported.setVisibility(View.GONE);
                }

                // Tapping the whole row opens the comment's source link if it has one.
                helper.itemView.setOnClickListener((v) -> onItemClicked(item, v));
            }

            private void openLink(String url){
                LinkRouter.open(mContext, url);
            }

            private void onReplyClicked(CommentItem item, View v){
                replyComment(CommentListFragment.this, item);
            }

            private void onSupportClicked(CommentItem item, TextView tv, View view){
                // A comment that is already supported is ignored unless presenter.isClosed() is
                // true. When logged in, the button's selected state flips immediately. When logged
                // out it stays unchanged, and toggleSupport redirects to login.
                if (item.supported && !getPresenter(CommentListFragment.this).isClosed()){
                    return;
                }
                if (AppPrefs.isLoggedIn()) {
                    tv.setSelected(!tv.isSelected());
                }
                supportComment(CommentListFragment.this, item);
            }

            private void onItemClicked(CommentItem item, View v){
                if (!TextUtils.isEmpty(item.sourceLink)){
                    LinkRouter.open(getActivity(), item.sourceLink);
                }
            }
        };
        // The loading view serves as the empty view until the first response. Load-more stays off
        // until a non-empty first page arrives, and each load-more triggers loadComments for the
        // current pageIndex.
        adapter.setLoadMoreView(new CommonLoadMoreView());
        adapter.setHeaderAndEmpty(true);
        mRecyclerView.setAdapter(adapter);
        adapter.setEmptyView(new JiaLoadingView(getContext()));
        adapter.setOnLoadMoreListener(this::loadComments, mRecyclerView);
        adapter.setEnableLoadMore(false);

        // tv3d is visible only in the YouHuaShuo style.
        tv3d.setVisibility(style == Style.Normal? View.GONE: View.VISIBLE);
        tv3d.setOnClickListener(this::onTv3dClicked);
    }

    public final void toggleSupport(CommentItem item) {

        // A logged-out user goes to phone login with request code 1001. Otherwise the source id,
        // comment id and current supported flag go to the presenter.
        if (!AppPrefs.isLoggedIn()) {
            startActivityForResult(LoginByPhoneActivity.newIntent(getActivity()), 1001);
            return;
        }
        presenter.putBoolean(sourceId, item.id, item.supported);
    }

    public final void loadComments(){
        // Passes the source id, the current pageIndex and 10 to the presenter. It is called once
        // from initData and then by the adapter's load-more listener.
        presenter.putInt(sourceId, pageIndex, 10);
    }

    public final List<T> getCommentList(){

        // Converts each loaded CommentItem back to T through presenter.load, keeping adapter
        // order, for the change listener.
        List<T> commentList = new ArrayList<>(adapter.getData().size());

        for (CommentItem<T> item: adapter.getData()){
            commentList.add(presenter.load(item));
        }

        return commentList;
    }

    public final void openReplyInput(CommentItem<T> item) {
        if (!AppPrefs.isLoggedIn()) {
            startActivityForResult(LoginByPhoneActivity.newIntent(getActivity()), 1001);
            return;
        }
        // Stored before InputFragment is built so the input knows which comment it answers; null
        // means a new top-level comment.
        replyTarget = item;

        FragmentTransaction transactor = getParentFragmentManager().beginTransaction();
        InputFragment inputFragment = (InputFragment) InputFragment.newInstance(replyTarget, sourceId, presenter);
        if (!TextUtils.isEmpty(draftContent)){
            inputFragment.setDraftText(draftContent);
        }

        // Added without a container view, after any saved draft has been copied into it.
        transactor.add(inputFragment, null);
        transactor.commit();
    }

    @Override
    public void onCommentSent(CommentItem<T> comment, String targetId) {
        if (comment == null){
            return;
        }
        commentCount++;
        adapter.addData(0, comment);
        scrollToPosition(0);

        if (commentListener != null){
            commentListener.onCommentsChanged(getCommentList(), commentCount);
        }
    }

    @Override
    public void onReplySent(CommentItem<T> comment, String targetId) {
        if (comment == null){
            return;
        }
        commentCount++;
        adapter.addData(0, comment);
        scrollToPosition(0);

        if (commentListener != null){
            commentListener.onCommentsChanged(getCommentList(), commentCount);
        }
    }

    public final void scrollToPosition(int position){
        if (mRecyclerView != null) {
            // Three cases apply. At or above the first visible row, a plain scrollToPosition is
            // used. Inside the visible range, the list scrolls by the row's top so the row lines
            // up at the top; for example, first 3 and target 5 means child index 2. Below the
            // visible range, it jumps there and retries after 500 ms, and the retry repeats while
            // the row is still beyond the last visible one.
            int firstPositon = layoutManager.findFirstVisibleItemPosition();
            int lastPosition = layoutManager.findLastVisibleItemPosition();
            if (position <= firstPositon) {
                mRecyclerView.scrollToPosition(position);
            } else if (position <= lastPosition) {
                int top = mRecyclerView.getChildAt(position - firstPositon).getTop();
                mRecyclerView.scrollBy(0, top);
            } else {
                mRecyclerView.scrollToPosition(position);
                if (pendingScroll == null){
                    pendingScroll = () -> performScroll(position);
                }
                // Retry once the target item has been laid out
                mRecyclerView.postDelayed(pendingScroll, 500);
            }
        }
    }

    private void performScroll(int position){
        scrollToPosition(position);
    }

    public final void showEmptyView() {
        // Runs only before any page has loaded. It swaps in a clickable "no comments yet" view
        // that opens the new-comment input, and disables load-more.
        if (pageIndex == 0) {
            TextView textView = new TextView(getActivity());
            textView.setOnClickListener(this::onEmptyClicked);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.coin_detail_empty_icon, 0, 0);
            textView.setCompoundDrawablePadding(DensityUtils.dpToPx(12.0F));
            textView.setBackgroundColor(ColorUtils.getColor(MyApp.getAppContext(), R.color.color_white));
            textView.setTextColor(ColorUtils.getColor(MyApp.getAppContext(), R.color.color_999999));
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            textView.setText("暂时还没有评论，快来抢沙发吧");
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            textView.setLayoutParams(params);
            adapter.setEmptyView(textView);
            adapter.setEnableLoadMore(false);
        }
    }

    private void onEmptyClicked(View v){
        openReplyInput(null);
    }

    /**
     * Called after each sent comment or reply, with all loaded comments as T and the running
     * total.
     */
    public interface CommentChangeListener<T>{
        void onCommentsChanged(List<T> comments, int totalCount);
    }

    /**
     * Normal hides tv3d and uses the chat hint; YouHuaShuo shows tv3d.
     */
    public enum Style{
        Normal,
        YouHuaShuo,
    }
}
