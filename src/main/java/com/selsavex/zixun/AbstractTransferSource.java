package com.selsavex.zixun;

import java.util.ArrayList;
import java.util.Map;

/**
 * Base {@link DataSource} that keeps a list of listeners and notifies them about transfers.
 */
public abstract class AbstractTransferSource implements DataSource {

    public final boolean keepAlive;
    /**
     * listenerCount mirrors the number of entries, and callbacks loop up to it.
     */
    public final ArrayList<ViewCallback> listeners;

    public int listenerCount;
    public DataSpec currentTransfer;

    /**
     * @param keepAlive Passed to every listener callback.
     */
    public AbstractTransferSource(boolean keepAlive) {
        this.keepAlive = keepAlive;
        this.listeners = new ArrayList<>(1);
    }

    @Override
    public final void addListener(ViewCallback listener) {
        // A listener equal to one already added is ignored, so each is notified once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            listenerCount++;
        }
    }

    /**
     * Notifies all listeners that bytes have been transferred from this source.
     *
     * @param bytesTransferred The number of bytes transferred.
     */
    public final void notifyBytesTransferred(int bytesTransferred) {
        // Expects a transfer started by notifyTransferStart and not yet ended; currentTransfer is
        // null otherwise.
        DataSpec dataSpec = StringUtils.notNull(currentTransfer);
        for (int i = 0; i < listenerCount; i++) {
            listeners.get(i).onMoved(this, dataSpec, keepAlive, bytesTransferred);
        }
    }


    /**
     * Notifies all listeners that a transfer has started.
     *
     * @param dataSpec The {@link DataSpec} describing the data being requested.
     */
    public final void notifyTransferStart(DataSpec dataSpec) {
        // Set before listeners run, so bytes reported from a callback refer to this spec.
        currentTransfer = dataSpec;
        for (int i = 0; i < listenerCount; i++) {
            listeners.get(i).onDetached(this, dataSpec, keepAlive);
        }
    }

    /**
     * Notifies all listeners about a transfer of the given {@link DataSpec}, without making it the
     * current transfer.
     *
     * @param dataSpec The {@link DataSpec} describing the data being requested.
     */
    public final void notifyTransferProgress(DataSpec dataSpec) {
        // Leaves currentTransfer unchanged.
        for (int i = 0; i < listenerCount; i++) {
            listeners.get(i).onRemoved(this, dataSpec, keepAlive);
        }
    }

    /**
     * Notifies all listeners that a transfer has ended.
     */
    public final void notifyTransferEnd() {
        DataSpec dataSpec = StringUtils.notNull(currentTransfer);
        for (int i = 0; i < listenerCount; i++) {
            listeners.get(i).onAttached(this, dataSpec, keepAlive);
        }
        // Cleared only after every listener is called. Any later byte or end notification needs a
        // new start.
        currentTransfer = null;
    }

    @Override
    public Map getResponseHeaders() {
        return ResponseHeaders.getHeaders(this);
    }
}
