/*
 * Shows the search start page: a RecyclerView whose header holds a banner, a clear-history button
 * and a flow of hot-word tags, with history rows supplied by HotWordAdapter inside
 * HeaderWrapperAdapter. onCreate starts loading hot words, falling back to a comma-joined cache,
 * and rebuilds the header when the response arrives. onViewCreated sets up the list once per
 * instance. History is mirrored to and from the hosting activity through SearchCallback. A tapped
 * word is either added to history and reported to the activity, or its link is opened.
 */
package com.selsavex.zixun;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.activity.SearchActivity;
import com.quavavo.meitu.R;
import com.wefika.flowlayout.FlowLayout;
import com.selsavex.zixun.ComponentInit.EventHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchHistoryFragment extends Fragment implements SearchCallback {

    public List<String> hotWords = new ArrayList<>(10);
    /**
     * Filled only from the network response, so words restored from the cache have no entry and
     * their tags are treated as plain searches.
     */
    public Map<String, JSONObject> hotWordMap = new HashMap<>(15);
    /**
     * Most recent word first; its contents are replaced from the activity in getHistory.
     */
    public List<String> historyWords = new ArrayList<>(5);

    public AnalyticsTracker tracker;

    public RecyclerView recyclerView;
    public HotWordAdapter hotAdapter;
    public HeaderWrapperAdapter<Object> wrapperAdapter;
    public ViewGroup headerView;

    /**
     * Keeps setupRecyclerView to one run per fragment instance, even when the view is recreated.
     */
    public boolean dataLoaded = false;
    /**
     * Assigned in createHeaderView; refreshHistoryView needs it.
     */
    public View cleanView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same RecyclerView is reused across view recreation; it is detached from its old
        // parent first, because a view with a parent cannot be added again.
        if (recyclerView == null) {
            recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_search, null, false);
        } else {
            ViewGroup parent = (ViewGroup) recyclerView.getParent();
            if (parent != null) {
                parent.removeView(recyclerView);
            }
        }
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!dataLoaded) {
            setupRecyclerView();
            dataLoaded = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tracker = MyApp.getInstance().getTracker();
        // The response may arrive before or after onViewCreated; createHeaderView inflates
        // headerView lazily, so whichever runs first creates it.
        loadHotSearch();
    }

    @Override public void onResume() {
        super.onResume();
        // hotAdapter and cleanView come from setupRecyclerView, which runs in onViewCreated before
        // this.
        refreshHistoryView(historyWords);
    }

    @Override public void onKeywordSubmitted(String keywords) {

    }

    @Override public void onStateRestored(Bundle currState) {

    }

    public void addToHistory(List<String> searchWords, String keywords) {
        // Removing first moves an existing word to the front instead of adding a duplicate, for
        // example [a, b, c] plus b gives [b, a, c]; the list is not trimmed here.
        searchWords.remove(keywords);
        searchWords.add(0, keywords);

        // The list itself is not redrawn here; the activity is sent the keyword and then the whole
        // list.
        if (getActivity() instanceof SearchCallback) {
            SearchCallback cb = ((SearchCallback) getActivity());
            cb.onKeywordSubmitted(keywords);
            cb.setHistory(searchWords);
        }
    }

    public final ViewGroup createHeaderView(List<String> hotWords) {
        if (headerView == null) {
            headerView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.item_heate_search, null, false);
        }

        headerView.findViewById(R.id.iv_banner).setOnClickListener(this::onBannerClick);

        cleanView = headerView.findViewById(R.id.ly_clean);
        // Empties the local list, redraws it, and pushes the empty list to the activity.
        cleanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SearchHistoryFragment.class);
                historyWords.clear();
                refreshHistoryView(historyWords);
                if (getActivity() instanceof SearchCallback) {
                    ((SearchCallback) getActivity()).setHistory(historyWords);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        final FlowLayout layout = headerView.findViewById(R.id.fl_layout);
        // Old tags are removed so rebuilding after a response does not duplicate them.
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
        }
        // getResources needs an attached fragment; when detached no tags are added, and the
        // child-count check below hides the section.
        if (isAdded()) {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            // Converts dp to pixels for the current density; at density 2.0, 9 dp is 18 px and 15
            // dp is 30 px.
            int pv = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, dm);
            int phb = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, dm);
            int ph = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, dm);
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm);
            int min_line_width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, dm);

            if (hotWords != null) {
                headerView.findViewById(R.id.tv_string).setVisibility(View.VISIBLE);
                layout.setVisibility(View.VISIBLE);
                for (String word : hotWords) {
                    TextView tv = new TextView(getActivity());
                    tv.setText(word);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    tv.setSingleLine();
                    tv.setPadding(ph, pv, ph, phb);
                    tv.setMaxLines(1);
                    tv.setGravity(Gravity.CENTER);
                    tv.setBackgroundResource(R.drawable.shape_seache_string);
                    tv.setTextColor(Color.parseColor("#333333"));
                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(-2, -2);
                    layoutParams.setMargins(0, margin, margin, 0);
                    tv.setLayoutParams(layoutParams);
                    tv.setOnClickListener(this.tagClickListener);
                    // The tag is the word's JSON object, or null for cached words, which
                    // onTagClick treats as a search.
                    tv.setTag(hotWordMap.get(word));
                    layout.addView(tv);

                    // Each word adds two children, its TextView and a 6 dp by 1 px View, which the
                    // child count below includes.
                    View view = new View(getActivity());
                    view.setLayoutParams(new FlowLayout.LayoutParams(min_line_width, 1));
                    layout.addView(view);
                }
                layout.requestLayout();
            } else {
                // hide keywords;
                headerView.findViewById(R.id.tv_string).setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
            }
        }
        // The final visibility depends only on whether tags were added, so an empty word list
        // hides the label and the flow even though the branch above showed them.
        headerView.findViewById(R.id.tv_string)
            .setVisibility(layout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        layout.setVisibility(layout.getChildCount() > 0 ? View.VISIBLE : View.GONE);

        return headerView;
    }

    private void onBannerClick(View view) {
        try {
            tracker.trackEvent("search_banner_click");
            // The JSON parameters are passed through URLDecoder before routing, and that call is
            // what requires the UnsupportedEncodingException handler.
            final String url = "zxtt://open/webview?params=" + URLDecoder
                .decode("{\"url\":\"http://content.site.example/zx/page/ysbj/shanghai/\",\"is_steep\":1}",
                    "UTF-8");
            LinkRouter.open(requireContext(), url);
            KeyboardUtils.hideKeyboard(getActivity());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public View.OnClickListener tagClickListener = view -> onTagClick(view);

    private void onTagClick(View view) {
        TextView tv = (TextView) view;
        String search = tv.getText().toString();
        final JSONObject jobj = (JSONObject) tv.getTag();
        // A missing object, a search flag of "1" or an empty url counts as a search; optString
        // returns an empty string for absent keys, so a tag without a url falls into this branch.
        if (jobj == null || (TextUtils.equals(jobj.optString("search"), "1")
            || TextUtils.isEmpty(jobj.optString("url")))) {
            // redirect to search
            addToHistory(historyWords, search);
        } else {
            // redirect to url
            final String url = jobj.optString("url");
            LinkRouter.open(requireContext(), url);
        }
    }

    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard is hidden as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideKeyboard(getActivity());
                }
            }
        });

        // Starts with no data; refreshHistoryView supplies the history below.
        hotAdapter = new HotWordAdapter(getActivity(), null);
        wrapperAdapter = new HeaderWrapperAdapter<>(hotAdapter);
        // Uses whatever hotWords holds now, which may be empty until the response rebuilds the
        // header.
        headerView = createHeaderView(hotWords);
        wrapperAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(wrapperAdapter);
        hotAdapter.setOnTagClickListener(new HotWordAdapter.OnTagClickListener() {
            @Override public void onTagSelected(String word, int position) {
                addToHistory(historyWords, word);
            }
        });
        if (getActivity() instanceof SearchActivity) {
            List<String> list = ((SearchActivity) getActivity()).getHistory();
            historyWords.clear();
            historyWords.addAll(list);
        }
        // Reloads from any SearchCallback activity, replacing the SearchActivity copy made just
        // above.
        getHistory();
        refreshHistoryView(historyWords);
    }

    public void loadHotSearch() {
        EventHandler.Api.request(new ResponseCallback() {
            @Override public void onResponse(ApiResponse ta) {
                Logger.debug("SearchFragment", ta.message);
                // Cleared up front, so a failed response leaves only what the cache restores.
                hotWords.clear();
                if (ta != null && ta.isSuccess() && ta.data != null) {

                    JSONArray array = ta.data.optJSONArray("hotsearch");
                    if (array != null) {
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.optJSONObject(i);
                            if (object != null) {
                                String name = object.optString("name");
                                // Empty names are skipped; a repeated name appears twice in the
                                // list, but its map entry holds the last object.
                                if (!TextUtils.isEmpty(name)) {
                                    hotWords.add(name);
                                    hotWordMap.put(name, object);
                                }
                            }
                        }
                    }

                    Logger.debug("SearchFragment", JSON.toJSONString(hotWords));
                }

                // Falls back to the cache only when the response gave no words, for example "a,b"
                // restores [a, b]; a non-empty result overwrites the cache.
                if (hotWords.isEmpty()) {
                    // from cache
                    String cache = AppPrefs.getHotSearchKeys();
                    if (!TextUtils.isEmpty(cache)) {
                        String[] arrays = cache.split(",");
                        hotWords.addAll(Arrays.asList(arrays));
                    }
                } else {
                    // save to cache;
                    AppPrefs.saveHotSearchKeys(TextUtils.join(",", hotWords));
                }

                createHeaderView(hotWords);
            }
        });
    }

    public void refreshHistoryView(List<String> historys) {
        hotAdapter.setData(historys, true);


        // The clear button shows only when there is history to clear.
        cleanView.setVisibility(historys == null || historys.isEmpty() ? View.GONE : View.VISIBLE);

        // The wrapper is notified rather than hotAdapter, so header and rows redraw together.
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override public List<String> getHistory() {
        if (getActivity() instanceof SearchCallback) {
            // Replaces the contents in place, so the returned list is always the historyWords
            // instance.
            List<String> list = ((SearchCallback) getActivity()).getHistory();
            historyWords.clear();
            historyWords.addAll(list);
        }
        return historyWords;
    }

    @Override public void setHistory(List<String> historys) {
        // A null or empty list leaves historyWords unchanged; the clear button empties it directly
        // instead.
        if (historys != null && !historys.isEmpty()) {
            historyWords.clear();
            historyWords.addAll(historys);
        }
    }


}
