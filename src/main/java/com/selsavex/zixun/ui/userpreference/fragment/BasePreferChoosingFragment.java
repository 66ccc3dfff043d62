/*
 * Provides a grid picker that subclasses fill: loadItems supplies items, createAdapter displays
 * them, and notifyItemChanged redraws one cell. initViews builds the lists, preselects items whose
 * names appear in the "extra_labels" argument up to maxCount, and reports whether anything is
 * selected to the host activity. initData sets up a three-column grid, click toggling that drops
 * the oldest choice once maxCount is reached, and even cell spacing. The host must implement
 * OnPreferItemSelectListener, and the fragment must have arguments; setMaxCount must come before
 * initViews for the list capacity and preselection limit to use it.
 */
package com.selsavex.zixun.ui.userpreference.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.zixun.BaseMvpFragment;
import com.quavavo.meitu.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePreferChoosingFragment<T extends BasePreferChoosingFragment.PreferItem> extends BaseMvpFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    public OnPreferItemSelectListener listener;
    public List<T> items;
    public List<T> selectedItems;

    public int maxCount = 1;

    /**
     * Read on every click, so a later setMaxCount still changes the click limit.
     */
    public static int getMaxCount(BasePreferChoosingFragment fragment) {
        return fragment.maxCount;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the listener fails here with the package name
            // prefixed to the message.
            listener = (OnPreferItemSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.getPackageName() + "must implement OnPreferItemSelectListener");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_public_recyclerview;
    }

    @Override
    public void initViews() {
        selectedItems = new ArrayList<>(maxCount);
        items = new ArrayList<>();
        // items must be filled before the adapter is created, since the adapter and click
        // positions both index into it.
        loadItems();
        mRecyclerView.setAdapter(createAdapter());
        ArrayList<String> labels = getArguments().getStringArrayList("extra_labels");
        // Items are checked in list order by exact name, stopping at maxCount; e.g. with maxCount
        // 1, labels [A, B] and items A, B, only A is selected.
        if (labels != null && !labels.isEmpty()) {
            for (T item : items) {
                for (String label : labels) {
                    if (label.equals(item.getName())) {
                        item.setSelected(true);
                        selectedItems.add(item);
                        if (selectedItems.size() == maxCount) {
                            break;
                        }
                    }
                }
                if (selectedItems.size() == maxCount) {
                    break;
                }
            }
        }
        // Reports the starting state so the host can enable its action when a selection came from
        // the labels.
        listener.onSelectionChanged(!selectedItems.isEmpty());
    }

    @Override
    public void initData() {
        final int horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.dp29);
        final int verticalSpacing = getResources().getDimensionPixelSize(R.dimen.dp19);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // selectedItems is null until initViews runs, so earlier clicks are ignored.
                if (selectedItems != null) {
                    T item = items.get(position);
                    // contains uses PreferItem.equals, so an item matches by name.
                    if (selectedItems.contains(item)) {
                        item.setSelected(false);
                        selectedItems.remove(item);
                    } else {
                        if (selectedItems.size() < getMaxCount(BasePreferChoosingFragment.this)) {
                            item.setSelected(true);
                            selectedItems.add(item);
                        } else {
                            // limit reached: drop the oldest selection
                            T firstSelected = selectedItems.get(0);
                            firstSelected.setSelected(false);
                            notifyItemChanged(items.indexOf(firstSelected), mRecyclerView);
                            selectedItems.remove(0);
                            item.setSelected(true);
                            selectedItems.add(item);
                        }
                    }
                    notifyItemChanged(position, mRecyclerView);
                    listener.onSelectionChanged(!selectedItems.isEmpty());
                }
            }
        });
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
                int position = parent.getChildAdapterPosition(view);
                int spanCount = lm.getSpanCount();
                // Each gap between columns totals horizontalSpacing and the outer edges get none;
                // e.g. with 3 columns and 30 px, columns get left/right 0/20, 10/10 and 20/0,
                // using integer division.
                int column = position % spanCount;
                outRect.left = column * horizontalSpacing / spanCount;
                outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount;
                // Only rows after the first get top spacing.
                if (position >= spanCount) {
                    outRect.top = verticalSpacing;
                }
            }
        });
        int hp = getResources().getDimensionPixelSize(R.dimen.dp43);
        mRecyclerView.setPadding(hp, 0, hp, 0);
        mRecyclerView.setHasFixedSize(true);
    }

    public abstract void loadItems();

    public abstract void notifyItemChanged(int position, RecyclerView recyclerView);

    public abstract BaseQuickAdapter<T, BaseViewHolder> createAdapter();

    public String getSelectedText() {
        // Joins item names through toString, e.g. "A B"; gives "" before initViews.
        return selectedItems != null ? TextUtils.join(" ", selectedItems) : "";
    }

    /**
     * 设置最多选项个数。
     *
     * @param max 最多选择个数
     */
    public void setMaxCount(int max) {
        maxCount = max;
    }

    public interface OnPreferItemSelectListener {
        void onSelectionChanged(boolean enabled);
    }

    public static class PreferItem {
        public String name;
        /**
         * code is stored and exposed, but equality uses only the name.
         */
        public int code;
        public boolean selected;

        public PreferItem(String name, int code) {
            this.name = name;
            this.code = code;
        }

        @Override
        public boolean equals(Object obj) {
            // Equality is by name only; anything that is not a PreferItem is unequal. hashCode is
            // not overridden, so hash-based collections will not match equal items.
            return obj instanceof PreferItem && name.equals(((PreferItem) obj).name);
        }

        public int getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
