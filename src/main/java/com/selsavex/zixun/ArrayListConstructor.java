/*
 * Gson object constructor that ignores its constructor argument and returns a new, empty raw
 * ArrayList on each construct call.
 */
package com.selsavex.zixun;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.util.ArrayList;

public class ArrayListConstructor implements ObjectConstructor {

  public ArrayListConstructor(ConstructorConstructor constructor) {

  }

  @Override
  public Object construct() {
    return new ArrayList();
  }

}
