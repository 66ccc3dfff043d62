/*
 * Shows the pictures saved in one inspiration as a paged three-column grid of thumbnails with
 * checkboxes, and lets the user delete the checked pictures or move them to another inspiration.
 * The pictures are picked from a popup dialog or from a newly created inspiration returned under
 * request 2001. initData reads the inspiration id, builds the list parameters, presenter, popup
 * and grid. initViews builds the adapter and requests the first page, so it relies on those fields
 * already being set. Each checkbox toggle updates checkedIds, the list shared with the delete and
 * move requests. A successful delete or move posts CollectChangedEvent and closes the screen.
 */
package com.selsavex.zixun.ui.meitu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.common.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.AppPrefs;
import com.selsavex.zixun.CollectChangedEvent;
import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.DialogHelper;
import com.selsavex.zixun.EventBus;
import com.selsavex.zixun.InspirationActionListener;
import com.selsavex.zixun.InspirationPresenter;
import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.wgallery.inspiration.InspirationsPopupDialog;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.HashMap;

public class InspirationEditActivity extends BaseActivity<InspirationPresenter> implements View.OnClickListener, InspirationActionListener, InspirationsPopupDialog.OnClickInspirationItemListener {
    /**
     * Rows are MeituListEntity.MeituBean items; loadList replaces or appends them and adds or
     * removes the empty-state footer.
     */
    private BaseQuickAdapter adapter;
    /**
     * Ids of the checked pictures, in check order. getDeleteParams and getMoveParams put this same
     * list object under "id_list", so the maps reflect whatever is checked when the request is
     * built.
     */
    private ArrayList<String> checkedIds = new ArrayList<>();
    private HashMap<String, Object> deleteParams = new HashMap();
    private InspirationsPopupDialog dialog;
    private String inspirationId;
    private HashMap<String, Object> listParams = new HashMap();
    /**
     * Pixel height given to every grid cell in convert, computed once in initData.
     */
    private int itemHeight;
    private HashMap<String, Object> moveParams = new HashMap();
    /**
     * Next page to request. The value 0 makes a successful load replace the adapter data instead
     * of appending, and it only advances when a response carries non-null records.
     */
    private int pageIndex = 0;
    private RecyclerView picsSection;
    private TextView tvCheckCount;
    private TextView tvDelete;
    private TextView tvMove;
    /**
     * Gap in pixels between cells (5dp), shared with the item decoration below.
     */
    private int spacing;
    /**
     * Always equal to checkedIds.size() after setItemChecked; delete and move are refused while it
     * is 0.
     */
    private int checkedCount;

    /**
     * Writes the current pageIndex into the shared map on every call, so each request asks for the
     * page that is next at that moment.
     */
    private HashMap getListParams() {
        this.listParams.put("page_index", Integer.valueOf(this.pageIndex));
        return this.listParams;
    }

    /**
     * The id extra is read back in initData as the inspiration whose pictures are listed and the
     * "old_id" of a move.
     */
    public static Intent createIntent(Context context, String inspirationId) {
        Intent intent = new Intent(context, InspirationEditActivity.class);
        intent.putExtra("id", inspirationId);
        return intent;
    }

    @Override
    public String getPageName() {
        return "page_linggan_picture_manage";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_inspiration_edit;
    }

    @Override
    public void initViews() {
        initAdapter();
        loadList();
    }

