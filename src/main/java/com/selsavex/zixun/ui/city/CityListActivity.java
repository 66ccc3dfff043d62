/*
 * Shows a selectable city list with a hot-city header, a letter side bar and a search mode, and
 * reports the picked city through an event bus. Cities come either from the local database or from
 * the presenter's server fetch. Both paths end in saveCities, which rewrites the table and hands
 * the list to the data processor; its callback sorts the list, builds the letter-to-position map
 * and side bar letters, and stores a next-day timestamp. Search filters the main adapter's cities
 * into a second adapter in a separate layout, with isSearching marking the mode. The keyType extra
 * decides whether a click also saves the city.
 */
package com.selsavex.zixun.ui.city;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.selsavex.zixun.CityDataProcessor;
import com.selsavex.zixun.CityListAdapter;
import com.selsavex.zixun.CityListView;
import com.selsavex.zixun.CityPresenter;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.CityChangeEvent;
import com.selsavex.zixun.CityHomeChangedEvent;
import com.selsavex.zixun.DbManager;
import com.selsavex.zixun.DataRepository;
import com.selsavex.zixun.EventBus;
import com.selsavex.zixun.KeyboardUtils;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.CityStorage;
import com.selsavex.zixun.PermissionHelper;
import com.selsavex.zixun.RationaleDialog;
import com.selsavex.zixun.StickyHeaderDecoration;
import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.model.city.CityListEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.QuickSideBarView;
import com.selsavex.zixun.widget.recycler.DefaultItemDecoration;
import com.selsavex.zixun.widget.sortlistview.ClearEditText;
import com.quavavo.meitu.R;

