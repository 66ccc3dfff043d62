/*
 * Base for text filters with a fixed level, an accept test, and optional no-op hooks for advancing
 * and finishing.
 */
package com.selsavex.zixun;

public abstract class CharFilter
{
  public final int level;
  
  public CharFilter(int level)
  {
    this.level = level;
  }
  
  public abstract boolean accepts(CharSequence text);
  
  public final int getLevel()
  {
    return this.level;
  }
  
  public void onAdvance(int position) {}
  
  public void onFinish() {}
}