    @Override
    public void initData() {
        this.dialog = new InspirationsPopupDialog(this);
        this.dialog.setOnClickInspirationItemListener(this);
        this.spacing = DensityUtils.dp2px(5f);
        // Screen width minus 36dp, split into three. For example, 1080px wide at density 3 gives
        // (1080 - 108) / 3 = 324px per cell.
        this.itemHeight = Math.round(((float) (DensityUtils.getScreenWidth() - DensityUtils.dp2px(36.0f))) / 3.0f);
        this.inspirationId = getIntent().getStringExtra("id");
        // Must follow reading inspirationId, because initParams stores it under "id" in the list
        // parameters.
        initParams();
        this.presenter = new InspirationPresenter(this);
        findViewById(R.id.layout_toolbar_back).setOnClickListener(this);
        this.tvMove = (TextView) findViewById(R.id.tv_move);
        this.tvDelete = (TextView) findViewById(R.id.tv_delete);
        this.tvMove.setOnClickListener(this);
        this.tvDelete.setOnClickListener(this);
        this.tvCheckCount = (TextView) findViewById(R.id.tv_check_count);
        LinearLayout lyCheckCount = (LinearLayout) findViewById(R.id.ly_check_count);
        this.picsSection = (RecyclerView) findViewById(R.id.pics_section);
        this.picsSection.setLayoutManager(new GridLayoutManager(this, 3));
        // Spreads the gap between columns evenly so every cell keeps the same width.
        this.picsSection.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager mLayoutManager = (GridLayoutManager) parent.getLayoutManager();
                int pos = parent.getChildLayoutPosition(view);
                if (mLayoutManager != null) {
                    // Example with 5dp = 15px and 3 spans: allWidth = 30 and leftWidth = 10.
                    // Column 0 gets left 0 and right 10, column 1 gets 5 and 5, and column 2 gets
                    // 10 and 0. Each cell gives up 10px, and only rows after the first get the top
                    // gap.
                    int column = pos % mLayoutManager.getSpanCount();
                    int top = pos >= mLayoutManager.getSpanCount() ? InspirationEditActivity.this.spacing : 0;
                    float allWidth = (((float) InspirationEditActivity.this.spacing) * 1.0f) * ((float) (mLayoutManager.getSpanCount() - 1));
                    float leftWidth = allWidth / ((float) mLayoutManager.getSpanCount());
                    int left = column == 0 ? 0 : column == mLayoutManager.getSpanCount() + -1 ? Math.round(leftWidth) : Math.round(leftWidth / 2.0f);
                    int right = column == 0 ? Math.round(leftWidth) : column == mLayoutManager.getSpanCount() + -1 ? 0 : Math.round(leftWidth / 2.0f);
                    outRect.set(left, top, right, 0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.layout_toolbar_back:
                finish();
                break;
            case R.id.tv_delete:
                // Deleting needs no login, while moving checks login before it checks the
                // selection.
                if (this.checkedCount == 0) {
                    Toast.makeText(this, "未选中内容", 0).show();
                    break;
                } else {
                    showDeleteConfirm();
                    break;
                }
            case R.id.tv_move:
                if (!AppPrefs.isLoggedIn()) {
                    goLogin();
                    break;
                } else if (this.checkedCount == 0) {
                    Toast.makeText(this, "未选中内容", 0).show();
                    break;
                } else {
                    // The popup lists target inspirations; a pick comes back through
                    // onClickItemonInspiration, and creating a new one comes back through
                    // onInspirationCreate.
                    this.dialog.show();
                    break;
                }
        }
        // Every branch breaks out of the switch, so this end call runs for each click that entered
        // it.
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onClickItemonInspiration(InspirationPictureBean bean) {
        // The progress dialog opened here is closed by both callbacks in moveItems.
        showProgressDialog();
        moveItems(bean);
    }

    @Override
    public void onInspirationCreate() {
        hideSoftKeyboard();
        // Request code 2001 is matched in onActivityResult, which treats the returned inspiration
        // as the move target.
        startActivityForResult(InspirationPictureEditActivity.createEditIntent(this, true), 2001);
    }

    @Override
    public void onInspirationDialogDismiss() {
    }

    /**
     * Checking adds the id and unchecking removes one occurrence of it. The count is then taken
     * from the list size and shown, so the label and the guards in onClick follow the list.
     */
    private synchronized void setItemChecked(MeituListEntity.MeituBean item, boolean checked) {
        if (checked) {
            this.checkedIds.add(item.getId());
        } else {
            this.checkedIds.remove(item.getId());
        }
        this.checkedCount = this.checkedIds.size();
        this.tvCheckCount.setText(this.checkedCount + "");
    }

    private HashMap getDeleteParams() {
        // Puts the live checkedIds list rather than a snapshot, so the request carries the
        // selection as it stands when deleteItems runs.
        if (this.deleteParams == null) {
            this.deleteParams = new HashMap();
        }
        this.deleteParams.put("id_list", this.checkedIds);
        return this.deleteParams;
    }

    @Override
    public void onEvent(Object event) {
        // Any CollectChangedEvent reloads from page 0, replacing the grid contents.
        if (event instanceof CollectChangedEvent) {
            refreshList();
        }
    }

    private void loadList() {
        ((InspirationPresenter) this.presenter).getInspirationPictures(getListParams(), new RemoteCallbacks.ResultCallback<MeituListEntity, Error>() {
            public void onRemoteResultSuccess(MeituListEntity meituListEntity) {
                // Runs before the status check, so the adapter's load-more state is settled even
                // when the response is not a success.
                InspirationEditActivity.this.adapter.loadMoreComplete();
                // A status other than "success" leaves the data, page index and footer untouched.
                if (meituListEntity.getStatus().equals("success")) {
                    if (meituListEntity.getRecords() != null) {
                        // The first page clears and refills the data. Later pages append, and an
                        // empty later page turns load-more off; an empty first page does not.
                        if (InspirationEditActivity.this.pageIndex == 0) {
                            InspirationEditActivity.this.adapter.getData().clear();
                            InspirationEditActivity.this.adapter.addData(meituListEntity.getRecords());
                        } else {
                            InspirationEditActivity.this.adapter.addData(meituListEntity.getRecords());
                            if (meituListEntity.getRecords().size() == 0) {
                                InspirationEditActivity.this.adapter.setEnableLoadMore(false);
                            }
                        }
                        InspirationEditActivity.this.pageIndex = InspirationEditActivity.this.pageIndex + 1;
                    } else {
                        // A response without records also turns load-more off and leaves pageIndex
                        // unchanged.
                        InspirationEditActivity.this.adapter.setEnableLoadMore(false);
                    }
                    // When no pictures remain, a footer linking to MeituListActivity is added and
                    // the method returns early so it is not removed. Otherwise any footer is
                    // removed.
                    if (InspirationEditActivity.this.adapter.getData().size() < 1) {
                        View footer = InspirationEditActivity.this.getLayoutInflater().inflate(R.layout.layout_inspiration_detail_footer, InspirationEditActivity.this.picsSection, false);
                        ((TextView) footer.findViewById(R.id.tv_go_collect)).setOnClickListener(new View.OnClickListener() {
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, InspirationEditActivity.class);
                                InspirationEditActivity.this.startActivity(MeituListActivity.createIntent(InspirationEditActivity.this));
                                MethodInfo.onClickEventEnd();
                            }
                        });
                        InspirationEditActivity.this.adapter.addFooterView(footer);
                        InspirationEditActivity.this.adapter.notifyDataSetChanged();
                        return;
                    }
                    InspirationEditActivity.this.adapter.removeAllFooterView();
                }
            }

            public void onRemoteResultFail(Error error) {
                // pageIndex is not advanced on failure, so the next load-more retries the same
                // page.
                InspirationEditActivity.this.adapter.loadMoreFail();
            }
        });
    }

