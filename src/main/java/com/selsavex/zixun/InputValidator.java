/*
 * Tracks an EditText's content and focus as a visibility state that drives an optional clear
 * button. It notifies Observable observers after every text edit and checks the text with a
 * replaceable CharFilter. Text edits set DISPLAY or EDIT_VALID. Losing focus sets FOCUS_VALID,
 * FOCUS_INVALID or HINT, depending on whether the filter accepts the text, and then calls the
 * filter's onFinish or onAdvance.
 */
package com.selsavex.zixun;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Observable;

public class InputValidator extends Observable {
    private static final int HINT = 0;
    private static final int DISPLAY = 1;
    private static final int EDIT_VALID = 2;
    private static final int FOCUS_VALID = 3;
    private static final int FOCUS_INVALID = 4;

    /**
     * Default filter that accepts any input. setFilter falls back to it when given null, so
     * hasValidText needs no null check.
     */
    public static final CharFilter acceptAllFilter = new CharFilter(0) {
        @Override
        public boolean accepts(CharSequence input) {
            return true;
        }
    };

    public final EditText editText;
    public final ImageView clearButton;

    public CharFilter filter = acceptAllFilter;
    /**
     * Starts at HINT. FOCUS_VALID and FOCUS_INVALID have no case in updateClearButton, so in those
     * states the button keeps its previous visibility.
     */
    public int visibilityState = HINT;

    public InputValidator(EditText editText) {
        this.editText = editText;
        this.clearButton = null;
        editText.setOnFocusChangeListener(this::onFocusChanged);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Observers are notified before visibilityState changes, so they see the new text
                // but the old state.
                notifyTextChanged();
                if (TextUtils.isEmpty(s)) {
                    visibilityState = DISPLAY;
                } else {
                    visibilityState = EDIT_VALID;
                }
                updateClearButton();
            }
        });
        // Applies the initial HINT state to the button once, at construction.
        updateClearButton();
    }

    private void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            if (TextUtils.isEmpty(this.editText.getText())) {
                visibilityState = DISPLAY;
            } else {
                visibilityState = EDIT_VALID;
            }
        } else {
            // Validation runs only when focus is lost. Accepted text calls onFinish, and non-empty
            // rejected text calls onAdvance with the filter's current level. Empty text returns to
            // HINT without touching the filter.
            if (hasValidText()) {
                visibilityState = FOCUS_VALID;
                this.filter.onFinish();
            } else if (!TextUtils.isEmpty(this.editText.getText().toString())) {
                visibilityState = FOCUS_INVALID;
                filter.onAdvance(filter.getLevel());
            } else {
                visibilityState = HINT;
            }
        }
        updateClearButton();
    }

    public CharSequence getText() {
        return this.editText.getText();
    }

    public boolean hasValidText() {
        return filter.accepts(editText.getText());
    }

    public void setFilter(CharFilter filter) {
        // Passing the same instance does nothing. A null filter is replaced by acceptAllFilter,
        // and the button is refreshed even though the state is unchanged.
        if (filter == this.filter) {
            return;
        }
        this.filter = (filter == null ? acceptAllFilter : filter);
        updateClearButton();
    }

    public void notifyTextChanged() {
        // setChanged must come first, because Observable.notifyObservers does nothing unless the
        // changed flag is set; notifying clears the flag again.
        setChanged();
        notifyObservers();
    }

    public void updateClearButton() {
        switch (visibilityState) {
            case DISPLAY:
                if (clearButton != null) {
                    clearButton.setVisibility(View.GONE);
                }
                break;
            case EDIT_VALID:
                if (clearButton != null) {
                    clearButton.setVisibility(View.VISIBLE);
                }
                break;
            case HINT:
                if (clearButton != null) {
                    clearButton.setVisibility(View.GONE);
                }
                break;
        }
    }
}
