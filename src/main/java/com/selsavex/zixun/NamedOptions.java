package com.selsavex.zixun;

import java.util.Collections;
import java.util.List;

/**
 * Abstract class for options that consist of a name, list of strings (items) and enabled flag
 */
public abstract class NamedOptions implements Filterable<NamedOptions> {

  public final String name;
  public final List<String> items;
  public final boolean enabled;

  /**
   * The list is wrapped, not copied, so changes the caller makes to the original list still show
   * through items.
   */
  public NamedOptions(String name, List<String> items, boolean enabled) {
    this.name = name;
    this.items = Collections.unmodifiableList(items);
    this.enabled = enabled;
  }

}
