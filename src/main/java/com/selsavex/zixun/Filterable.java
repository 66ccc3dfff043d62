package com.selsavex.zixun;

/**
 * A set of options a filter can offer (NamedOptions); no members are called.
 */
public interface Filterable<T> {
}
