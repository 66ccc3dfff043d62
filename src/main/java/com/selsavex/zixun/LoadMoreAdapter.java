/*
 * Adds load-more paging to a recycler adapter. Subclasses supply content view types, holders and
 * binding, while this class checks on each bind whether the item is near the end. run, executed as
 * the adapter's own Runnable, calls onLoadMore only when the listener still reports more items.
 * The attached RecyclerView is kept from attach to detach for that scheduling.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LoadMoreAdapter<T> extends BaseRecyclerAdapter<T>
  implements Runnable {

  public RecyclerView recyclerView;
  public LoadMoreListener loadMoreListener;

  /**
   * Distance from the end that counts as near. Example: with 20 items, binding position 16 or
   * later qualifies, since 16 + 4 >= 20.
   */
  public int loadMoreThreshold = 4;

  public LoadMoreAdapter(Context context, LoadMoreListener loadMoreListener ) {
    super(context);
    this.loadMoreListener = loadMoreListener;
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    this.recyclerView = recyclerView;
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    // Dropping the reference on detach makes the scheduling check in onBindViewHolder skip.
    this.recyclerView = null;
  }

  @Override public int getItemViewType(final int position) {
    // Positions beyond mList plus the extra items get view type 15001 once noMore is set; every
    // other position is typed by the subclass.
    if (position >= mList.size() + getExtraItemCount()
        && noMore) {
      return 15001;
    }

    return getContentItemViewType(position);
  }

  public abstract int getContentItemViewType(final int position);

  public abstract void bindContentViewHolder(RecyclerView.ViewHolder holder, final int position);

  public abstract RecyclerView.ViewHolder createContentViewHolder(final ViewGroup parent, final int viewType);

  /**
   * Added to mList.size() when deciding which positions lie beyond the content; zero unless
   * overridden.
   */
  public int getExtraItemCount() {
    return 0;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
    // The base adapter's holder takes precedence; only a null from it falls through to the
    // subclass factory.
    if (holder == null) {
      return createContentViewHolder(parent, viewType);
    }

    return holder;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    super.onBindViewHolder(holder, position);

    bindContentViewHolder(holder, position);

    // Once noMore is set, binding never triggers a load.
    if (!this.noMore) {
      if (position + loadMoreThreshold >= getItemCount()
          && loadMoreListener.hasMoreItems()) {
        if (recyclerView != null &&
          recyclerView.removeCallbacks(this))
          holder.itemView.post(this);
      }
    }
  }

  @Override
  public void run() {
    // The load runs later than the bind that posted it, after a page may have come in: ask again.
    if (loadMoreListener.hasMoreItems()) {
      loadMoreListener.onLoadMore();
    }
  }


  public interface LoadMoreListener {
    void onLoadMore();

    boolean hasMoreItems();
  }
}
