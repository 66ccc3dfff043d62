/*
 * Search screen with an edit box, a suggestion list and a fragment area that switches between a
 * history fragment and a hint fragment. Intent extras or an "open_params_key" JSON string supply
 * the keyword, the tab index and a focus flag. Typing loads tag suggestions, and replies that
 * carry an older timestamp are dropped. Submitting a keyword puts it at the front of a
 * recent-history list of at most five entries, which is kept in AppPrefs as a length-prefixed
 * string. It then shows the hint fragment, and syncFragment hands that fragment the keyword and
 * the history.
 */
package com.selsavex.zixun.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.welvilio.sdk.agent.engine.external.ActivityInfo;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.ActivityInjector;
import com.selsavex.zixun.ApiResponse;
import com.selsavex.zixun.AnalyticsTracker;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.ComponentInit;
import androidx.fragment.app.FragmentTransaction;
import com.selsavex.zixun.HintAdapter;
import com.selsavex.zixun.KeyboardUtils;
import com.selsavex.zixun.Logger;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.ResponseCallback;
import com.selsavex.zixun.SearchCallback;
import com.selsavex.zixun.SearchHintFragment;
import com.selsavex.zixun.SearchHistoryFragment;
import com.selsavex.zixun.activity.base.EasyBackActivity;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends EasyBackActivity
        implements View.OnClickListener, HintAdapter.OnHintClickListener, SearchCallback {

    public SearchHistoryFragment historyFragment = new SearchHistoryFragment();
    public SearchHintFragment hintFragment = new SearchHintFragment();
    public FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Null until the first switchFragment. onBackPressed dereferences it, and initHintList always
     * switches once during onCreate.
     */
    public Fragment currentFragment;
    public EditText searchEditText;
    public RecyclerView hintRecycler;

    public boolean fromForum;

    /**
     * The last applied keyword. afterTextChanged skips loading suggestions for text equal to it,
     * so text written by applyKeyword does not trigger a load.
     */
    public String keyword;
    // 默认加载 tab_index == 1
    public String tabIndex = "1";

    public AnalyticsTracker pageTracker;
    /**
     * Ordered most recent first; saveHistory cuts it to five entries.
     */
    public List<String> history = new ArrayList<>(5);

    public HintAdapter hintAdapter;

    /**
     * should focus at searchEditText
     */
    public int shouldFocusSearch = 0;

    public Activity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);

        ActivityInjector.setStatusBarColor(this, Color.WHITE);
        setContentView(R.layout.activity_search);
        pageTracker = MyApp.getInstance().getTracker();

        activity = this;
        // Falls back to false and null when the extras are missing.
        fromForum = getIntent().getBooleanExtra("extra_is_from_forum", false);
        keyword = getIntent().getStringExtra("extra_key_word");
        hintFragment.setTopicSearch(fromForum);
        // A non-empty "extra_index" wins, and in that case the "open_params_key" JSON is not
        // parsed at all, so the focus flag stays 0.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("extra_index"))) {
            tabIndex = getIntent().getStringExtra("extra_index");
        } else {
            parseIntent(getIntent());
        }
        // initViews must come first, because initHintList and submitSearch use searchEditText and
        // hintRecycler, which it assigns.
        initViews();
        initHintList();
        if (!TextUtils.isEmpty(keyword)) {
            // submitSearch reads the edit box, which initViews already filled with this keyword.
            submitSearch();
        }
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // parseIntent changes state only when the intent carries "open_params_key", so for other
        // intents the flag stays 0 and nothing else happens.
        parseIntent(intent);
        if (shouldFocusSearch == 1) {
            shouldFocusSearch = 0;
            hintFragment.setAppType(tabIndex);
            if (!TextUtils.isEmpty(keyword)) {
                applyKeyword(keyword);
            }
            switchFragment(hintFragment);
        }
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
        pageTracker.onPageEnd("page_search", null);
        ActivityInfo.endPauseActivity(this.getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        pageTracker.onPageStart("page_search", null, null);
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onBackPressed() {
        // Back first hides an open suggestion list, then goes from the hint fragment back to
        // history, and only then leaves the screen.
        if (hintRecycler.isShown()) {
            hintRecycler.setVisibility(View.GONE);
            return;
        }
        if (currentFragment.getClass() == SearchHintFragment.class) {
            switchFragment(historyFragment);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_back:
                KeyboardUtils.hideKeyboard(this);
                activity.finish();
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onKeywordSubmitted(String keyword) {
        KeyboardUtils.hideKeyboard(this);
        applyKeyword(keyword);
        switchFragment(hintFragment);
    }

    @Override
    public void onTagSelected(String keyword, int position) {
        applyKeyword(keyword);
        KeyboardUtils.hideKeyboard(this);
        switchFragment(hintFragment);
    }

    public final void initHintList() {
        hintFragment.setAppType(tabIndex);

        if (shouldFocusSearch == 1) {
            shouldFocusSearch = 0;
            switchFragment(hintFragment);
            // Shows the keyboard one second later. Removing this same runnable drops any pending
            // copy of it from the edit box's queue.
            searchEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showKeyboardDelayed(activity, getCurrentFocus());
                    if (searchEditText != null) {
                        searchEditText.removeCallbacks(this);
                    }
                }
            }, 1000);
        } else {
            switchFragment(historyFragment);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hintRecycler.setLayoutManager(layoutManager);
        hintAdapter = new HintAdapter(activity);
        hintAdapter.setOnHintClickListener(this);
        hintRecycler.setAdapter(hintAdapter);
        // Appends the stored entries to the history list that the first switchFragment above has
        // already passed on.
        loadHistory();
    }

    public final void initViews() {
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        findViewById(R.id.tv_back).setOnClickListener(this);
        searchEditText = findViewById(R.id.et_search);
        searchEditText.setHint(R.string.search);
        // A keyword from the intent is put into the box with the cursor at its end.
        if (!TextUtils.isEmpty(keyword)) {
            searchEditText.setText(keyword);
            searchEditText.setSelection(keyword.length());
        }
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        searchEditText.setOnKeyListener((view, keyCode, event) -> onEditKey(view, keyCode, event));
        searchEditText.setFocusable(true);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public void afterTextChanged(Editable s) {
                // Text is trimmed first, so input made only of spaces counts as empty. Empty text
                // hides the suggestions and returns from the hint fragment to history.
                String keyword = s.toString().trim();
                if (!TextUtils.isEmpty(keyword) && !TextUtils.equals(keyword, SearchActivity.this.keyword)) {
                    Logger.debug("SearchActivity", "afterTextChanged" + s.toString());
                    loadTags(keyword);
                }
                if (TextUtils.isEmpty(keyword)) {
                    hintRecycler.setVisibility(View.GONE);
                    if (currentFragment == hintFragment) {
                        switchFragment(historyFragment);
                    }
                }
            }
        });
        hintRecycler = findViewById(R.id.rl_hint);
    }

    @SuppressWarnings("ConstantConditions")
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // && binds tighter than ||, so the Enter check applies only when event is non-null.
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
                || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            submitSearch();
            return true;
        }
        return false;
    }

    /**
     * Key listener of et_search: Enter hides the keyboard and submits the search.
     *
     * @param v       EditText et_search
     * @param keyCode code of the pressed key
     * @param event   KeyEvent
     */
    private boolean onEditKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            KeyboardUtils.hideKeyboard(activity);
            submitSearch();
            return true;
        }
        return false;
    }

    public final void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("open_params_key"))) {
            String jsonString = intent.getStringExtra("open_params_key");
            if (!TextUtils.isEmpty(jsonString)) {
                // A JSON string without "keyword" leaves keyword null. tab_index changes only when
                // that key exists, and the focus flag is always set to 1.
                JSONObject jsonObject = JSON.parseObject(jsonString);
                keyword = jsonObject.getString("keyword");

                if (jsonObject.containsKey("tab_index"))
                    tabIndex = jsonObject.getString("tab_index");
                shouldFocusSearch = 1;
            }
        }
    }

    /**
     * Hands the target the current keyword and then the history list.
     */
    public final void syncFragment(SearchCallback target) {
        target.onKeywordSubmitted(keyword);
        target.setHistory(history);
    }

    public final void loadHistory() {
        String json = AppPrefs.getKeySearchHistory();
        if (TextUtils.isEmpty(json)) return;

        List<String> temp = new ArrayList<>(5);
        try {
            for (int i = 0; i < json.length(); ) {
                int len = json.charAt(i++);
                temp.add(json.substring(i, i + len));
                i += len;
            }
        } catch (Exception e) {
            AppPrefs.saveKeySearchHistory("");
            temp.clear();
        }

        if (!temp.isEmpty()) {
            history.addAll(temp);
        }
    }

    public long lastTimestamp;

    public final void loadTags(final String keyword) {
        ComponentInit.SearchTagLoader.load(keyword, new ResponseCallback<String>() {
            @Override
            public void onResponse(ApiResponse<String> response) {
                if (response == null || !response.isSuccess() || response.json == null) {
                    hintRecycler.setVisibility(View.GONE);
                    return;
                }

                // A reply whose timestamp is not greater than the last accepted one is ignored, so
                // a slow reply for older text cannot replace newer suggestions. Because
                // lastTimestamp starts at 0, the first reply needs a positive timestamp.
                long t = response.json.optLong("timestamp");
                if (t <= lastTimestamp) return;
                lastTimestamp = t;

                if (TextUtils.isEmpty(response.body)) return;

                // Tags are read under the keys "0" to size-1, and empty values are dropped. For
                // {"0":"a","2":"b"} the size is 2, so "0" and "1" are read and only "a" is kept.
                JSONObject obj = JSON.parseObject(response.body).getJSONObject("tags");
                if (obj == null) return;

                int count = obj.size();
                List<String> tags = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    String tag = obj.getString(String.valueOf(i));
                    if (!TextUtils.isEmpty(tag)) {
                        tags.add(tag);
                    }
                }

                if (!tags.isEmpty()) {
                    hintRecycler.setVisibility(View.VISIBLE);
                    hintAdapter.setKeyword(keyword);
                    hintAdapter.setItems(tags, true);
                } else {
                    hintRecycler.setVisibility(View.GONE);
                }
            }
        });
    }

    public void saveHistory() {
        // Keeps the first five entries by replacing the list with a subList view.
        if (history.size() > 5) {
            history = history.subList(0, 5);
        }
        StringBuilder buffer = new StringBuilder();
        for (String item : history) {
            // The length is written as a single char, which is the prefix loadHistory reads back.
            buffer.append((char) item.length());
            buffer.append(item);
        }

        AppPrefs.saveKeySearchHistory(buffer.toString());
    }

    public void addHistory(String keyword) {
        if (TextUtils.isEmpty(keyword)) return;

        // Removing an existing copy first keeps entries unique. For example, [b, a] plus a becomes
        // [a, b].
        history.remove(keyword);
        history.add(0, keyword);

        saveHistory();
    }

    public final void submitSearch() {
        applyKeyword(searchEditText.getText().toString().trim());
        switchFragment(hintFragment);
    }

    public final void switchFragment(Fragment target) {
        // Any open suggestion list is hidden on every switch. The target is synced in both
        // branches, but the transaction replaces the fragment only when the target changes.
        hintRecycler.setVisibility(View.GONE);
        if (currentFragment != target) {
            // Each target passed in must implement SearchCallback, or this cast throws.
            syncFragment((SearchCallback) target);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fl_layout, target);
            transaction.commit();
            currentFragment = target;
        } else {
            syncFragment((SearchCallback) target);
        }
    }

    public final void applyKeyword(String keyword) {
        // The field is set before setText, so afterTextChanged sees equal text and does not reload
        // suggestions.
        this.keyword = keyword;
        addHistory(keyword);
        searchEditText.setText(keyword);
        searchEditText.setSelection(keyword.length());
    }

    @Override
    public List<String> getHistory() {
        return history;
    }

    @Override
    public void setHistory(List<String> history) {
        // Copies the given entries in place of the current ones and writes the result to AppPrefs.
        this.history.clear();
        if (history != null && !history.isEmpty()) {
            this.history.addAll(history);
        }
        saveHistory();
    }
}
