/*
 * Connects the leave-message layout to a LeftMsgFragment. The constructor finds each required view
 * by id and assigns it to the fragment's field. It attaches debounced click listeners that call
 * editContent for the prompt and submit for the send button. The reply box container, the close
 * button and the outer layout all call back. Every view with a listener is also kept here, so
 * unbind can remove it after the fragment's fields are cleared; unbind may run only once.
 */
package com.selsavex.zixun.ui.cases;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.meitu.R;

public class LeftMsgFragment_ViewBinding implements Unbinder {

    public LeftMsgFragment target;

    /**
     * One reference per clicked view, including close_btn and fragment_layout, which have no field
     * on the fragment.
     */
    public View leftEdView;
    public View sendBtnView;
    public View editIncludeView;
    public View closeBtnView;
    public View fragmentLayoutView;

    public LeftMsgFragment_ViewBinding(LeftMsgFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source,
                R.id.rl_list, "field 'mRecyclerView'", RecyclerView.class);

        View viewLeftEd = Utils.findRequiredView(source,
                R.id.editText, "field 'mLeftEd' and method 'editContent'");
        target.mLeftEd = Utils.castView(viewLeftEd,
                R.id.editText, "field 'mLeftEd'", TextView.class);
        leftEdView = viewLeftEd;
        viewLeftEd.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editContent();
            }
        });

        // submit receives the clicked view and tags it, which blocks repeat submissions until the
        // request ends.
        View viewSendBtn = Utils.findRequiredView(source,
                R.id.button_3, "field 'mSendBtn' and method 'submit'");
        target.mSendBtn = Utils.castView(viewSendBtn,
                R.id.button_3, "field 'mSendBtn'", TextView.class);
        sendBtnView = viewSendBtn;
        viewSendBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit(v);
            }
        });

        // The reply box container both fills edit_include and sends its taps to back, so tapping
        // it collapses the box or leaves the screen.
        View viewEditInclude = Utils.findRequiredView(source,
                R.id.linear_layout3, "field 'edit_include' and method 'back'");
        target.edit_include = viewEditInclude;
        editIncludeView = viewEditInclude;
        viewEditInclude.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });

        target.groupLeave = Utils.findRequiredView(source,
                R.id.group_leave, "field 'groupLeave'");

        target.editText = Utils.findRequiredViewAsType(source,
                R.id.customer_view1, "field 'editText'", EditText.class);

        // Looked up only to attach the listener; findRequiredView still throws if close_btn is
        // missing from the layout.
        View viewCloseBtn = Utils.findRequiredView(source,
                R.id.close_btn, "method 'back'");
        closeBtnView = viewCloseBtn;
        viewCloseBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });

        View viewFragmentLayout = Utils.findRequiredView(source,
                R.id.fragment_layout, "method 'back'");
        fragmentLayoutView = viewFragmentLayout;
        viewFragmentLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
    }

    @Override
    public void unbind() {
        LeftMsgFragment fragment = target;
        // A second unbind throws because the first one set target to null.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        fragment.mRecyclerView = null;
        fragment.mLeftEd = null;
        fragment.mSendBtn = null;
        fragment.edit_include = null;
        fragment.groupLeave = null;
        fragment.editText = null;

        // Listeners are detached through this object's references, since the fragment fields were
        // just set to null and close_btn and fragment_layout never had fields.
        leftEdView.setOnClickListener(null);
        leftEdView = null;
        sendBtnView.setOnClickListener(null);
        sendBtnView = null;
        editIncludeView.setOnClickListener(null);
        editIncludeView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
        fragmentLayoutView.setOnClickListener(null);
        fragmentLayoutView = null;
    }
}
