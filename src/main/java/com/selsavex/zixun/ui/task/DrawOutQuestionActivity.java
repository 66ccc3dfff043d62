/*
 * Shows a list of question and answer pairs loaded through DrawOutQuestionPresenter. initData must
 * run before initViews: it creates the presenter, hooks the img_back and ly_go clicks and finds
 * the RecyclerView. initViews then gives that view a vertical layout manager and an adapter backed
 * by the questions list, and asks the presenter for data. A successful response appends to that
 * list and refreshes the adapter.
 */
package com.selsavex.zixun.ui.task;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.DrawOutQuestionPresenter;
import com.selsavex.zixun.DrawOutQuestionView;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.model.task_center.DrawOutQuestionEntity;
import com.selsavex.zixun.model.task_center.DrawOutQuestionResult;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.List;

public class DrawOutQuestionActivity extends BaseActivity<DrawOutQuestionPresenter> implements View.OnClickListener, DrawOutQuestionView {
    public RecyclerView recyclerView;
    public BaseQuickAdapter adapter;
    public List<DrawOutQuestionEntity> questions = new ArrayList<>();

    @Override
    public void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Progress is dismissed on both success and failure. A response whose isSuccess is false
        // leaves the list as it was.
        presenter.loadQuestions(new RemoteCallbacks.JiaResultCallback<DrawOutQuestionResult, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(DrawOutQuestionResult result) {
                dismissProgress();
                if (result.isSuccess()) {
                    // This appends rather than replaces, so each further successful load adds its
                    // questions after the ones already shown.
                    questions.addAll(result.getResult());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRemoteResultFail(java.lang.Error ex) {
                dismissProgress();
            }
        });
    }

    @Override
    public void initData() {
        presenter = new DrawOutQuestionPresenter(this);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.ly_go).setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_draw_out_question;
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        // onClick acts only on img_back; a tap on ly_go passes through just the MethodInfo enter
        // and end calls.
        if (v.getId() == R.id.img_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * This stores the adapter in the field and also returns it. The adapter is built on the same
     * questions list, and the success callback relies on that when it adds items and calls
     * notifyDataSetChanged.
     */
    public final BaseQuickAdapter createAdapter() {
        adapter = new BaseQuickAdapter<DrawOutQuestionEntity, BaseViewHolder>(R.layout.item_draw_out, questions) {
            @Override
            public void convert(BaseViewHolder helper, DrawOutQuestionEntity item) {
                // tv1 shows the question and tv2 shows the answer of each entry.
                helper.setText(R.id.tv1, item.getQuestion());
                helper.setText(R.id.tv2, item.getAnswer());
            }
        };
        return adapter;
    }
}
