/*
 * Holds an int bit set that subclasses change with add, remove or set and query with hasFlags.
 */
package com.selsavex.zixun;

public abstract class BitFlags {
  public int flags;

  public final void addFlags(int flag) {
    this.flags |= flag;
  }

  public void reset() {
    flags = 0;
  }

  public final void removeFlags(int flag) {
    this.flags &= ~flag;
  }

  /**
   * True only when every requested bit is set: flags 5 with query 4 gives 5&4=4, true, but query 6
   * gives 4, not 6, so false.
   */
  public final boolean hasFlags(int flags) {
    return (this.flags & flags) == flags;
  }

  public final boolean hasSignFlag() {
    return hasFlags(Integer.MIN_VALUE);
  }

  public final boolean isLocked() {
    return hasFlags(4);
  }

  public final boolean isEnabled() {
    return hasFlags(1);
  }

  public final void setFlags(int flags) {
    this.flags = flags;
  }
}
