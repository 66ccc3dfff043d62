/*
 * Hosts a chooser for either the decoration stage or the preferred style, picked by an int label
 * in the launching intent. createIntent packs the label and an optional space-separated list of
 * already chosen names. initData reads them back, sets the title and prompts, and adds the
 * matching chooser fragment. The fragment reports changes through onSelectionChanged, which
 * enables the bottom button. complete returns the fragment's selected text as the "label" result
 * extra.
 */
package com.selsavex.zixun.ui.userpreference;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.StageChooserFactory;
import com.selsavex.zixun.StyleChooserFactory;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.userpreference.fragment.BasePreferChoosingFragment;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 风格/阶段偏好设置
 * 包括装修风格
 * 和装修阶段
 */

public class PreferAndStageActivity extends BaseActivity implements BasePreferChoosingFragment.OnPreferItemSelectListener {

    @BindView(R.id.title_tv)
    public TextView mTitleTv;
    @BindView(R.id.text_view1)
    public TextView mPromptTv1;
    @BindView(R.id.text_view2)
    public TextView mPromptTv2;
    @BindView(R.id.bottom_btn)
    public Button mBottomBtn;
    /**
     * 0 selects the stage chooser and 1 the style chooser; read from the intent in initData.
     */
    public int label;

    public BasePreferChoosingFragment fragment;

    /**
     * An empty or null selectedStr is left out, so initData then reads null for it and starts with
     * no labels.
     */
    public static Intent createIntent(Context context, int label, String selectedStr) {
        Intent intent = new Intent(context, PreferAndStageActivity.class);
        intent.putExtra("extra_label", label);
        if (!TextUtils.isEmpty(selectedStr)) {
            intent.putExtra("extra_label_name", selectedStr);
        }
        return intent;
    }

    @OnClick(R.id.click_container)
    public void back() {
        finish();
    }

    @OnClick(R.id.bottom_btn)
    public void complete() {
        // A result is set only when the fragment has selected text; otherwise finish leaves the
        // activity's default result.
        if (!TextUtils.isEmpty(fragment.getSelectedText())) {
            setResult(RESULT_OK, new Intent().putExtra("label", fragment.getSelectedText()));
        }
        finish();
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        label = getIntent().getIntExtra("extra_label", 0);
        String selectedStr = getIntent().getStringExtra("extra_label_name");
        ArrayList<String> labels = new ArrayList<>();
        if (!TextUtils.isEmpty(selectedStr)) {
            // The string is split on single spaces, so "A B" gives ["A", "B"]; two spaces in a row
            // would add an empty entry.
            labels.addAll(Arrays.asList(selectedStr.split(" ")));
        }
        if (label == 0) {
            mTitleTv.setText(R.string.decoration_stage);
            mPromptTv1.setText("请及时更新您家的装修阶段");
            mPromptTv2.setText("以便我们更好的为您推荐装修内容");
            fragment = StageChooserFactory.newInstance(labels);
        } else if (label == 1) {
            mTitleTv.setText(R.string.style_preference);
            mPromptTv1.setText("告诉我们您喜欢的装修风格");
            mPromptTv2.setText("我们将给您更多喜欢的装修案例和灵感");
            fragment = StyleChooserFactory.newInstance(labels);
        }
        // The chooser is added to frame_layout1 only after one of the branches above has created
        // it.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frame_layout1, fragment);
        ft.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_prefer_and_stage;
    }

    @Override
    public void onSelectionChanged(boolean selected) {
        // The button is enabled on any reported change, whatever the flag says; the null check
        // covers a call arriving before the views are bound.
        if (mBottomBtn != null) {
            mBottomBtn.setEnabled(true);
        }
    }
}
