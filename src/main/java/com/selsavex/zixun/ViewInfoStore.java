package com.selsavex.zixun;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps data about views to be used for animations
 */
public class ViewInfoStore {
    /**
     * Holds one InfoRecord per holder. A record leaves the map through popInfo, processInfos,
     * removeHolder or clear.
     */
    public final SimpleArrayMap<RecyclerView.ViewHolder, InfoRecord> viewHolderInfos = new SimpleArrayMap<>();

    public final LongSparseArray<RecyclerView.ViewHolder> changedHolders = new LongSparseArray<>();

    /**
     * Marks the holder as disappeared and stores its pre-layout information.
     *
     * @param holder the item holder
     * @param info   the information about it
     */
    public void addDisappearing(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        // The record is created on first use. Later calls only add bits and overwrite the stored
        // info.
        InfoRecord record = viewHolderInfos.get(holder);
        if (record == null) {
            record = InfoRecord.obtain();
            viewHolderInfos.put(holder, record);
        }
        // This sets bit 2 without bit 4, so hasPreInfo stays false even though preInfo is set.
        record.flags |= 2;
        record.preInfo = info;
    }

    /**
     * Marks the holder as added.
     *
     * @param holder The holder to mark as added.
     */
    public void markAdded(RecyclerView.ViewHolder holder) {
        InfoRecord record = viewHolderInfos.get(holder);
        if (record == null) {
            record = InfoRecord.obtain();
            viewHolderInfos.put(holder, record);
        }
        record.flags |= 1;
    }

    /**
     * Stores the holder under the given id.
     */
    public void addChangedHolder(long oldChangeViewHolderId, RecyclerView.ViewHolder key) {
        // put replaces any holder stored earlier under the same id.
        changedHolders.put(oldChangeViewHolderId, key);
    }

    /**
     * Adds the information about the laid out item for later processing.
     *
     * @param holder the holder to which this information refers
     * @param info   the information to attach to the holder
     */
    public void addPostInfo(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        InfoRecord record = viewHolderInfos.get(holder);
        if (record == null) {
            record = InfoRecord.obtain();
            viewHolderInfos.put(holder, record);
        }
        record.postInfo = info;
        record.flags |= 8;
    }

    /**
     * Adds the item information to the prelayout tracking
     *
     * @param holder the item holder
     * @param info   the information about it
     */
    public void addPreInfo(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo info) {
        InfoRecord record = viewHolderInfos.get(holder);
        if (record == null) {
            record = InfoRecord.obtain();
            viewHolderInfos.put(holder, record);
        }
        record.preInfo = info;
        record.flags |= 4;
    }

    /**
     * Clear all the information and recycle the internal resources.
     */
    public void clear() {
        // These records are dropped rather than returned to the pool.
        viewHolderInfos.clear();
        changedHolders.clear();
    }

    /**
     * Returns the holder stored under the given id.
     *
     * @param key The key to lookup the holder
     * @return The ViewHolder if one exists for this key, else null.
     */
    public RecyclerView.ViewHolder getChangedHolder(long key) {
        return changedHolders.get(key);
    }

    /**
     * Checks whether the given ViewHolder is marked as added.
     *
     * @param viewHolder The ViewHolder to check
     * @return True if this ItemHolder is marked as added.
     */
    public boolean isAdded(RecyclerView.ViewHolder viewHolder) {
        final InfoRecord record = viewHolderInfos.get(viewHolder);
        return record != null && (record.flags & 1) != 0;
    }

    public boolean hasPreInfo(RecyclerView.ViewHolder holder) {
        final InfoRecord record = viewHolderInfos.get(holder);
        return record != null && (record.flags & 4) != 0;
    }

    /**
     * Reverses the effect of {@link #markAdded(RecyclerView.ViewHolder)}.
     *
     * @param holder The ItemHolder which was registered for adding.
     */
    public void removeAddedHolder(RecyclerView.ViewHolder holder) {
        clearAddedFlag(holder);
    }

    public void flushRecordPool() {
        InfoRecord.drainPool();
    }

    /**
     * flag must be 4 or 8. The exception is thrown only when the record has that bit set; with no
     * record or no such bit the result is null.
     */
    public final RecyclerView.ItemAnimator.ItemHolderInfo popInfo(RecyclerView.ViewHolder holder, int flag) {
        final int index = viewHolderInfos.indexOfKey(holder);
        if (index < 0) {
            return null;
        }
        final InfoRecord record = viewHolderInfos.valueAt(index);
        RecyclerView.ItemAnimator.ItemHolderInfo info = null;
        if (record != null && (record.flags & flag) != 0) {
            int newFlags = (record.flags &= ~flag);
            if (flag == 4) {
                info = record.preInfo;
            } else if (flag == 8) {
                info = record.postInfo;
            } else {
                throw new IllegalArgumentException("Must provide flag PRE or POST");
            }
            // check if flags indicate that we can remove the record
            if ((newFlags & 12) == 0) {
                viewHolderInfos.removeAt(index);
                InfoRecord.recycle(record);
            }
        }
        return info;
    }

