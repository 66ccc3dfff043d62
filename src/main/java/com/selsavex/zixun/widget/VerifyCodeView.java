/*
 * Builds a row of single-entry EditText boxes whose count and per-box layout come from styled
 * attributes. As each box is filled, focus moves forward; a delete in an empty box moves focus
 * back. The focus listener records the active box in currentView, and the text watcher and key
 * listener read that box's Integer tag as its index. Every non-empty change that leaves all boxes
 * filled sends the joined text to the listener.
 */
package com.selsavex.zixun.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.selsavex.zixun.StyleableAttrs;

import java.util.ArrayList;

public class VerifyCodeView extends LinearLayout {
    private ArrayList<EditText> edits;
    /**
     * Holds the box that last gained focus. The watcher and key listener read it, so a box must be
     * focused before typing.
     */
    private EditText currentView;

    private InputStateListener inputStateListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context mContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        setGravity(Gravity.CENTER);
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                StyleableAttrs.VerifyCodeView, defStyleAttr, defStyleRes);

        // 输入框数量与单个输入框的布局
        int verifyCodeSize = a.getInt(0, 0);
        int verifyCodeLayout = a.getResourceId(1, 0);

        if (verifyCodeSize <= 0 || verifyCodeLayout == 0) {
            return;
        }

        edits = new ArrayList<>();

        for (int i = 0; i < verifyCodeSize; i++) {
            LayoutInflater.from(mContext).inflate(verifyCodeLayout, this, true);
            // This works only because each inflation adds exactly one EditText root and the view
            // has no other children.
            EditText child = (EditText) getChildAt(i);
            child.addTextChangedListener(textWatcher);
            child.setOnFocusChangeListener(changeListener);
            child.setOnKeyListener(editActionListener);
            child.setTag(i);//index
            edits.add(i, child);
        }
        a.recycle();
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only non-empty results take effect; clearing a box neither moves focus nor reports.
            // When all boxes are full, the listener fires instead of focus moving. For example,
            // with four boxes where 0, 1 and 3 are filled, typing into box 2 reports at once.
            if (s != null && s.length() > 0) {
                if (isInputFinish()) {
                    if (inputStateListener != null) {
                        inputStateListener.onInputFinish(VerifyCodeView.this, getInputContent());
                    }
                } else {
                    if (currentView.getTag() != null && currentView.getTag() instanceof Integer) {
                        int index = (int) currentView.getTag();
                        if (index < edits.size() - 1) {
                            edits.get(index + 1).requestFocus();
                        }
                    }
                }
            }
        }
    };

    private OnFocusChangeListener changeListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                currentView = (EditText) v;
            }
            // The selected state marks boxes that hold text and is refreshed on every gain or loss
            // of focus.
            v.setSelected(!TextUtils.isEmpty(((EditText) v).getText()));
        }
    };

    private boolean isInputFinish() {
        boolean b = !TextUtils.isEmpty(edits.get(0).getText());
        for (int i = 1; i < edits.size(); i++) {
            b = b && !TextUtils.isEmpty(edits.get(i).getText());
            if (!b) {
                break;
            }
        }
        return b;
    }

    private View.OnKeyListener editActionListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Delete in a box that has text is left to the EditText. In an empty box past box 0 it
            // moves focus back one box and consumes the key. In box 0 the key is passed through.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DEL
                    && currentView.getText().length() == 0) {
                int index = (int) currentView.getTag();
                if (index > 0 && index < edits.size()) {
                    edits.get(index - 1).requestFocus();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * 清除内容
     */
    public void clearText() {
        // Box 0 is focused first so that currentView points at it. The other boxes are cleared
        // from the end and deselected.
        edits.get(0).requestFocus();
        edits.get(0).setText("");
        for (int i = edits.size() - 1; i > 0; i--) {
            edits.get(i).setText("");
            edits.get(i).setSelected(false);
        }
    }

    public String getInputContent() {
        StringBuilder builder = new StringBuilder();
        for (EditText editText : edits) {
            // Joins the boxes in order, so 1, 2, 3 and 4 give "1234"; empty boxes add nothing.
            builder.append(editText.getText());
        }
        return builder.toString();
    }

    public void setInputStateListener(InputStateListener listener) {
        this.inputStateListener = listener;
    }

    public interface InputStateListener {
        void onInputFinish(View view, String content);
    }
}
