/*
 * Only declares the Mapping record; no comparison code lives in this class.
 */
package com.selsavex.zixun;

/**
 * A table of mappings, each with a priority; a preferred mapping wins a tie.
 */
public class MappingTable {

    public static class Mapping {
        public int priority;
        public boolean preferred;
    }
}
