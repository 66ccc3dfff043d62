/*
 * Adds name and count accessors, each with its own checked exception.
 */
package com.selsavex.zixun;

public interface StatSource extends com.baidu.mobstat.es {
    String getName() throws com.baidu.mobstat.ej;

    int getCount() throws com.baidu.mobstat.ek;
}