import info.breezes.orm.OrmSQLiteHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class CityListActivity extends BaseActivity<CityPresenter> implements CityListAdapter.CityItemClickListener, QuickSideBarView.OnSideBarListener, CityListView, PermissionHelper.PermissionCallbacks {
    @BindView(R.id.recycle_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.side_bar)
    public QuickSideBarView mQuickSideBarView;
    @BindView(R.id.side_tips)
    public TextView mTipsView;
    @BindView(R.id.city_list_layout)
    public View mCityListLayout;
    @BindView(R.id.search_layout)
    public View mSearchLayout;
    @BindView(R.id.empty_layout)
    public View mEmptyLayout;
    @BindView(R.id.search_empty)
    public View mSearchEmpty;
    @BindView(R.id.search_result)
    public RecyclerView mSearchResultView;
    @BindView(R.id.search_keyword)
    public ClearEditText mSearchKeyword;
    @BindView(R.id.search_view)
    public TextView mSearch;

    public CityDataProcessor dataProcessor;
    public CityComparator cityComparator;
    public OrmSQLiteHelper dbHelper;
    public CityListAdapter listAdapter, searchAdapter;
    /**
     * Static, so once any list has been sorted it stays true for every later instance in the same
     * process; loadCities reads the database only when it is true.
     */
    public static boolean citiesSorted = false;
    
    // 搜索状态
    public boolean isSearching = false;

    public static Intent createIntent(Context context) {
        return new Intent(context, CityListActivity.class);
    }

    // 跳转类型 0=保存所选城市 1=不保存，只发送城市变化事件
    public int keyType = 0;

    /**
     * Passing true stores keyType 1, so a click only posts a CityChangeEvent; false stores 0, so
     * the city is also saved.
     */
    public static Intent createIntent(Context context, boolean isPost) {
        Intent intent = createIntent(context);
        intent.putExtra("keyType", isPost ? 1 : 0);
        return intent;
    }

    @Override
    public void initViews() {
        // A missing extra falls back to 0, the saving mode.
        keyType = getIntent().getIntExtra("keyType", 0);
        // A fresh presenter is built on each call, including reruns from reset.
        presenter = new CityPresenter(DataRepository.getInstance(), this);
        // 加载城市列表
        loadCities();
        // 请求定位权限
        checkLocationPermission();
    }

    @Override
    public void initData() {
        hideLogo();
        setTitle(getString(R.string.city_select));
        // 设置左边的图标
        mSearch.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_city_click, 0, 0, 0);
        mSearchKeyword.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_search_city, 0, 0, 0);
        setHeadBackgroundColor(R.color.color_white);
        setNavIcon(ColorUtils.getDrawable(this,R.drawable.ic_back_nav));
        setTitleColor(R.color.color_333333);
        setLeftHeadClickListener(v -> onBackClicked(v));
        
        dataProcessor = new CityDataProcessor(this);
        cityComparator = new CityComparator();
        dbHelper = DbManager.getDbHelper();
        
        // 初始化城市列表
        initCityList();
        // 初始化搜索列表
        initSearchList();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_list;
    }

    /**
     * 切换到搜索
     */
    @OnClick(R.id.search_view)
    public void searchClick() {
        // Entering search mode hides the city list, empties the keyword and drops previous results
        // from both the list and the adapter, so stale matches do not show.
        mCityListLayout.setVisibility(View.GONE);
        mSearchLayout.setVisibility(View.VISIBLE);
        mSearchKeyword.requestFocus();
        mSearchKeyword.setText("");
        KeyboardUtils.showKeyboardDelayed(this, mSearchKeyword);
        isSearching = true;
        // 清空搜索结果
        searchResults.clear();
        searchAdapter.reset();
    }

    /**
     * 重置
     */
    @OnClick(R.id.empty_layout)
    public void reset() {
        // Retries loading after a failure by rerunning initViews, which also rebuilds the
        // presenter and asks for the location permission again.
        initViews();
    }

    /**
     * 返回键
     */
    private void onBackClicked(View view) {
        onBackPressed();
    }
    
    /**
     * While searching, back only leaves search mode and restores the list; the activity closes
     * only on a back press made outside search.
     */
    @Override
    public void onBackPressed() {
        // 搜索状态下，点击返回键，则切换到非搜索状态
        if (isSearching) {
            // 隐藏软键盘
            KeyboardUtils.hideKeyboard(this);
            isSearching = false;
            mCityListLayout.setVisibility(View.VISIBLE);
            mSearchLayout.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }
    
    /**
     * 请求定位权限
     */
    private void requestLocationPermission(String per) {
        // Request code 124 is passed with the location rationale text; the two result callbacks
        // below take no action for it.
        PermissionHelper.requestPermission(this, getString(R.string.rationale_location),
                124, per);
    }

    /**
     * 搜索text改变
     */
    private void onSearchTextChanged(String s) {
        filterCities(s);
    }

    /**
     * 搜索view按键监听
     */
    private boolean onSearchKeyPressed(View v, int k, KeyEvent e) {
        // 回车键按下
        if (k == KeyEvent.KEYCODE_ENTER) {
            // 隐藏键盘
            mSearchKeyword.clearFocus();
            KeyboardUtils.hideKeyboard(this);
            // Returning true consumes Enter so it goes no further; other keys return false and
            // reach the field as usual.
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listAdapter != null) {
            listAdapter.release();
        }
        // Removing pending callbacks stops hideTipsRunnable from running after destruction; the
        // handler is then nulled.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 权限
     */
    @Override
    public void onPermissionsGranted(int i, List<String> list) {
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {
    }

    //检查定位权限
    public final void checkLocationPermission() {
        // Without fine location, a rationale dialog is shown first: confirming requests the
        // permission, declining closes the activity. Nothing happens when it is already granted.
        if (!PermissionHelper.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            RationaleDialog.show(this, R.string.permission_request_tips_location,
                    () -> requestLocationPermission(Manifest.permission.ACCESS_FINE_LOCATION),
                    CityListActivity.this::finish);
        }
    }

    // 加载城市列表：读数据库或请求服务端
    public final void loadCities() {
        // 默认隐藏
        mEmptyLayout.setVisibility(View.GONE);
        // 加载保存的城市
        listAdapter.setHotCities(loadSavedHotCities());
        
        // 判断是否过期
        Calendar calendar = Calendar.getInstance();
        // The stored value is the millisecond time written by showSortedCities; an empty value is
        // swapped for a numeric string so parseLong does not throw.
        String dateMils = AppPrefs.getDecryptedPref("cityImesTamp");
        if (dateMils.equals("")) {
            dateMils = "00000000000";
        }
        // The database is read only when a sort has already run in this process and the current
        // time differs from the stored value; every other case, and an empty table, fetches from
        // the server.
        if (calendar.getTimeInMillis() != Long.parseLong(dateMils) && citiesSorted) {
            // 读取数据库
            List<CityInfo> cities = dbHelper.query(CityInfo.class).toList();
            if (cities != null && !cities.isEmpty()) {
                saveCities(cities);
            } else {
                // 从服务端获取最新的城市列表
                presenter.fetchCityList();
            }
        } else {
            // 从服务端获取最新的城市列表
            presenter.fetchCityList();
        }
    }
    
    // 保存城市
    public final void saveCities(List<CityInfo> cities) {
        // The table is cleared before the insert, so earlier rows do not remain beside the new
        // list.
        dbHelper.clear(CityInfo.class);
        dbHelper.insertAll(cities.toArray(new CityInfo[cities.size()]));
        // 排序
        dataProcessor.processCities(cities, this::showSortedCities);
    }

    // 显示排序城市
    private void showSortedCities(List<CityInfo> cities) {
        // Sorts the given list in place by group name before it is wrapped for the adapter.
        Collections.sort(cities, cityComparator);
        
        // 处理热点城市
        LinkedList<CityInfo> data = new LinkedList<>();
        // A header entry for the hot group goes first, so each city sits one position later in the
        // adapter than in the sorted list.
        data.add(new CityInfo(true, "热门"));
        data.addAll(cities);
        
        listAdapter.setData(data);
        
        ArrayList<String> letters = new ArrayList<>();
        letters.add("热门");
        // Records the first adapter position of each group. Example: sorted [A1, A2, B1] gives
        // data [header, A1, A2, B1], letterPositions A=1 and B=3, and letters [热门, A, B].
        for (int i = 0; i < cities.size(); i++) {
            CityInfo info = cities.get(i);
            if (!letterPositions.containsKey(info.getGroupName())) {
                letterPositions.put(info.getGroupName(), i + 1); // 热门城市占第一项
                letters.add(info.getGroupName());
            }
        }

        if (mQuickSideBarView != null) {
            mQuickSideBarView.setLetters(letters);
        }
        // 城市排序完成的时间戳
        HashMap<String, String> map = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        // The saved timestamp is the current time plus one day, in milliseconds, under the key
        // that loadCities reads.
        calendar.add(Calendar.DATE, 1);// 加一天
        String time = calendar.getTimeInMillis() + "";
        map.put("cityImesTamp", time);
        AppPrefs.saveAll(map);
        citiesSorted = true;
    }

    /**
     * 城市首字母排序比较器
     * <p>
     * "@"排在前面，"#"排在后面
     */
    public class CityComparator implements Comparator<CityInfo> {
        /**
         * Examples: (@, B) gives -1 from the first rule, (B, #) also gives -1, (#, A) gives 1, and
         * (C, A) falls through to String.compareTo, a positive value.
         */
        public int compare(CityInfo o1, CityInfo o2) {
            // Puts "@" first and "#" last. Equal groups compare as 0.
            if (o1.getGroupName().equals(o2.getGroupName())) {
                return 0;
            }
            if (o1.getGroupName().equals("@") || o2.getGroupName().equals("#")) {
                return -1;
            } else if (o1.getGroupName().equals("#") || o2.getGroupName().equals("@")) {
                return 1;
            } else {
                return o1.getGroupName().compareTo(o2.getGroupName());
            }
        }
    }

    @Override
    public void onCitiesLoaded(CityListEntity entity) {
        // Any status other than success shows the retry layout and skips both saving and the
        // hot-city update.
        if (!"success".equals(entity.getStatus())) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        
        mEmptyLayout.setVisibility(View.GONE);
        
        // 保存城市到数据库
        if (entity.getCities() != null && !entity.getCities().isEmpty()) {
            saveCities(entity.getCities());
        }
        
        // 更新热门城市
        List<CityInfo> hotCities = entity.getHotCities();
        if (hotCities != null && !hotCities.isEmpty()) {
            // Fewer than six hot cities are replaced by the last saved list; six or more are
            // stored as JSON for later loads, then shown.
            if (hotCities.size() < 6) {
                hotCities = loadSavedHotCities();
            } else {
                String json = JSON.toJSONString(hotCities);
                HashMap<String, String> cityMap = new HashMap<>();
                cityMap.put("SAVED_HOT_CITY", json);
                AppPrefs.saveAll(cityMap);
            }
            listAdapter.setHotCities(hotCities);
        }
    }
    
    @Override
    public void showEmptyView() {
        mEmptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 加载保存的热点城市
     */
    public List<CityInfo> loadSavedHotCities() {
        // Returns null when no JSON has been saved under the key.
        String savedCitiesJson = AppPrefs.getDecryptedPref("SAVED_HOT_CITY");
        if (!TextUtils.isEmpty(savedCitiesJson)) {
            return JSON.parseArray(savedCitiesJson, CityInfo.class);
        }
        return null;
    }

    /**
     * 显示对应字母item的Position;
     */
    public HashMap<String, Integer> letterPositions = new HashMap<>();

    public final void initCityList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(ColorUtils.getColor(getContext(), R.color.color_white), ColorUtils.getColor(getContext(), R.color.color_divider), getResources().getDimensionPixelSize(R.dimen.divider)));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Captured when the listener is created, just after setLayoutManager, and reused on
            // every scroll.
            private LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
            private int firstVisiblePosition = 0;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    int totalItemCount = layoutManager.getItemCount();
                    // Highlights the side bar section of the first fully visible row, so the bar
                    // follows the scroll.
                    firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    CityListAdapter cityListAdapter = (CityListAdapter)recyclerView.getAdapter();
                    mQuickSideBarView.setCurrPost(cityListAdapter.getSectionIndex(firstVisiblePosition));
                }
            }
        });
        // The same adapter backs both the rows and the sticky header decoration, so headers are
        // drawn from the same data.
        listAdapter = new CityListAdapter(this);
        listAdapter.setItemClickListener(this);
        mRecyclerView.setAdapter(listAdapter);
        
        StickyHeaderDecoration headersDecor = new StickyHeaderDecoration(listAdapter);
        mRecyclerView.addItemDecoration(headersDecor);
        
        mQuickSideBarView = findViewById(R.id.side_bar);
        mQuickSideBarView.setOnQuickSideBarListener(this);
        mTipsView = findViewById(R.id.side_tips);
    }

    /**
     * 初始化搜索列表
     */
    public final void initSearchList() {
        mSearchResultView.setLayoutManager(new LinearLayoutManager(this));
        mSearchResultView.addItemDecoration(new DefaultItemDecoration(ColorUtils.getColor(getContext(), R.color.color_white), ColorUtils.getColor(getContext(), R.color.color_divider), getResources().getDimensionPixelSize(R.dimen.divider)));
        searchAdapter = new CityListAdapter(this);
        searchAdapter.setItemClickListener(this);
        mSearchResultView.setAdapter(searchAdapter);
        // Every text change refilters the list; Enter only dismisses the keyboard.
        mSearchKeyword.setOnTextChangedListener(this::onSearchTextChanged);
        mSearchKeyword.setOnKeyListener(this::onSearchKeyPressed);
    }

    /**
     * 搜索结果列表
     */
    public List<CityInfo> searchResults = new ArrayList<>();

    /**
     * 搜索城市
     */
    public final void filterCities(String keyword) {
        // An empty keyword shows the results view with whatever the adapter last held and leaves
        // searchResults unchanged.
        if (TextUtils.isEmpty(keyword)) {
            // 关键字为空
            mSearchEmpty.setVisibility(View.GONE);
            mSearchResultView.setVisibility(View.VISIBLE);
            return;
        }
        // 搜索结果
        List<CityInfo> list = listAdapter.getAllCities();
        // Matching runs over the main adapter's full city list; with none loaded, the empty-search
        // view shows.
        if (list == null || list.isEmpty()) {
            mSearchEmpty.setVisibility(View.VISIBLE);
            mSearchResultView.setVisibility(View.GONE);
            return;
        }
        // 清空搜索结果
        searchResults.clear();
        // 遍历
        for (CityInfo cityInfo : list) {
            // Entries lacking a name or pinyin are never matched.
            if (cityInfo == null || TextUtils.isEmpty(cityInfo.getCityName()) || TextUtils.isEmpty(cityInfo.getCityPy())) {
                continue;
            }
            // Names match as case-sensitive substrings; pinyin ignores case by upper-casing both
            // sides. Example: keyword jing matches pinyin beijing because BEIJING contains JING.
            if (cityInfo.getCityName().contains(keyword) || cityInfo.getCityPy().toUpperCase().contains(keyword.toUpperCase())) {
                // 城市名称或拼音包含关键字
                searchResults.add(cityInfo);
            }
        }

        // 没有搜索结果
        if (searchResults.isEmpty()) {
            mSearchEmpty.setVisibility(View.VISIBLE);
            mSearchResultView.setVisibility(View.GONE);
            return;
        }

        mSearchEmpty.setVisibility(View.GONE);
        mSearchResultView.setVisibility(View.VISIBLE);
        searchAdapter.setSearchResults(searchResults);
    }

    public Handler handler = new Handler();

    /**
     * Hides the letter tip; it is scheduled when a side bar touch ends.
     */
    public Runnable hideTipsRunnable = new Runnable() {
        @Override
        public void run() {
            if (mTipsView != null) {
                mTipsView.setVisibility(View.INVISIBLE);
            }
        }
    };

    @Override
    public void onCityClicked(CityInfo cityInfo) {
        // The keyboard is hidden first, since clicks can also come from the search results list.
        KeyboardUtils.hideKeyboard(this);
        if (cityInfo == null) {
            return;
        }

        // keyType 0 saves the city and posts CityHomeChangedEvent; any other value only posts
        // CityChangeEvent. In both cases the activity then finishes.
        if (keyType == 0) {
            CityStorage.saveCity(cityInfo);
            EventBus.getDefault().post(new CityHomeChangedEvent(cityInfo));
        } else {
            EventBus.getDefault().post(new CityChangeEvent(cityInfo));
        }
        finish();
    }

    @Override
    public void onLetterTouching(boolean touched) {
        // Touching cancels any pending hide and shows the tip; releasing schedules the hide 1000
        // ms later, so a quick re-touch keeps it visible.
        if (touched) {
            handler.removeCallbacks(hideTipsRunnable);
            mTipsView.setVisibility(View.VISIBLE);
        } else {
            handler.postDelayed(hideTipsRunnable, 1000);
        }
    }

    @Override
    public void onLetterChanged(String letter, int position) {
        mTipsView.setText(letter);
        // The hot group is always row 0; other letters jump to the position stored by
        // showSortedCities, and a letter missing from the map leaves the list where it is.
        if ("热门".equals(letter)) {
            mRecyclerView.scrollToPosition(0);
        } else {
            if (letterPositions.containsKey(letter)) {
                mRecyclerView.scrollToPosition(letterPositions.get(letter));
            }
        }
    }

    @Override
    public String getPageName() {
        return "page_city_list";
    }
}
