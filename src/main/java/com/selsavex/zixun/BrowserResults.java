/*
 * Lets a media browser service return its children as a list of Parcels, each rebuilt into a
 * MediaBrowser.MediaItem before it reaches the framework's Result. BrowserServiceImpl receives
 * onLoadChildren, wraps the Result in a ResultSender and forwards it to the ChildrenCallback's
 * onLoadChildren2. That callback later calls sendResult with the parcels and a flags value. The
 * static block looks up the Result's private mFlags field once, so that sendResult can write the
 * flags before sending.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.support.v4.media.session.MediaSessionCompat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BrowserResults {

    /**
     * Null when the field lookup throws NoSuchFieldException; sendResult then sends the items
     * without setting any flags.
     */
    public static Field mFlagsField;

    static {
        try {
            mFlagsField = MediaBrowserService.Result.class.getDeclaredField("mFlags");
            mFlagsField.setAccessible(true);
        } catch (NoSuchFieldException e) {
        }
    }

    public static class ResultSender {
        public MediaBrowserService.Result result;

        public ResultSender(MediaBrowserService.Result result) {
            this.result = result;
        }

        /**
         * Flags are written into the Result only when the field was found, and before the items
         * are sent; an access failure is ignored so the items still go out.
         */
        public void sendResult(List<Parcel> list, int flags) {
            try {
                if (mFlagsField != null) {
                    mFlagsField.setInt(result, flags);
                }
            } catch (IllegalAccessException e) {
                // ignore
            }
            result.sendResult(toMediaItems(list));
        }

        /**
         * A null list stays null. Each parcel is rewound to position 0 before reading, because a
         * freshly written parcel sits at its end. Each is recycled after reading, so callers must
         * not use the parcels again.
         */
        public List<MediaBrowser.MediaItem> toMediaItems(List<Parcel> list) {
            if (list == null) {
                return null;
            }
            List<MediaBrowser.MediaItem> results = new ArrayList<>();
            MediaBrowser.MediaItem item;
            for (Parcel parcel : list) {
                parcel.setDataPosition(0);
                item = MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel);
                parcel.recycle();
                results.add(item);
            }
            return results;
        }
    }

    public interface ChildrenCallback extends BrowserServiceBase.ServiceCallback {
        public void onLoadChildren2(String parentMediaId, ResultSender result, Bundle options);
    }

    /**
     * The returned Object is a BrowserServiceImpl built on the given context and callback.
     */
    public static Object createBrowserService(Context context, final ChildrenCallback callback) {
        return new BrowserServiceImpl(context, callback);
    }

    public static class BrowserServiceImpl extends BrowserServiceBase.ServiceImpl {
        public BrowserServiceImpl(Context context, ChildrenCallback callback) {
            super(context, callback);
        }

        /**
         * serviceCallback is cast back to ChildrenCallback, the type this class's constructor
         * accepts, and the Result is wrapped so the callback can answer with parcels.
         */
        @Override
        public void onLoadChildren(String parentId, MediaBrowserService.Result<List<MediaBrowser.MediaItem>> result,
                Bundle options) {
            MediaSessionCompat.ʻ(options);
            ((ChildrenCallback) serviceCallback).onLoadChildren2(parentId, new ResultSender(result), options);
        }
    }
}
