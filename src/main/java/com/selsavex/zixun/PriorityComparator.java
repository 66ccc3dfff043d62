/*
 * Comparator for MappingTable.Mapping entries. It puts higher priority first and breaks ties by
 * putting preferred entries first. It casts each argument.
 */
package com.selsavex.zixun;

import java.util.Comparator;

/**
 * 按优先级比较，优先级相同时首选项排前
 */
public class PriorityComparator implements Comparator {
    public PriorityComparator(MappingTable table) {}

    @Override
    public int compare(Object o1, Object o2) {
        return comparePriority((MappingTable.Mapping) o1, (MappingTable.Mapping) o2);
    }

    public int comparePriority(MappingTable.Mapping leftMapping, MappingTable.Mapping rightMapping) {
        // Subtracting left from right sorts in descending order. For example, left 5 and right 3
        // give -2, so left comes first.
        int value = rightMapping.priority - leftMapping.priority;
        // On a tie, the single preferred entry wins. If neither is preferred, value is still 0 and
        // falls through.
        if (value == 0) {
            if (leftMapping.preferred && rightMapping.preferred) {
                return 0;
            } else if (leftMapping.preferred) {
                return -1;
            } else if(rightMapping.preferred) {
                return 1;
            }
        }
        return value;
    }
}