    private HashMap getMoveParams(InspirationPictureBean item) {
        if (this.moveParams == null) {
            this.moveParams = new HashMap();
        }
        // "old_id" is this screen's inspiration, "new_id" is the chosen target, and "id_list" is
        // the live checkedIds list.
        this.moveParams.put("old_id", this.inspirationId);
        this.moveParams.put("new_id", item.getId());
        this.moveParams.put("id_list", this.checkedIds);
        return this.moveParams;
    }

    private void initAdapter() {
        // Each cell is forced to itemHeight, shows the thumbnail, and keeps its checkbox in step
        // with the bean's own check flag.
        this.adapter = new BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder>(R.layout.item_inspiration_eidt) {
            protected void convert(BaseViewHolder helper, final MeituListEntity.MeituBean item) {
                ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                layoutParams.height = InspirationEditActivity.this.itemHeight;
                helper.itemView.setLayoutParams(layoutParams);
                JiaSimpleDraweeView jiaSimpleDraweeView = (JiaSimpleDraweeView) helper.getView(R.id.img);
                jiaSimpleDraweeView.setImageUrl(item.getThumb());
                final CheckBox ckChoose = (CheckBox) helper.getView(R.id.ck_choose);
                // The old listener is cleared and the checked state restored before the new listener
                // is attached. On a recycled view, the listener left over from the previous item
                // could otherwise fire and toggle the wrong item's id.
                ckChoose.setOnCheckedChangeListener(null);
                ckChoose.setChecked(item.isCheck());
                ckChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The bean flag and checkedIds are updated together, so the adapter rows
                        // and the request list agree.
                        item.setCheck(isChecked);
                        InspirationEditActivity.this.setItemChecked(item, isChecked);
                    }
                });
                jiaSimpleDraweeView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, InspirationEditActivity.class);
                        // Tapping the image toggles the checkbox, which runs the listener above,
                        // so both gestures take one path.
                        ckChoose.setChecked(!ckChoose.isChecked());
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
        };
        // The adapter is bound to the RecyclerView before the load-more listener is attached to
        // the same view.
        this.adapter.bindToRecyclerView(this.picsSection);
        this.adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            public void onLoadMoreRequested() {
                InspirationEditActivity.this.loadList();
            }
        }, this.picsSection);
    }

    /**
     * Resets paging and sets a page size of 12 along with the inspiration id; page_index is
     * rewritten later by getListParams.
     */
    private void initParams() {
        if (this.listParams == null) {
            this.listParams = new HashMap();
        }
        this.pageIndex = 0;
        this.listParams.put("id", this.inspirationId);
        this.listParams.put("page_index", Integer.valueOf(this.pageIndex));
        this.listParams.put("page_size", Integer.valueOf(12));
    }

    private void refreshList() {
        // Resetting to 0 makes the next successful load clear the grid before adding the first
        // page.
        this.pageIndex = 0;
        loadList();
    }

    private void deleteItems() {
        ((InspirationPresenter) this.presenter).deleteInspiration(getDeleteParams(), new RemoteCallbacks.ResultCallback<BaseEntity, Error>() {
            public void onRemoteResultFail(Error error) {
                InspirationEditActivity.this.dismissProgress();
            }

            public void onRemoteResultSuccess(BaseEntity item) {
                InspirationEditActivity.this.dismissProgress();
                if (item.isSuccess()) {
                    InspirationEditActivity.this.dialog.dismiss();
                    EventBus.getInstance().post(new CollectChangedEvent());
                    InspirationEditActivity.this.finish();
                }
            }
        });
    }

    private void moveItems(InspirationPictureBean inspirationPictureBean) {
        ((InspirationPresenter) this.presenter).moveInspiration(getMoveParams(inspirationPictureBean), new RemoteCallbacks.ResultCallback<BaseEntity, Error>() {
            public void onRemoteResultFail(Error error) {
                InspirationEditActivity.this.dismissProgress();
            }

            public void onRemoteResultSuccess(BaseEntity baseEntity) {
                InspirationEditActivity.this.dismissProgress();
                if (baseEntity.isSuccess()) {
                    EventBus.getInstance().post(new CollectChangedEvent());
                    InspirationEditActivity.this.dialog.dismiss();
                    ToastUtils.show("完成移动");
                    InspirationEditActivity.this.finish();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK. The "atlas" extra from the create screen goes through the same
        // progress-and-move path as picking an inspiration in the popup.
        if (resultCode == -1 && requestCode == 2001) {
            onClickItemonInspiration((InspirationPictureBean) data.getParcelableExtra("atlas"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showDeleteConfirm() {
        hideSoftKeyboard();
        // Confirming shows progress and starts the delete; cancelling only dismisses the dialog.
        DialogHelper.showDialogWithTwoButtons(this, "确认删除该图片？", "", "确定", "取消", new View.OnClickListener() {
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, InspirationEditActivity.class);
                InspirationEditActivity.this.showProgressDialog();
                InspirationEditActivity.this.deleteItems();
                MethodInfo.onClickEventEnd();
            }
        }, new View.OnClickListener() {
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, InspirationEditActivity.class);
                DialogHelper.getCurrentDialog().dismiss();
                MethodInfo.onClickEventEnd();
            }
        }, false);
        // The buttons are recolored through getCurrentDialog after the dialog is created, so this
        // must come after the show call above.
        DialogHelper.getCurrentDialog().getConfirmButton().setTextColor(ColorUtils.getColor(this, R.color.color_fe2b2b));
        DialogHelper.getCurrentDialog().getCancelButton().setTextColor(ColorUtils.getColor(this, R.color.color_333333));
    }

}
