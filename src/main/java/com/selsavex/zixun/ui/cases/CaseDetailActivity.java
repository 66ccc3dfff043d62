/*
 * Shows one case. The caller builds the intent with createIntent; initData requests the case
 * detail by that id, and the callback fills the cover, title and description, or shows a
 * load-failed text. initViews only wires the back button, since BaseActivity calls initData before
 * initViews.
 */
package com.selsavex.zixun.ui.cases;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.quavavo.meitu.R;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.model.cases.CaseDetailEntity;
import com.selsavex.zixun.ui.base.BaseActivity;

/**
 * 案例详情：封面、标题和介绍
 */
public class CaseDetailActivity extends BaseActivity {

    /**
     * Key shared by createIntent and initData; the case id travels as a string.
     */
    private static final String EXTRA_CASE_ID = "extra_case_id";

    public static Intent createIntent(Context context, String caseId) {
        return new Intent(context, CaseDetailActivity.class).putExtra(EXTRA_CASE_ID, caseId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_case_detail;
    }

    @Override
    public String getPageName() {
        return "page_case_detail";
    }

    @Override
    public void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // A missing extra passes a null id to loadCaseDetail.
        RemoteCallbacks.deliver(RemoteCallbacks.getService().loadCaseDetail(getIntent().getStringExtra(EXTRA_CASE_ID)),
                new RemoteCallbacks.ResultCallback<CaseDetailEntity, Error>() {
                    @Override
                    public void onRemoteResultSuccess(CaseDetailEntity data) {
                        // Results that arrive after the page starts finishing are dropped, as are
                        // null or unsuccessful responses, which leave the views as they were
                        // inflated.
                        if (data == null || !data.isSuccess() || isFinishing()) {
                            return;
                        }
                        ((JiaSimpleDraweeView) findViewById(R.id.img_cover)).setImageUrl(data.coverImageUrl);
                        ((TextView) findViewById(R.id.tv_title)).setText(data.title);
                        ((TextView) findViewById(R.id.tv_desc)).setText(data.description);
                    }

                    @Override
                    public void onRemoteResultFail(Error error) {
                        // On failure only the description changes, so the cover and title stay
                        // empty.
                        if (!isFinishing()) {
                            ((TextView) findViewById(R.id.tv_desc)).setText(R.string.txt_load_failed);
                        }
                    }
                });
    }
}