    /**
     * Pop the post-layout information for the given ViewHolder.
     *
     * @param holder The ViewHolder whose information is requested
     * @return The ItemHolderInfo containing bounds information
     */
    public RecyclerView.ItemAnimator.ItemHolderInfo popPostInfo(RecyclerView.ViewHolder holder) {
        return popInfo(holder, 8);
    }

    /**
     * Pop the pre-layout information for the given ViewHolder.
     *
     * @param holder The ViewHolder whose information is requested
     * @return The ItemHolderInfo containing bounds information
     */
    public RecyclerView.ItemAnimator.ItemHolderInfo popPreInfo(RecyclerView.ViewHolder holder) {
        return popInfo(holder, 4);
    }

    /**
     * Passes every recorded holder to the callback according to its flags,
     * removing and recycling the records.
     */
    public void processInfos(ProcessCallback callback) {
        // The loop runs backwards because removeAt shifts later entries, and going from the end
        // keeps the unvisited indices valid.
        for (int index = viewHolderInfos.size() - 1; index >= 0; index--) {
            final RecyclerView.ViewHolder viewHolder = viewHolderInfos.keyAt(index);
            final InfoRecord record = viewHolderInfos.removeAt(index);
            // Order matters. Bits 3 and then bit 1 win first. Mask 14 must be tested before 12
            // because 14 contains 12: flags 14 give onChanged, and 12 give onPersisted.
            if ((record.flags & 3) == 3) {
                // Appeared then disappeared. Not useful for animations.
                callback.onAdded(viewHolder);
            } else if ((record.flags & 1) != 0) {
                if (record.preInfo == null) {
                    // Appeared, did not disappear (because of the above
                    // branch).
                    callback.onAdded(viewHolder);
                } else {
                    callback.onAppeared(viewHolder, record.preInfo, record.postInfo);
                }
            } else if ((record.flags & 14) == 14) {
                callback.onChanged(viewHolder, record.preInfo, record.postInfo);
            } else if ((record.flags & 12) == 12) {
                callback.onPersisted(viewHolder, record.preInfo, record.postInfo);
            } else if ((record.flags & 4) != 0) {
                callback.onAppeared(viewHolder, record.preInfo, null);
            } else if ((record.flags & 8) != 0) {
                callback.onChanged(viewHolder, record.preInfo, record.postInfo);
            }
            InfoRecord.recycle(record);
        }
    }

    /**
     * Removes a ViewHolder from all mappings.
     *
     * @param holder The ViewHolder which is being removed.
     */
    public void removeHolder(RecyclerView.ViewHolder holder) {
        // Only the first matching id is removed, on the assumption that a holder sits under at
        // most one id.
        for (int i = changedHolders.size() - 1; i >= 0; i--) {
            if (holder == changedHolders.valueAt(i)) {
                changedHolders.removeAt(i);
                break;
            }
        }
        final InfoRecord record = viewHolderInfos.remove(holder);
        if (record != null) {
            InfoRecord.recycle(record);
        }
    }

    /**
     * Clears the added flag of the holder, if it has a record.
     */
    public void clearAddedFlag(RecyclerView.ViewHolder holder) {
        final InfoRecord record = viewHolderInfos.get(holder);
        if (record == null) {
            return;
        }
        // The record stays in the map even if its flags drop to 0.
        record.flags &= ~1;
    }

    public interface ProcessCallback {
        void onAdded(RecyclerView.ViewHolder holder);

        void onChanged(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preLayout,
                                  RecyclerView.ItemAnimator.ItemHolderInfo postLayout);

        void onAppeared(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preLayout,
                                   RecyclerView.ItemAnimator.ItemHolderInfo postLayout);

        void onPersisted(RecyclerView.ViewHolder holder, RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                                    RecyclerView.ItemAnimator.ItemHolderInfo postInfo);
    }

    public static class InfoRecord {
        // Bit flags: 1 added, 2 disappeared, 4 pre-layout info set, 8 post-layout info set.
        public int flags;

        public RecyclerView.ItemAnimator.ItemHolderInfo preInfo;

        public RecyclerView.ItemAnimator.ItemHolderInfo postInfo;

        /**
         * The pool is static, so every store shares it.
         */
        public static Pool<InfoRecord> recordPool = new SimplePool<>(20);

        public static void drainPool() {
            // acquire is called until it returns null, which empties the pool.
            while (recordPool.acquire() != null) {
                // drain
            }
        }

        public static InfoRecord obtain() {
            InfoRecord record = recordPool.acquire();
            return record == null ? new InfoRecord() : record;
        }

        public static void recycle(InfoRecord record) {
            // Fields are reset before pooling, so a record from obtain starts with flags 0 and no
            // info.
            record.flags = 0;
            record.preInfo = null;
            record.postInfo = null;
            recordPool.release(record);
        }
    }
}
