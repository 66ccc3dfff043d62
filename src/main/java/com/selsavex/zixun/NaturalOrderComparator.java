/*
 * Orders values by their own compareTo; a null first argument throws NullPointerException.
 */
package com.selsavex.zixun;

import java.util.Comparator;

public final class NaturalOrderComparator
  implements Comparator<Comparable>
{
  @Override
  public final int compare(Comparable first, Comparable second)
  {
    return first.compareTo(second);
  }
}
