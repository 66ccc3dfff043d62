/*
 * Declares lifecycle callbacks, each receiving the ActionItem the event concerns.
 */
package com.selsavex.zixun;

public interface Listener extends BaseListener2 {
  void onStart(ActionItem view);

  void onStop(ActionItem view);

  void onPause(ActionItem view);

  void onResume(ActionItem view);

  void onCreate(ActionItem view);

  void onDestroy(ActionItem view);
}
