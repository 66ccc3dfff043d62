/*
 * Runs a company search screen. Typing or submitting a keyword pages through company results from
 * ZxSearchPresenter, and while the box is empty a keyword history list is shown instead. The
 * history list is a RecyclerView used as the empty view of the company adapter, so it appears
 * whenever that adapter has no data. search, requestCompanies and the presenter callback share
 * keyword and pageIndex: search resets both, each successful reply advances pageIndex, and a
 * success reply for an outdated keyword is dropped. History keywords persist as JSON through
 * AppPrefs.
 */
package com.selsavex.zixun.ui.home.zx;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.GsonHelper;
import com.selsavex.zixun.LinkRouter;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.TypeRef;
import com.selsavex.zixun.KeyboardUtils;
import com.selsavex.zixun.ZxSearchPresenter;
import com.selsavex.zixun.ZxSearchView;
import com.selsavex.zixun.model.home.zx.CompanyEntity;
import com.selsavex.zixun.model.home.zx.ZxCompanyListEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.selsavex.zixun.wxapi.ClearEditText;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZxSearchActivity extends
        BaseActivity<ZxSearchPresenter> implements ZxSearchView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * The stored value is a JSON array of keyword entries only, never the two header rows.
     */
    private static final String SP_KEY_SEARCH_HISTORY = "ZX_SEARCH_HISTORY";

    @BindView(R.id.et_search)
    public ClearEditText                                          editText;
    @BindView(R.id.recycle_view)
    public RecyclerView                                           recyclerView;
    //    公司的适配器
    public BaseQuickAdapter<CompanyEntity, BaseViewHolder>       companyAdapter;
    //    搜索的隐藏界面的适配器
    public BaseQuickAdapter<SearchHistoryItem, BaseViewHolder> historyAdapter;
    //    分页计数器
    public int                                            pageIndex = 1;
    //    搜索的关键词
    public String                                         keyword   = "";

    /**
     * Maps "sh" and "other" to "shanghai"; any other value, null included, is returned as is, e.g.
     * "bj" stays "bj".
     */
    @Override
    public String getCityTag() {
        String cityPinyin = AppPrefs.getCityPinyin();
        if ("sh".equals(cityPinyin) || "other".equals(cityPinyin)) {
            return  "shanghai";
        }
        return cityPinyin;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zx_search;
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClicked() {
        KeyboardUtils.hideKeyboard(this);
        finish();
    }

    /**
     * Called by the adapter near the end of the list; it requests pageIndex, already advanced by
     * the last successful reply, for the active keyword.
     */
    @Override
    public void onLoadMoreRequested() {
        requestCompanies(keyword);
    }

    @Override
    public void initViews() {
        presenter = new ZxSearchPresenter(this);
//        初始化存储的记录
        String json = AppPrefs.getDecryptedPref(SP_KEY_SEARCH_HISTORY);
        // Positions 0 and 1 always hold the fixed header rows (types 1 and 2), and saved keywords
        // follow from index 2; recordSearchKeyword and the saved JSON rely on that layout.
        List<SearchHistoryItem>       historyItems  = new ArrayList<>();
        historyItems.add(new SearchHistoryItem(1));
        historyItems.add(new SearchHistoryItem(2));
        if (!TextUtils.isEmpty(json)) {
            try {
                // A parse failure is only logged, leaving just the two header rows.
                historyItems.addAll(new GsonHelper().fromJson(json, new TypeRef<List<SearchHistoryItem>>() {
                }.getType()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // historyAdapter is built inside the empty view created in initData, so it must already
        // exist when this line runs.
        historyAdapter.setNewData(historyItems);
    }

    @Override
    public void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        companyAdapter = new BaseQuickAdapter<CompanyEntity, BaseViewHolder>(R.layout.item_zx_search_company, null) {
            @Override
            public void convert(BaseViewHolder helper, CompanyEntity item) {
                ((JiaSimpleDraweeView) helper.getView(R.id.logo)).setImageUrl(item.list.shopLogo);
                // shopName is trimmed for display, and the three counts are shown as plain decimal
                // strings.
                helper.setText(R.id.name, item.list.shopName.trim());
                helper.setText(R.id.tv_al, String.valueOf(item.list.caseQty));
                helper.setText(R.id.tv_sjs, String.valueOf(item.list.designerQty));
                helper.setText(R.id.tv_gz, String.valueOf(item.list.constructionCount));
            }
        };
//        展示菊花的view
        final JiaLoadingView loadingView = new JiaLoadingView(this);
//        创建空白界面的recycleview view
        final RecyclerView emptyView = new RecyclerView(this) {
            {
                // This instance initializer runs during construction, so the list and
                // historyAdapter are ready as soon as initData creates the view.
                setOverScrollMode(RecyclerView.OVER_SCROLL_IF_CONTENT_SCROLLS);
                setLayoutManager(new LinearLayoutManager(ZxSearchActivity.this, LinearLayoutManager.VERTICAL, false));
                addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        SearchHistoryItem item = (SearchHistoryItem) adapter.getItem(position);
                        // Only keyword rows (type 0) react here. Setting the text fires the
                        // TextWatcher, which searches without recording history.
                        if (item != null && item.type == 0) {
                            editText.setText(item.keyword);
                            editText.setSelection(editText.getText().length());
                        }


                    }
                });
                historyAdapter = new BaseQuickAdapter<SearchHistoryItem, BaseViewHolder>(null) {
                    {
//                        列表里面的控件点击事件
                        setOnItemChildClickListener((quickAdapter, view, i) -> onHistoryChildClick(quickAdapter, view, i));
                        // The item's type picks its layout: 0 is a keyword row, 1 the header with
                        // the two hot keyword buttons, 2 the section header with the clear
                        // controls. No other type is registered.
                        setMultiTypeDelegate(new MultiTypeDelegate<SearchHistoryItem>() {
                            {
//                                匹配了0-2三个小的view
                                registerItemType(0, R.layout.item_zx_search_history_item);
                                registerItemType(1, R.layout.item_zx_search_header);
                                registerItemType(2, R.layout.item_zx_search_section_header);
                            }

                            @Override
                            public int getItemType(SearchHistoryItem item) {
                                return item.type;
                            }
                        });
                    }

                    private void onHistoryChildClick(BaseQuickAdapter quickAdapter, View view, int i) {
                        // Either hot button fills the box with its fixed keyword, which starts an
                        // unrecorded search through the TextWatcher. Either clear control wipes
                        // the history.
                        if (view.getId() == R.id.tv_hot_zx) {
                            editText.setText("装修");
                            editText.setSelection(editText.getText().length());
                        } else if (view.getId() == R.id.tv_hot_company) {
                            editText.setText("设计");
                            editText.setSelection(editText.getText().length());
                        } else if (view.getId() == R.id.tv_clear || view.getId() == R.id.iv_clear) {
//                           重置历史记录
                            resetHistory();
                        }
                    }

                    @Override
                    public void convert(BaseViewHolder holder, SearchHistoryItem item) {
                        // Child views only report clicks to onHistoryChildClick once
                        // addOnClickListener registers their ids, so rows of types 1 and 2
                        // register them on every bind.
                        switch (item.type) {
                            case 0:
//                                历史记录的赋值
                                holder.setText(R.id.tv_name, item.keyword);
                                break;
                            case 1:
//                                两个热词的热门tv的点击事件
                                holder.addOnClickListener(R.id.tv_hot_zx);
                                holder.addOnClickListener(R.id.tv_hot_company);
                                break;
                            case 2:
//                                清除历史记录的点击事件
                                holder.addOnClickListener(R.id.tv_clear);
                                holder.addOnClickListener(R.id.iv_clear);
                        }
                    }
                };
                setAdapter(historyAdapter);
            }
        };
//        公司列表的加载更多界面
        companyAdapter.setLoadMoreView(new CommonLoadMoreView());
        // companyAdapter starts with no data, so the history list is what shows first.
        companyAdapter.setEmptyView(emptyView);
        // Load-more is tied to recyclerView with this activity as listener; search turns it off
        // until a first page arrives.
        companyAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(companyAdapter);
//        跳转到ZXShop的界面
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the clicked company's shop page through LinkRouter, with the page address
                // built from its shopId.
                CompanyEntity item = (CompanyEntity) adapter.getItem(position);
                LinkRouter.open(ZxSearchActivity.this,
                        String.format("http://m.decor.example/zx/shop/%s/", item.list.shopId));
            }
        });
        editText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_zx_search, 0, 0, 0);
