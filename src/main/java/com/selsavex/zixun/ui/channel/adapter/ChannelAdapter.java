/*
 * Backs the channel editing grid with one RecyclerView adapter over two shared lists: the user's
 * channels (channelList) and the channels they can add (extendList). Adapter positions map onto a
 * top header, the user's channels, a second header, the addable channels and a bottom spacer.
 * Every handler turns a position back into a list index using that layout. Taps, drags and the
 * edit button move entities between or within the lists and then notify the adapter of the move.
 * Channel taps outside edit mode go to the presenter set through setPresenter.
 */
package com.selsavex.zixun.ui.channel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.selsavex.zixun.ColorUtils;
import com.selsavex.zixun.DensityUtils;
import com.selsavex.zixun.model.ChannelEntity;
import com.selsavex.zixun.ChannelPresenter;
import com.selsavex.zixun.typeface.ZxttFont;
import com.selsavex.zixun.IconFontDrawableFactory;
import com.selsavex.zixun.ItemMoveListener;
import com.quavavo.meitu.R;

import androidx.recyclerview.widget.ItemTouchHelper;

import java.util.List;

public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemMoveListener {

    public final Context context;
    public final LayoutInflater inflater;
    public final List<ChannelEntity> channelList;
    public final List<ChannelEntity> extendList;
    public final ItemTouchHelper dragHelper;
    /**
     * Cell width in pixels is a quarter of the screen width after 14 dp are taken off. For
     * example, if dpToPx(14f) gives 42, then (1080 − 42) / 4 = 259 with integer division.
     */
    public final int itemWidth;
    public Drawable addIcon;
    public ChannelPresenter presenter;

    /**
     * Id of the highlighted channel. It is compared with entity ids, never with positions.
     */
    public int selectedId;
    /**
     * While true, my-channel cells show their remove icon, taps move channels out, and no cell is
     * drawn selected.
     */
    public boolean editMode;

    public ChannelAdapter(Context context, ItemTouchHelper dragHelper, List<ChannelEntity> channelList, List<ChannelEntity> extendList, int selectedId) {
        this.context = context;
        this.dragHelper = dragHelper;
        this.inflater = LayoutInflater.from(context);
        this.channelList = channelList;
        this.extendList = extendList;
        this.itemWidth = (context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(14f)) / 4;
        this.addIcon = IconFontDrawableFactory.create(context, ZxttFont.Icon.ico_add, 12, R.color.color_text_black);
        this.selectedId = selectedId;
    }

    public ItemTouchHelper getDragHelper() {
        return dragHelper;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public List<ChannelEntity> getChannelList() {
        return channelList;
    }

    public List<ChannelEntity> getExtendList() {
        return extendList;
    }

    public ChannelPresenter getPresenter() {
        return presenter;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Two headers plus the spacer are added to both lists. With 3 channels and 2 addable ones, the
     * count is 8.
     */
    @Override
    public int getItemCount() {
        // 添加最后一个 spacer
        return channelList.size() + extendList.size() + 2 + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0 || viewType == 1) {
            return new ChannelHeaderViewHolder(inflater.inflate(R.layout.layout_my_channel, parent, false), this);
        } else if (viewType == 2 || viewType == 3 || viewType == 4) {
            return new ChannelItemViewHolder(inflater.inflate(R.layout.grid_row_channel_item_layout, parent, false), this);
        } else if (viewType == 5) {
            View paddingView = new View(context);
            paddingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(80f)));
            return new SpacerViewHolder(paddingView);
        } else {
            // getItemViewType only returns 0 to 5, so this branch is not reached. onBindViewHolder
            // still returns early on a null holder.
            return null;
        }
    }

    /**
     * Layout, with n = channelList.size(): position 0 is the top header (0), 1 is the first
     * channel (2), 2..n are the other channels (3), n+1 is the second header (1), and the last
     * position is the spacer (5). Everything in between is an addable channel (4). With n = 3 and
     * two addable channels: 1→2, 2–3→3, 4→1, 5–6→4, 7→5. With n = 0, position 1 is the second
     * header.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else if (position == 1 + channelList.size()) {
            return 1;
        } else {
            if (position > 0 && position < 1 + channelList.size()) {
                if (position == 1) {
                    return 2;
                } else {
                    return 3;
                }
            } else if (position == getItemCount() - 1) {
                return 5;
            } else {
                return 4;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        switch (getItemViewType(position)) {
            // The top header's button reads complete in edit mode and edit otherwise. Type 1 hides
            // the button, so only the top header toggles edit mode.
            case 0:
                ((ChannelHeaderViewHolder) holder).rowSubTitle.setText(R.string.long_press_drag);
                ((ChannelHeaderViewHolder) holder).editBtn.setVisibility(View.VISIBLE);
                ((ChannelHeaderViewHolder) holder).editBtn.setText(editMode ? R.string.complete : R.string.edit);
                break;
            case 1:
                ((ChannelHeaderViewHolder) holder).editBtn.setVisibility(View.GONE);
                ((ChannelHeaderViewHolder) holder).rowSubTitle.setText(R.string.click_add_into);
                break;
            case 2:
            case 3:
            case 4:
                bindItemStyle((ChannelItemViewHolder) holder, getItemViewType(position));
                break;
            default:
                break;
        }
    }

    /**
     * Positions are shifted by one for the top header, so both must lie in 1..n. For example,
     * moving 3 to 2 takes index 2 out and reinserts it at index 1.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        ChannelEntity entity = channelList.get(fromPosition - 1);
        channelList.remove(fromPosition - 1);
        channelList.add(toPosition - 1, entity);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Style depends on the section. My-channel cells (2, 3) get the gray background, no elevation
     * and no leading icon. Addable cells (4) get the add icon, a stroked background and elevation
     * 2. Elevation is only set on API 21 and above.
     */
    public final void bindItemStyle(ChannelItemViewHolder holder, int type) {
        int sdk_int = Build.VERSION.SDK_INT;
        if (type == 3 || type == 2) {
            holder.rowName.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            holder.rowContainer.setBackground(ColorUtils.getDrawable(context, R.drawable.bg_channel_gray_item));
            if (sdk_int >= 21) {
                holder.rowContainer.setElevation(0f);
            }
            if (type == 3) {
                // Only non-first my-channel cells show the remove icon, and only in edit mode.
                holder.rowIcon.setVisibility(editMode ? View.VISIBLE : View.INVISIBLE);
            } else {
                holder.rowIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.rowName.setCompoundDrawablesWithIntrinsicBounds(addIcon, null, null, null);
            holder.rowContainer.setBackground(ColorUtils.getDrawable(context, R.drawable.bg_gray_stroke_corner));
            if (sdk_int >= 21) {
                holder.rowContainer.setElevation(2f);
            }
            holder.rowIcon.setVisibility(View.INVISIBLE);
        }

        // The holder's current adapter position is used, not the bound position. With n = 3,
        // position 5 maps to extendList index 5 − 2 − 3 = 0, and position 2 maps to channelList
        // index 1.
        ChannelEntity entity = (type == 4)
                ? extendList.get(holder.getAdapterPosition() - 2 - channelList.size())
                : channelList.get(holder.getAdapterPosition() - 1);
        if (entity != null) {
            holder.rowName.setText(entity.getChannelName());
            boolean selected = editMode ? false : (entity.getId() == selectedId);
            // Enabled is reset on every bind because holders are reused. Without this, a cell that
            // had shown the disabled first channel would stay disabled.
            holder.rowName.setEnabled(true);
            holder.rowContainer.setEnabled(true);
            if (type == 2) {
                if (editMode) {
                    // 编辑模式下第一个频道不可操作
                    holder.rowName.setEnabled(false);
                    holder.rowContainer.setEnabled(false);
                } else {
                    holder.rowName.setSelected(selected);
                    holder.rowContainer.setSelected(selected);
                }
            } else {
                holder.rowName.setSelected(selected);
                holder.rowContainer.setSelected(selected);
            }
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Rebinds positions 0..n: the top header and all my-channel cells. The second header,
        // addable cells and spacer are not rebound.
        notifyItemRangeChanged(0, channelList.size() + 1);
    }

    public void setPresenter(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    public void onStartDrag(RecyclerView.ViewHolder item) {
        // Edit mode is switched on before the drag starts, so the cells are rebound with their
        // remove icons showing.
        setEditMode(true);
        dragHelper.startDrag(item);
    }

    public static class SpacerViewHolder extends RecyclerView.ViewHolder {

        public SpacerViewHolder(View itemView) {
            super(itemView);
        }

    }

    public static class ChannelItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row_name)
        public TextView rowName;
        @BindView(R.id.row_icon)
        public ImageView rowIcon;
        @BindView(R.id.row_container)
        public LinearLayout rowContainer;

        public long lastPressTime;

        public ChannelAdapter adapter;

        public ChannelItemViewHolder(View itemView, ChannelAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            // Expects itemView to already have layout params, which inflating against the parent
            // provides. Each cell is then forced to itemWidth.
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.width = adapter.getItemWidth();
            itemView.setLayoutParams(lp);

            ButterKnife.bind(this, itemView);

            rowContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 判断是否是可排序的区域
                    if (adapter.isEditMode() && adapter.getItemViewType(getAdapterPosition()) == 3) {

                        int action = event.getActionMasked();
                        switch (action) {
                            case MotionEvent.ACTION_DOWN:
                                lastPressTime = System.currentTimeMillis();
                                break;

                            case MotionEvent.ACTION_MOVE:
                                // A move more than 100 ms after the press starts a drag, so a
                                // quick tap stays a click.
                                if (System.currentTimeMillis() - lastPressTime > 100) {
                                    adapter.getDragHelper().startDrag(ChannelItemViewHolder.this);
                                }
                                break;

                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                lastPressTime = 0;
                            default:
                                break;
                        }
                    }
                    // Returning false leaves the touch to the container, so click and long-click
                    // handling still run.
                    return false;
                }
            });
        }

        @OnClick(R.id.row_container)
        public void click() {
            int pos = getAdapterPosition();
            if (adapter.getItemViewType(pos) == 3) {
                // 我的频道
                ChannelEntity entity = adapter.getChannelList().get(pos - 1);

                if (adapter.isEditMode()) {
                    // 从我的频道中移除频道，然后添加到添加频道列表中的第一个
                    adapter.getChannelList().remove(entity);
                    adapter.getExtendList().add(0, entity);
                    // After the removal, n has dropped by one, so n + 2 is the first addable slot.
                    // With 4 channels, tapping position 3 moves the cell to 5, just below the
                    // second header at 4.
                    adapter.notifyItemMoved(pos, adapter.getChannelList().size() + 2);
                    // The moved cell is rebound so it takes the addable style.
                    adapter.notifyItemChanged(adapter.getChannelList().size() + 2);
                } else {
                    // Outside edit mode the tap only reports the channel id. setPresenter must
                    // have been called before this point.
                    adapter.getPresenter().onItemClicked(entity.getId());
                }
            } else if (adapter.getItemViewType(pos) == 4) {
                // 添加频道
                ChannelEntity entity = adapter.getExtendList().get(pos - 2 - adapter.getChannelList().size());
                // 从添加频道中移除频道，然后添加到我的频道中的最后一个
                adapter.getExtendList().remove(entity);
                adapter.getChannelList().add(entity);
                // After appending, n has grown by one, and position n is the last my-channel slot.
                // With 3 channels, the addable cell at 5 moves to 4, and the second header shifts
                // to 5.
                adapter.notifyItemMoved(pos, adapter.getChannelList().size());
                adapter.notifyItemChanged(adapter.getChannelList().size());
            } else {
                // The remaining case is the first channel (type 2), which is always reported to
                // the presenter. In edit mode, bindItemStyle disables its container.
                ChannelEntity entity = adapter.getChannelList().get(pos - 1);
                adapter.getPresenter().onItemClicked(entity.getId());
            }
        }

        @OnLongClick(R.id.row_container)
        public boolean longClick() {
            // Outside edit mode, a long press turns edit mode on and starts dragging. In edit
            // mode, drags start from the touch listener instead.
            if (!adapter.isEditMode()) {
                adapter.onStartDrag(this);
            }
            return false;
        }

        @OnClick(R.id.row_icon)
        public void remove() {
            int pos = getAdapterPosition();
            // The icon acts only on non-first my-channel cells, and for them it does the same as
            // click().
            if (adapter.getItemViewType(pos) != 3) {
                return;
            }

            // 我的频道
            ChannelEntity entity = adapter.getChannelList().get(pos - 1);
            if (adapter.isEditMode()) {
                // 从我的频道中移除频道，然后添加到添加频道列表中的第一个
                adapter.getChannelList().remove(entity);
                adapter.getExtendList().add(0, entity);
                adapter.notifyItemMoved(pos, adapter.getChannelList().size() + 2);
                adapter.notifyItemChanged(adapter.getChannelList().size() + 2);
            } else {
                adapter.getPresenter().onItemClicked(entity.getId());
            }
        }

    }

    public static class ChannelHeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row_subtitle)
        public TextView rowSubTitle;
        @BindView(R.id.edit_btn)
        public TextView editBtn;

        public ChannelAdapter adapter;

        public ChannelHeaderViewHolder(View itemView, ChannelAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.edit_btn)
        public void edit() {
            // Both header types use this holder, but type 1 hides the button, so only the top
            // header reaches this.
            adapter.setEditMode(!adapter.isEditMode());
        }

    }

}
