/*
 * Lets the user reorder, remove and add channels in a four-column grid, then saves any change and
 * reports which channel to show. initData copies the app's channel list into channelList and
 * builds the adapter over that list and extendList. initViews then creates and starts the
 * presenter, which fills both lists through showChannelList. The adapter edits those same list
 * objects in place, so close() only has to compare channelList with the app's copy to know whether
 * anything changed.
 */
package com.selsavex.zixun.ui.channel;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.DataSourceProvider;
import com.selsavex.zixun.AppEventBus;
import com.selsavex.zixun.ChannelSelectEvent;
import com.selsavex.zixun.model.ChannelEntity;
import com.selsavex.zixun.model.home.ChannelListEntity;
import com.selsavex.zixun.ChannelPresenter;
import com.selsavex.zixun.ChannelView;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.channel.adapter.ChannelAdapter;
import com.selsavex.zixun.DragItemCallback;
import com.quavavo.meitu.R;

import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.ArrayList;
import java.util.List;

public class ChannelActivity extends BaseActivity<ChannelPresenter> implements ChannelView {

    @BindView(R.id.recycle_view)
    public RecyclerView mRecyclerView;



    /**
     * Id of the channel to select on close. It starts as the intent extra, or 0 when the extra is
     * absent.
     */
    public int channelId;
    public List<ChannelEntity> channelList;
    public List<ChannelEntity> extendList;

    public ChannelAdapter channelAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel;
    }

    @OnClick(R.id.close_icon)
    public void close(){
        if(isChannelListChanged()){
            // 按当前顺序重新写入排序值
            int i = 0;
            for (ChannelEntity entity : channelList) {
                // Pre-increment numbers the order from 1, so three channels get 1, 2 and 3.
                entity.setDisplayOrder(++i);
            }
            MyApp.getInstance().setChannels(channelList);
            presenter.saveChannels();
        }

        // Finds the index of channelId in the possibly reordered list. If the channel is no longer
        // there, index 0 is posted.
        int position = 0;
        for (int i = 0; i < channelList.size(); i++) {
            if (channelId == channelList.get(i).getId()) {
                position = i;
                break;
            }
        }
        AppEventBus.getDefault().post(new ChannelSelectEvent(position));
        finish();
        overridePendingTransition(0, R.anim.abc_fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // close() runs after the default back handling, so changes are still saved and the
        // selection event is still posted.
        close();
    }

    @Override
    public void initViews() {
        presenter = new ChannelPresenter(DataSourceProvider.getDataSource(), this);
        presenter.start();
        // channelAdapter is created in initData, so initData must have run before this. Taps that
        // reach the presenter work only after this assignment.
        channelAdapter.setPresenter(presenter);
    }

    @Override
    public void initData() {
        channelId = getIntent().getIntExtra("extra_channel_id", 0);
        channelList = new ArrayList<>();
        extendList = new ArrayList<>();
        channelList.addAll(MyApp.getInstance().getChannels());

        mRecyclerView.setHasFixedSize(true);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(layoutManager);

        DragItemCallback callback = new DragItemCallback();
        final ItemTouchHelper dragHelper = new ItemTouchHelper(callback);
        dragHelper.attachToRecyclerView(mRecyclerView);
        channelAdapter = new ChannelAdapter(this, dragHelper, channelList, extendList, channelId);
        // Headers (types 0 and 1) and the bottom spacer (type 5) take all 4 columns, and each
        // channel cell takes 1.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = channelAdapter.getItemViewType(position);
                return (type == 0 || type == 1 || type == 5)
                        ? 4 : 1;
            }
        });
        mRecyclerView.setAdapter(channelAdapter);
    }

    /**
     * Only the size and the id at each index are compared. [A,B] against [B,A] counts as changed,
     * but changes to other fields are not detected.
     */
    public final boolean isChannelListChanged(){
        List<ChannelEntity> channels = MyApp.getInstance().getChannels();
        if(channelList.size() != channels.size()){
            return true;
        }else{
            for(int i=0; i<channelList.size(); i++){
                if(channelList.get(i).getId() != channels.get(i).getId()){
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public ChannelListEntity getChannelListEntity() {
        ChannelListEntity entity = new ChannelListEntity();
        entity.setChannelList(channelList);
        return entity;
    }

    @Override
    public void showChannelList(ChannelListEntity data) {
        // A null or empty list from the presenter leaves the current contents as they are, so the
        // copied app list stays on screen.
        if (data.getChannelList() != null && !data.getChannelList().isEmpty()) {
            channelList.clear();
            channelList.addAll(data.getChannelList());
        }
        if (data.getExtendList() != null && !data.getExtendList().isEmpty()) {
            extendList.clear();
            extendList.addAll(data.getExtendList());
        }
        channelAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChannelSelected(int position) {
        // The argument is stored as channelId, which close() matches against channel ids to pick
        // the index it posts.
        channelId = position;
        close();
    }
}
