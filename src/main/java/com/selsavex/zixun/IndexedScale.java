/*
 * Immutable pair of an index and a scale, with equality based on both values. It can be used as a
 * map key.
 */
package com.selsavex.zixun;

/**
 * 带索引的缩放值
 */
public final class IndexedScale {

  /**
   * 缩放值
   */
  public final float scale;

  /**
   * 索引
   */
  public final int index;

  public IndexedScale(int index, float scale) {
    this.index = index;
    this.scale = scale;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    IndexedScale other = (IndexedScale) obj;
    // Float.compare counts NaN as equal to itself and tells 0.0f apart from -0.0f. This matches
    // floatToIntBits in hashCode.
    return index == other.index && Float.compare(other.scale, scale) == 0;
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + index;
    result = 31 * result + Float.floatToIntBits(scale);
    return result;
  }
}
