/*
 * Handles the result of a delete request. On success it shows a toast, removes the entity held by
 * the click listener from the activity's comments list, refreshes the adapter, and calls the
 * onCommentChanged hook. A failure does nothing.
 */
package com.selsavex.zixun.ui.article;

import com.selsavex.zixun.RemoteCallbacks;
import com.selsavex.zixun.ToastUtils;
import com.selsavex.zixun.model.BaseEntity;
import com.quavavo.meitu.R;

public class DeleteResultCallback extends RemoteCallbacks.ResultCallback<BaseEntity, Error> {
    public final DeleteClickListener clickListener;

    public DeleteResultCallback(DeleteClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onRemoteResultSuccess(BaseEntity baseEntity) {
        ToastUtils.showIconToast(clickListener.activity.getString(R.string.delete_success), clickListener.activity.getResources().getDrawable(R.drawable.ic_send_sucess));
        // Removes the first element equal to the deleted entity; if none matches, the list is
        // unchanged.
        clickListener.activity.comments.remove(clickListener.entity);
        if (clickListener.activity.getAdapter() != null) {
            clickListener.activity.getAdapter().notifyDataSetChanged();
        }
        // Lets subclasses react, for example CommentDetailActivity updating its reply count
        // result.
        clickListener.activity.onCommentChanged();
    }

    @Override
    public void onRemoteResultFail(Error error) {

    }
}
