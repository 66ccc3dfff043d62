/*
 * Screen-size, unit-conversion and status-bar helpers for Android views. A static initializer
 * reads display metrics once from SdkInitializer's context, so that context has to be usable when
 * the class first loads, and it stores width as the shorter side and height as the longer side
 * whatever the orientation. Conversions use the cached density for dp and the live scaledDensity
 * for sp. The status-bar methods pick a Lollipop or KitKat path, make the bar transparent and turn
 * off fitsSystemWindows on the content root; the KitKat path also removes a tagged status-bar view
 * and top margin.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class DensityUtils {
    /**
     * The -1 defaults are overwritten by the static block before any caller can read them.
     */
    public static float density = -1;
    public static int screenWidth = -1;
    public static int screenHeight = -1;

    static {
        DisplayMetrics dm = SdkInitializer.getContext().getResources().getDisplayMetrics();
        density = dm.density;
        // Portrait keeps the metrics as they are; otherwise width and height are swapped, e.g.
        // 2340x1080 gives screenWidth 1080 and screenHeight 2340. Equal sides take the else
        // branch, which gives the same result.
        if (dm.widthPixels < dm.heightPixels) {
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        } else {
            screenHeight = dm.widthPixels;
            screenWidth = dm.heightPixels;
            Logger2.log("ViewUtils", "screenHeight:" + screenHeight + "," + "screenWidth:" + screenWidth);
        }
    }

    public static int dpToPx(float dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 is 27.5, which rounds to 28.
        return Math.round(dp * getDensity());
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static float getDensity() {
        return DensityUtils.density;
    }

    public static int getRealScreenHeight() {
        SdkInitializer.checkInitialized();
        WindowManager wm = (WindowManager) SdkInitializer.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // getRealSize measures the whole display, including system decorations; before API 17 only
        // getSize exists, which leaves them out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            wm.getDefaultDisplay().getRealSize(size);
        } else {
            wm.getDefaultDisplay().getSize(size);
        }
        return size.y;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getHeaderHeight(final Context context) {
        int mHeaderHeight = 0;
        Resources resources = context.getResources();
        // Looks up the app's own header_height dimen by name; getIdentifier returns 0 when it is
        // missing, and the header part then stays 0.
        int id0 = resources.getIdentifier(
                "header_height", "dimen", context.getPackageName());
        if (id0 > 0) {
            mHeaderHeight = resources.getDimensionPixelSize(id0);
        }
        // On KitKat and later the status bar height is added, e.g. a 48px header plus a 72px bar
        // gives 120.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mHeaderHeight += DensityUtils.getStatusBarHeight(context);
        }
        return mHeaderHeight;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        // Reads the platform's status_bar_height dimen; if the platform lacks it the result is 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            result = resources.getDimensionPixelSize(id);
        }
        return result;
    }

    public static boolean isKeyboardShowing(Context context) {
        if (context == null) {
            return false;
        }
        // 获取当前页面窗口的显示范围
        Rect r = new Rect();
        // Only an Activity has a window here; any other context throws ClassCastException, which
        // is caught and reported as no keyboard.
        try {
            ((Activity) context).getWindow().getDecorView()
                    .getWindowVisibleDisplayFrame(r);
        } catch (ClassCastException e) {
            e.printStackTrace();
            return false;
        }
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(
                ((Activity) context).getWindow().getDecorView());
        // When the root view has insets, their IME visibility answers directly; the size
        // comparison below runs only when insets are null, as they are for a view that is not
        // attached.
        if (insets != null) {
            return insets.isVisible(WindowInsetsCompat.Type.ime());
        }
        int screenHeight = r.height();
        int statusBarHeight = getStatusBarHeight(context);
        // Fallback: with no keyboard the visible frame is taken to be the real screen height minus
        // the status bar, e.g. 2340 - 72 = 2268; any other height counts as the keyboard showing.
        return screenHeight != getRealScreenHeight() - statusBarHeight;
    }

    public static int pxToDp(float pxValue) {
        // Inverse of dpToPx: 28px at density 2.75 is about 10.18, which rounds to 10.
        return Math.round(pxValue / getDensity());
    }

    public static int pxToSp(float pxValue) {
        final float scale = SdkInitializer.getContext().getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before truncating rounds non-negative values to the nearest integer;
        // scaledDensity includes the user's font scale, so sp results differ from dp when that
        // scale is not 1.
        return (int) (pxValue / scale + 0.5f);
    }

    public static void removeStatusBarView(Activity activity) {
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
        // Only a view tagged statusBarView directly on the decor view is removed; without one
        // nothing changes.
        View statusBarView = contentView.findViewWithTag("statusBarView");
        if (statusBarView != null) {
            contentView.removeView(statusBarView);
        }
    }

    public static void removeMarginTop(View view, int height) {
        // Acts only on a view tagged marginAdded and then clears the tag, so a second call does
        // not subtract the height again; the view's params must be FrameLayout.LayoutParams or the
        // cast throws.
        if (view != null && "marginAdded".equals(view.getTag())) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.topMargin -= height;
            view.setLayoutParams(lp);
            view.setTag(null);
        }
    }

    public static int spToPx(float spValue) {
        final float scale = SdkInitializer.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public static void setTransparentStatusBarLollipop(Activity activity, boolean onImage) {
        Window window = activity.getWindow();
        // setStatusBarColor has no effect unless the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // onImage lets content draw under a transparent status bar; otherwise the translucent flag
        // is set and the layout is kept below the bar.
        if (onImage) {
            //不限制布局大小
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setStatusBarColor exists only from Lollipop, so this guard keeps a direct call on an
            // older device from failing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        } else {
            //限制布局大小
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
        ViewGroup parentView = (ViewGroup) window.findViewById(android.R.id.content);
        // The first child of android.R.id.content is the activity's root layout; turning off its
        // fitsSystemWindows and requesting insets again makes it lay out without the status-bar
        // padding.
        View view = parentView.getChildAt(0);
        if (view != null) {
            ViewCompat.setFitsSystemWindows(view, false);
            ViewCompat.requestApplyInsets(view);
        }
    }

    public static void setTransparentStatusBarKitKat(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        ViewGroup parentView = (ViewGroup) activity.findViewById(android.R.id.content);
        View view = parentView.getChildAt(0);
        // Undoes any earlier status-bar view and margin first, using the current status bar height
        // as the margin to subtract.
        removeStatusBarView(activity);
        removeMarginTop(view, DensityUtils.getStatusBarHeight(activity));
        if (view != null) {
            ViewCompat.setFitsSystemWindows(view, false);
        }
    }

    public static void makeStatusBarTransparent(Activity activity) {
        applyStatusBarTransparent(activity, false);
    }

    public static void applyStatusBarTransparent(Activity activity, boolean onImage) {
        // Below KitKat neither branch runs and the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DensityUtils.setTransparentStatusBarLollipop(activity, onImage);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DensityUtils.setTransparentStatusBarKitKat(activity);
        }
    }
}
