/*
 * Click handler for the confirm button of the delete dialog. It shows progress and sends a delete
 * request through the activity's presenter, using the parameters from buildDeleteParams. The
 * result goes to a DeleteResultCallback that keeps a reference back to this listener.
 */
package com.selsavex.zixun.ui.article;

import android.view.View;

import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.CommentPresenter;
import com.selsavex.zixun.model.CommentItemEntity;

@Instrumented
public class DeleteClickListener implements View.OnClickListener {
    public final BaseCommentActivity activity;
    public final CommentItemEntity entity;

    public DeleteClickListener(BaseCommentActivity activity, CommentItemEntity entity) {
        this.activity = activity;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, BaseCommentActivity.class);
        // Progress is shown before the request. The result callback only edits the list and shows
        // a toast.
        this.activity.showProgress();
        ((CommentPresenter) BaseCommentActivity.presenterOf(activity)).deleteComment(this.activity.buildDeleteParams(entity), new DeleteResultCallback(this));
        MethodInfo.onClickEventEnd();
    }
}