//        键盘的点击事件监听
        editText.setOnEditorActionListener((view, i, keyEvent) -> onEditorAction(view, i, keyEvent));
//      输入框的字段变换
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so text of only spaces counts as empty, and "abc " does not differ from
                // an active keyword "abc".
                String keywords = s.toString().trim();
//                判断公司的适配器里面设置空界面
                if (TextUtils.isEmpty(keywords)) {
                    // An empty box shows the history list. Otherwise the loading view shows until
                    // a reply swaps in the empty-page layout.
                    companyAdapter.setEmptyView(emptyView);
                } else {
                    companyAdapter.setEmptyView(loadingView);
                }

                if (!TextUtils.isEmpty(keywords)) {
                    // Searches only when the trimmed text differs from the active keyword, and
                    // passes false so typed text is never recorded.
                    if (!TextUtils.equals(keyword, keywords)) {
//                        不用存储输入框的搜索
                        search(keywords, false);
                    }
                } else if (TextUtils.isEmpty(keywords)) {
                    // Clearing the data lets the empty view, now the history list, appear.
                    companyAdapter.setNewData(null);
                }
            }
        });
    }

    /**
     * 处理软键盘中的搜索事件。
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // A search or done IME action, or an Enter key event, counts as submit. event can be null
        // for IME actions, which is why it is checked first.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_DONE
                || event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
            // Unlike the TextWatcher path, this text is not trimmed before the search.
            String word = editText.getText().toString();
            // The keyboard is hidden 100 ms later whether or not a search runs.
            editText.postDelayed(this::hideKeyboard, 100);
//            执行搜索
            if (!TextUtils.isEmpty(word)) {
                search(word, true);
                // Returning true consumes the action only when a search ran; otherwise false
                // leaves it to default handling.
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(editText);
    }

    /**
     * 保存搜索历史
     */
    public final void recordSearchKeyword(String newItemKeyword) {
        // Equality covers type and keyword, so contains and remove match an existing keyword row.
        // Example: [header, header, "a", "b"] with "b" becomes [header, header, "b", "a"]; a new
        // "c" then gives [header, header, "c", "b", "a"].
        SearchHistoryItem newItem = new SearchHistoryItem(newItemKeyword);
        if (!historyAdapter.getData().contains(newItem)) {
            historyAdapter.addData(2, new SearchHistoryItem(newItemKeyword));
        } else {
//            已经包含则置顶
            List<SearchHistoryItem> oldItems = historyAdapter.getData();
            oldItems.remove(newItem);
            oldItems.add(2, newItem);
            historyAdapter.setNewData(oldItems);
        }
//        将数据写入到sp
        HashMap<String, String> params = new HashMap<>();
        // Only entries from index 2 onward are saved, so the header rows are never written and
        // initViews can add them again.
        params.put(SP_KEY_SEARCH_HISTORY, new GsonHelper().toJson(historyAdapter.getData().subList(2, historyAdapter.getData().size())));
//        SP 的存储方式
        AppPrefs.saveAll(params);
    }

    /**
     * 重置历史记录
     */
    public final void resetHistory() {
        List<SearchHistoryItem> items     = new ArrayList<>();
        items.add(new SearchHistoryItem(1));
        items.add(new SearchHistoryItem(2));
        historyAdapter.setNewData(items);
        HashMap<String, String> params = new HashMap<>();
        // An empty JSON array, so the next initViews loads no keywords.
        params.put(SP_KEY_SEARCH_HISTORY, "[]");
//        SP 的存储方式
        AppPrefs.saveAll(params);
    }

    /**
     * 搜索关键词
     */
    public final void search(String searchKeyword, boolean isSearchHistory) {
        // Only the keyboard submit path passes true.
        if (isSearchHistory) {
            recordSearchKeyword(searchKeyword);
        }
//        设置全局的搜索字段。
        keyword = searchKeyword;
//        新的recycleview 滚动到顶部
        recyclerView.scrollToPosition(0);
//        公司部分的adapter如果处于正在加载的话刷新完成等待加载一下界面。
        if (companyAdapter.isLoading()) {
            companyAdapter.loadMoreComplete();
        }
//       pageIndex 记录页数
        pageIndex = 1;
//       设置是否可以加载更多。
        companyAdapter.setEnableLoadMore(false);
        // keyword is updated before this request so the success callback can tell whether its
        // reply is still current; load-more stays off until page 1 succeeds.
        requestCompanies(keyword);
    }

    /**
     * 请求数据
     * @param searchKeyword serach的关键词
     */
    public final void requestCompanies(final String searchKeyword) {
        // The request sends pageIndex as it is now, but the callbacks read pageIndex when the
        // reply arrives.
        presenter.loadCompanyList(pageIndex, searchKeyword, new RemoteCallbacks.ResultCallback<ZxCompanyListEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {
                companyAdapter.setEmptyView(R.layout.layout_zx_search_empty_page);
                // A failed page marks load-more as failed; a later page also redraws the
                // list.
                if (pageIndex == 1) {
                    companyAdapter.loadMoreFail();
                } else {
                    companyAdapter.notifyDataSetChanged();
                    companyAdapter.loadMoreFail();
                }
            }

            @Override
            public void onRemoteResultSuccess(ZxCompanyListEntity result) {
//                将请求的关键词和全局的搜索关键词进行对比，不同则丢弃结果
                if (!TextUtils.equals(searchKeyword, keyword)) {
                    // A reply for a keyword replaced while it was in flight leaves the list and
                    // pageIndex untouched.
                    System.out.println("keywords changed");
                    return;
                }
                // From here on, an empty list shows the empty-page layout instead of the loading
                // view.
                companyAdapter.setEmptyView(R.layout.layout_zx_search_empty_page);
//                哪一页搜到了成功并且存在结果。
                if (result.isSuccess()) {
                    if (result.result != null && result.result.size() > 0) {
                        // Example: page 1 with results sets the data, enables load-more and moves
                        // pageIndex to 2; an empty page 2 then ends load-more, and pageIndex still
                        // moves to 3.
                        if (pageIndex == 1) {
                            companyAdapter.setNewData(result.result);
                            companyAdapter.setEnableLoadMore(true);
                        } else {
                            companyAdapter.addData(result.result);
                            companyAdapter.loadMoreComplete();
                        }
                    } else {
                        companyAdapter.loadMoreEnd(false);
//                            如果第一页的搜索结果为空，设置adapter的new数据。
                        if (pageIndex == 1) {
                            // An empty first page clears old results so the empty-page layout
                            // shows.
                            companyAdapter.setNewData(null);
                        }
                    }
//                        当前成功的页码。
                    pageIndex++;
//              不成功的话，加载更多失败。
                } else {
                    // A reply that is not a success leaves pageIndex unchanged, so the next
                    // load-more asks for the same page again.
                    companyAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 历史记录条目item
     */
    public static class SearchHistoryItem {
        /**
         * 0 for a keyword row, 1 for the hot keyword header, 2 for the history section header,
         * matching the types registered in historyAdapter.
         */
        public final int    type;
        /**
         * Null for both header rows.
         */
        public final String keyword;

        public SearchHistoryItem(String keyword) {
            this(0, keyword);
        }

        public SearchHistoryItem(int type) {
            this(type, null);
        }

        public SearchHistoryItem(int type, String keyword) {
            this.type = type;
            this.keyword = keyword;
        }

        @Override
        public boolean equals(Object o) {
            // Header rows have null keywords, so two headers of the same type are equal and a
            // keyword row never equals a header.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            SearchHistoryItem that = (SearchHistoryItem) o;

            if (type != that.type) return false;
            return keyword != null ? keyword.equals(that.keyword) : that.keyword == null;
        }

        @Override
        public int hashCode() {
            // Uses the same fields as equals: 31 times type plus the keyword's hash, or plus 0
            // when the keyword is null.
            int result = type;
            result = 31 * result + (keyword != null ? keyword.hashCode() : 0);
            return result;
        }
    }

}
