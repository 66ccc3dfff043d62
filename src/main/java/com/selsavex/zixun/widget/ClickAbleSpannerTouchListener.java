/*
 * A touch listener that makes ClickableSpan links in a TextView respond to taps. It maps the touch
 * point to a character offset and fires the first span at that offset when the finger lifts.
 */
package com.selsavex.zixun.widget;

import android.text.Layout;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClickAbleSpannerTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean flag = false;
        TextView widget = (TextView) v;
        CharSequence text = widget.getText();
        Spannable stext = Spannable.Factory.getInstance().newSpannable(text);

        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            // Converts view coordinates to text-layout coordinates. For example, a touch at x 120
            // with 20 px of left padding and no scroll reads as x 100 in the layout.
            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = stext.getSpans(off, off,
                    ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                }
                // A DOWN on a link also returns true, so the view keeps getting the gesture and
                // sees the matching UP; touches off links return false.
                flag = true;
            }
        }
        return flag;
    }
}
