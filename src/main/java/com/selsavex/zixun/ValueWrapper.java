/*
 * Holds one string value, set at construction and read through getValue.
 */
package com.selsavex.zixun;

import java.util.Map;

public class ValueWrapper {
  public final String value;

  public ValueWrapper(String value, Map<String, String> extras) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }
}
