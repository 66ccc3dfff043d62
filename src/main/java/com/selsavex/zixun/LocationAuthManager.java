/*
 * Process-wide singleton that asks ApiAuthClient to authenticate the location service and stores
 * the status code reported to it as the listener. isSuccess treats 0 as success, and 0 is also the
 * status before any callback arrives.
 */
package com.selsavex.zixun;

import android.content.Context;

public class LocationAuthManager implements AuthStatusListener {
  public static LocationAuthManager instance;
  
  public static Object lock = new Object();
  
  public int status = 0;
  
  /**
   * Holding the lock makes concurrent first calls share a single instance.
   */
  public static LocationAuthManager getInstance() {
    synchronized (lock) {
      if (instance == null)
        instance = new LocationAuthManager(); 
      return instance;
    } 
  }
  
  /**
   * Returns whatever getAuthInfo yields, or null if the client throws.
   */
  public static String getCityName(Context context) {
    String str;
    try {
      str = ApiAuthClient.getInstance(context).getAuthInfo(context);
    } catch (Exception exception) {
      exception.printStackTrace();
      str = null;
    } 
    return str;
  }
  
  public boolean isSuccess() {
    return (this.status == 0);
  }
  
  @Override
  public void onStatusChanged(int newStatus, String message) {
    this.status = newStatus;
    String tag = LocationLog.TAG;
    String text = "LocationAuthManager status = " + newStatus;
  }
  
  public void requestLocation(Context context) {
    ApiAuthClient.getInstance(context).authenticate(false, "lbs_locsdk", null, this);
  }
}
