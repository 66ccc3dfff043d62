/*
 * Builds a lookup from Android view, widget and fragment class simple names to fixed short codes,
 * served through one shared instance. The constructor fills the table once via initCodes. Each
 * entry is added by putCode inside its own try, so a class that fails to load or be named loses
 * only its own entry, and the failure goes to handleException. After construction, getCode is a
 * plain map read.
 */
package com.selsavex.zixun;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.ListFragment;
import android.os.Build;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebView;
import android.webkit.WebViewFragment;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.VideoView;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Locale;

public class ViewClassNameCache {
    /**
     * Created eagerly when the class initialises. The constructor is public, so any other instance
     * builds and holds its own separate table.
     */
    public static final ViewClassNameCache INSTANCE = new ViewClassNameCache();
    /**
     * Keys are simple names with no package, so every class with a matching simple name hits the
     * same entry. Values are the uppercased codes.
     */
    public HashMap<String, String> codes = new HashMap<>();

    public ViewClassNameCache() {
        initCodes();
    }

    /**
     * Returns the same eagerly built object on every call.
     */
    public static ViewClassNameCache getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null for any name not in the table. For example, "Button" gives "B0", while a
     * subclass name such as "MaterialButton" gives null, because matching is by exact name only.
     */
    public String getCode(String className) {
        return codes.get(className);
    }

    public final void initCodes() {
        // Below API 14 the table stays empty, so getCode returns null for everything.
        if (Build.VERSION.SDK_INT < 14) {
            return;
        }
        // A non-empty table means the entries are already in place. Returning here keeps repeat
        // calls from redoing the work; putCode would skip the duplicates anyway.
        if (codes.size() != 0) {
            return;
        }
        // Entry order only matters if two classes share a simple name, because putCode keeps the
        // first code stored for a name.
        try {
            putCode(AutoCompleteTextView.class.getSimpleName(), "A0");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(ActionBar.class.getSimpleName(), "A1");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(AlertDialog.class.getSimpleName(), "A2");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(Button.class.getSimpleName(), "B0");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(CheckBox.class.getSimpleName(), "C0");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(CheckedTextView.class.getSimpleName(), "C1");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            // Looked up by name at run time. If the device lacks this class, Class.forName throws,
            // the throwable is handled below and no D0 entry is added.
            putCode(Class.forName("com.android.internal.policy.DecorView").getSimpleName(), "D0");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(DrawerLayout.class.getSimpleName(), "D1");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(EditText.class.getSimpleName(), "E0");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(ExpandableListView.class.getSimpleName(), "E1");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(FrameLayout.class.getSimpleName(), "F0");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            // This is the androidx Fragment. Its key "Fragment" also matches any other class with
            // that simple name.
            putCode(Fragment.class.getSimpleName(), "F1");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(Gallery.class.getSimpleName(), "G0");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(GridView.class.getSimpleName(), "G1");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(HorizontalScrollView.class.getSimpleName(), "H0");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(ImageButton.class.getSimpleName(), "I0");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(ImageSwitcher.class.getSimpleName(), "I1");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(ImageView.class.getSimpleName(), "I2");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(LinearLayout.class.getSimpleName(), "L0");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(ListView.class.getSimpleName(), "L1");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            // ListFragment is the framework android.app class, unlike the androidx Fragment above.
            putCode(ListFragment.class.getSimpleName(), "L2");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(MultiAutoCompleteTextView.class.getSimpleName(), "M0");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(NestedScrollView.class.getSimpleName(), "N0");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(ProgressBar.class.getSimpleName(), "P0");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(RadioButton.class.getSimpleName(), "R0");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(RadioGroup.class.getSimpleName(), "R1");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(RatingBar.class.getSimpleName(), "R2");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(RelativeLayout.class.getSimpleName(), "R3");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(RecyclerView.class.getSimpleName(), "R4");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(ScrollView.class.getSimpleName(), "S0");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            // The androidx SearchView is used here, but lookup by the name "SearchView" cannot
            // tell it apart from a framework class of the same name.
            putCode(SearchView.class.getSimpleName(), "S1");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(SeekBar.class.getSimpleName(), "S2");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(Spinner.class.getSimpleName(), "S3");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(Switch.class.getSimpleName(), "S4");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(SurfaceView.class.getSimpleName(), "S5");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            // The key is whatever simple name the LegacyView class has. If it equals a name
            // already stored, S6 is dropped.
            putCode(LegacyView.class.getSimpleName(), "S6");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(TabHost.class.getSimpleName(), "T0");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(TableLayout.class.getSimpleName(), "T1");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(TableRow.class.getSimpleName(), "T2");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(TabWidget.class.getSimpleName(), "T3");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(TextSwitcher.class.getSimpleName(), "T4");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(TextView.class.getSimpleName(), "T5");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(Toast.class.getSimpleName(), "T6");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(ToggleButton.class.getSimpleName(), "T7");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(TextureView.class.getSimpleName(), "T8");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            // Toolbar is the androidx appcompat class; the same simple-name caveat as SearchView
            // applies.
            putCode(Toolbar.class.getSimpleName(), "T9");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            // Only the exact name "View" maps to V0. Views are not matched through their
            // superclasses.
            putCode(View.class.getSimpleName(), "V0");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(ViewGroup.class.getSimpleName(), "V1");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(ViewStub.class.getSimpleName(), "V2");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(VideoView.class.getSimpleName(), "V3");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(ViewSwitcher.class.getSimpleName(), "V4");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(ViewFlipper.class.getSimpleName(), "V5");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(ViewPager.class.getSimpleName(), "V6");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            putCode(WebView.class.getSimpleName(), "W0");
        } catch (Throwable t) {
            handleException(t);
        }
        try {
            // Last entry. When every put succeeds with distinct names, the table holds 55 entries,
            // so at most 55.
            putCode(WebViewFragment.class.getSimpleName(), "W1");
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public final void putCode(String className, String code) {
        // TextUtils.isEmpty is true for null or "", so such names are silently ignored.
        if (TextUtils.isEmpty(className)) {
            return;
        }
        // A later code for an existing name is dropped and the first one stays.
        if (codes.containsKey(className)) {
            return;
        }
        // The code must be non-null because it is uppercased. Locale.ENGLISH keeps the result the
        // same whatever the device locale; for example "b0" always becomes "B0".
        codes.put(className, code.toUpperCase(Locale.ENGLISH));
    }

    public final void handleException(Throwable t) {
        // When the monitor is disabled, the throwable is discarded with no trace. When enabled,
        // only its toString() is logged, with no stack trace.
        if (FullTraceMonitor.getInstance().isEnabled()) {
            FullTraceMonitor.getInstance().log(t.toString());
        }
    }
}
