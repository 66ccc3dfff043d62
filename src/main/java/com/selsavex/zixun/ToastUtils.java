/*
 * Shows toast messages using an application context stored by init, either as plain text toasts or
 * as centered toasts inflated from custom layouts. showWithDuration cancels the tracked toast and
 * posts creation of the new one to the main-thread handler, while showShort builds and shows its
 * toast on the calling thread. The text paths log and return while the context is null, and
 * mainHandler is created only by init.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quavavo.meitu.R;

public class ToastUtils {
  /**
   * Last toast made by showWithDuration or showShort; it is cancelled and cleared before either
   * shows another.
   */
  public static Toast currentToast;
  public static Handler mainHandler;
  public static Context appContext;

  public static Toast getToast() {
    return currentToast;
  }

  public static Toast setToast(Toast toast) {
    ToastUtils.currentToast = toast;
    return toast;
  }

  public static Context getAppContext() {
    return appContext;
  }

  public static void init(Context applicationContext) {
    ToastUtils.appContext = applicationContext;
    mainHandler = new Handler(Looper.getMainLooper());
  }

  public static void showResource(int resId) {
    if (appContext == null) {
      Logger.e("Toaster", "toast not init .");
      return;
    }
    // Resolves the id to text first, so an empty resource string is then dropped by the length
    // check in showWithDuration.
    show2(appContext.getString(resId));
  }

  public static void show(String msg) {
    show2(msg);
  }

  public static void show2(String msg) {
    showWithDuration(msg, false);
  }

  public static void showWithDuration(final String msg, final boolean isLong) {
    // A null or empty message is rejected along with a missing context, and all three cases log
    // the same line.
    if (appContext == null || msg == null || msg.length() == 0) {
      Logger.e("Toaster", "toast not init .");
      return;
    }
    // The old toast is cancelled at once on the caller's thread, before the new one is created
    // later on the main thread.
    if (currentToast != null) {
      currentToast.cancel();
      currentToast = null;
    }

    Logger.d("Toaster", "" + msg);

    // Creation and show run on the main looper; msg and isLong are captured as finals for the
    // Runnable.
    mainHandler.post(new Runnable() {
      @Override public void run() {
        // setToast records the toast before show, so a later call can cancel it.
        setToast(Toast.makeText(getAppContext(), msg, isLong ? Toast.LENGTH_LONG
            : Toast.LENGTH_SHORT));
        getToast().show();
      }
    });
  }

  public static void showCoin(String title, int coins) {
    // For example, coins 5 gives the second line "示例币+5" beneath the title.
    showTwoLineToast(title, String.format("示例币+%d", coins),
        ColorUtils.getDrawable(appContext, R.drawable.ic_add_coin));
  }

  public static void showShort(String msg) {
    // Unlike showWithDuration, there is no main-thread post and no empty-message check, and the
    // toast is centered; with no context it only logs.
    if (currentToast != null) {
      currentToast.cancel();
      currentToast = null;
    }

    Logger.d("Toaster", "" + msg);
    if (appContext != null) {
      currentToast = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
      currentToast.setGravity(Gravity.CENTER, 0, 0);
      currentToast.show();
    }
  }

  public static void showMessageToast(String text) {
    // Inflating with a null parent means the layout root's own layout params are not applied.
    View v = LayoutInflater.from(appContext).inflate(R.layout.layout_msg_toast, null);
    TextView textView = (TextView) v.findViewById(R.id.toast_text);
    textView.setText(text);

    // Each call makes a separate toast that is not stored in currentToast, so the tracked-toast
    // methods cannot cancel it.
    Toast toast = new Toast(appContext);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setView(v);
    toast.show();
  }

  public static void showMessageToastAt(String msgStr, int aGravity, int xOffset, int yOffset) {
    View v = LayoutInflater.from(appContext).inflate(R.layout.layout_msg_toast, null);
    TextView textView = (TextView) v.findViewById(R.id.toast_text);
    textView.setText(msgStr);

    Toast toast = new Toast(appContext);
    // For example, Gravity.BOTTOM with yOffset 100 places the toast 100 up from the bottom edge.
    toast.setGravity(aGravity, xOffset, yOffset);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setView(v);
    toast.show();
  }

  public static void showIconToast(String msgStr, Drawable icon) {
    View v = LayoutInflater.from(appContext).inflate(R.layout.layout_toast, null);
    TextView textView = (TextView) v.findViewById(R.id.toast_text);
    textView.setText(msgStr);
    // Puts the icon above the text at its intrinsic size.
    textView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);

    Toast toast = new Toast(appContext);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setView(v);
    toast.show();
  }

  public static void showTwoLineToast(String text1, String text2, Drawable icon) {
    View v = LayoutInflater.from(appContext).inflate(R.layout.layout_toast_with_msg, null);
    TextView textView1 = v.findViewById(R.id.text_view1);
    textView1.setText(text1);
    // The icon sits above the first line only; showCoin fills the second line with the coin count.
    textView1.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);

    TextView textView2 = v.findViewById(R.id.text_view2);
    textView2.setText(text2);

    Toast toast = new Toast(appContext);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setView(v);
    toast.show();
  }
}
