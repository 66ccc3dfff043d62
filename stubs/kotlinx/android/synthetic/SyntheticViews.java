/*
 * Stand-in for Kotlin Android Extensions (no Maven plugin): the view lookup behind the
 * kotlinx.android.synthetic properties. Null when the fragment has no view or the activity lacks the view.
 */
package kotlinx.android.synthetic;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class SyntheticViews {

    private SyntheticViews() {
    }

    /**
     * Looks the view up on every read, whereas Kotlin Android Extensions caches views it has
     * found.
     */
    public static <T extends View> T find(Activity activity, int id) {
        return activity.<T>findViewById(id);
    }

    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : root.<T>findViewById(id);
    }
}
