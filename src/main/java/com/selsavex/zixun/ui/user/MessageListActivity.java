/*
 * Shows one kind of message as a list. initData sets up the title bar and an adapter on the
 * screen's recycler view, and initViews asks a MessagePresenter for the messages of the intent's
 * type and hands the resulting list to that adapter. Both steps share the adapter field, so
 * initData must have run before a success result arrives.
 */
package com.selsavex.zixun.ui.user;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.MessagePresenter;
import com.selsavex.zixun.MessageView;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.model.user.MessageContentEntity;
import com.selsavex.zixun.model.user.MessageContentListEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.meitu.R;

/**
 * 某一类消息的列表，标题来自 title
 */
public class MessageListActivity extends BaseActivity<MessagePresenter> implements MessageView {

    public BaseQuickAdapter<MessageContentEntity, BaseViewHolder> adapter;

    public static Intent createIntent(Context context, String type) {
        // The type extra selects which messages the presenter fetches in initViews.
        return new Intent(context, MessageListActivity.class).putExtra("type", type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_public_recyclerview_with_titlebar;
    }

    @Override
    public void initData() {
        setTitle(getIntent().getStringExtra("title"));
        setNavIcon(ColorUtils.getDrawable(this, R.drawable.ic_back_nav));
        setLeftHeadClickListener(v -> onBackPressed());
        // Each row shows the message content and its send time in two text fields of
        // item_message_type.
        adapter = new BaseQuickAdapter<MessageContentEntity, BaseViewHolder>(R.layout.item_message_type) {
            @Override
            public void convert(BaseViewHolder holder, MessageContentEntity message) {
                holder.setText(R.id.text_view1, message.getContent());
                holder.setText(R.id.text_view4, message.getSendTime());
            }
        };
        ((RecyclerView) findViewById(R.id.recycle_view)).setAdapter(adapter);
    }

    @Override
    public void initViews() {
        presenter = new MessagePresenter(this);
        presenter.fetchMessages(getIntent().getStringExtra("type"), new RemoteCallbacks.ResultCallback<MessageContentListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(MessageContentListEntity result) {
                // setNewData replaces the whole list rather than appending to it; on failure the
                // list stays as it was.
                adapter.setNewData(result.getMessageList());
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }
}
