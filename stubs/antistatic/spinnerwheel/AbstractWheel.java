/*
 * Stand-in for android-spinnerwheel's AbstractWheel (not served): a column of the adapter's item
 * views; a tap on one makes it the current item, and each change of the current item reaches the
 * changing listeners.
 */
package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.selsavex.zixun.AbstractWheelTextAdapter;
import com.selsavex.zixun.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends LinearLayout {

    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return adapter;
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        adapter = viewAdapter;
        removeAllViews();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            final int index = i;
            addView(adapter.getItem(i, null, this));
            getChildAt(i).setOnClickListener(v -> setCurrentItem(index));
        }
        currentItem = 0;
        markCurrent();
    }

    public boolean isCyclic() {
        // Always false in this stub, whereas android-spinnerwheel reports the value set with
        // setCyclic.
        return false;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Any index is taken here, while the library's wheel ignores an out-of-range index unless it
     * is cyclic.
     */
    public void setCurrentItem(int index) {
        int old = currentItem;
        currentItem = index;
        markCurrent();
        if (old != index) {
            for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void markCurrent() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == currentItem);
        }
    }
}
