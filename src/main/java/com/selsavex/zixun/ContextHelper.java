/*
 * Returns the channel from ChannelUtils; the context argument is unused.
 */
package com.selsavex.zixun;

import android.content.Context;

public class ContextHelper {

  public static String getChannel(Context context){
    return ChannelUtils.getChannel();
  }
}
