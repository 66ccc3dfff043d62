/*
 * Hosts a MeituFragment subclass in the tab container and gives it the labels passed in the
 * intent. createIntentWithFilters stores the labels under EXTRA_LABELS; initViews reads them back
 * and hands them to the fragment before the transaction is committed.
 */
package com.selsavex.zixun.ui.meitu;

import android.content.Context;
import android.content.Intent;

import com.quavavo.meitu.R;
import com.selsavex.zixun.MeituFragment;
import com.selsavex.zixun.model.meitu.LabelBean;
import com.selsavex.zixun.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 按标签筛选的美图列表：与美图标签页相同的瀑布流，请求带上传入的标签
 */
public class MeituListActivity extends BaseActivity {

    public static final String EXTRA_LABELS = "extra_labels";

    public static Intent createIntent(Context context) {
        return new Intent(context, MeituListActivity.class);
    }

    public static Intent createIntentWithFilters(Context context, ArrayList<LabelBean> labels) {
        return new Intent(context, MeituListActivity.class).putParcelableArrayListExtra(EXTRA_LABELS, labels);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_container;
    }

    @Override
    public void initViews() {
        FilteredMeituFragment fragment = new FilteredMeituFragment();
        // An intent built with plain createIntent carries no labels, so null is handed to the
        // fragment.
        fragment.setSelectedLabels(getIntent().getParcelableArrayListExtra(EXTRA_LABELS));
        getSupportFragmentManager().beginTransaction().replace(R.id.tab_content, fragment).commit();
    }

    @Override
    public String getPageName() {
        return "page_meitu_list";
    }

    /** 筛选栏未选标签时，用传入的标签请求 */
    public static class FilteredMeituFragment extends MeituFragment {
        @Override
        public HashMap getRequestParams() {
            HashMap params = super.getRequestParams();
            // A label_list already set by the parent, from the filter bar, takes precedence; the
            // labels passed in are added only when that key is absent and a list was given.
            if (!params.containsKey("label_list") && selectedLabelList != null) {
                params.put("label_list", selectedLabelList);
            }
            return params;
        }
    }
}
