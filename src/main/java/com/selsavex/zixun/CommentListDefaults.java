/*
 * isEnabled always returns false, and getItemValue returns the item's value, or null for a null
 * item.
 */
package com.selsavex.zixun;

public final class CommentListDefaults {

  public static boolean isEnabled(KeyValueStore store){
    return false;
  }
  public static Object getItemValue(KeyValueStore store, CommentItem item){
    return item == null ? null : item.value;
  }
}
