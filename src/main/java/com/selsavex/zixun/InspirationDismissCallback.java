/*
 * Static no-op bodies for the three callbacks of
 * InspirationsPopupDialog.OnClickInspirationItemListener: creation, item click and dismissal. Each
 * takes the listener as its first argument, and the click one also takes the clicked picture bean.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.selsavex.zixun.widget.wgallery.inspiration.InspirationsPopupDialog;

/**
 * Empty default implementations of the {@link InspirationsPopupDialog.OnClickInspirationItemListener} callbacks.
 */
public final class InspirationDismissCallback {

    public static void $default$onInspirationCreate(InspirationsPopupDialog.OnClickInspirationItemListener listener) {

    }

    /**
     * Both arguments are ignored, so a null bean or listener is accepted without effect.
     */
    public static void $default$onClickItemonInspiration(InspirationsPopupDialog.OnClickInspirationItemListener listener, InspirationPictureBean bean) {

    }

    public static void $default$onInspirationDialogDismiss(InspirationsPopupDialog.OnClickInspirationItemListener listener) {

    }
}
