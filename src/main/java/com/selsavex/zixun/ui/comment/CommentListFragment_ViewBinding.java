/*
 * Binds the comment list fragment's RecyclerView, tv3d and comment TextView from the source view,
 * and attaches debounced click handlers. The comment text opens the new-comment input and the
 * close image dismisses. unbind nulls the fields and detaches both listeners; a second call throws
 * IllegalStateException.
 */
package com.selsavex.zixun.ui.comment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class CommentListFragment_ViewBinding implements Unbinder {
    public CommentListFragment target;

    public View commentButton;
    public View closeButton;

    public CommentListFragment_ViewBinding(final CommentListFragment fragment, View source) {
        this.target = fragment;

        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRecyclerView'", RecyclerView.class);
        fragment.tv3d = Utils.findRequiredViewAsType(source, R.id.tv_3d, "field 'tv3d'", TextView.class);
        // One lookup serves both the mTextView field and its click handler, and the view is kept
        // so unbind can detach the listener.
        commentButton = Utils.findRequiredView(source, R.id.text_view, "field 'mTextView' and method 'tvCommentClicked'");
        fragment.mTextView = Utils.castView(commentButton, R.id.text_view, "field 'mTextView'", TextView.class);

        commentButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.tvCommentClicked();
            }
        });

        closeButton =  Utils.findRequiredView(source, R.id.imageView3, "method 'onCloseClicked'");
        closeButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onCloseClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CommentListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tv3d = null;
        target.mTextView = null;

        commentButton.setOnClickListener(null);
        commentButton = null;
        closeButton.setOnClickListener(null);
        closeButton = null;
    }
}
