/*
 * Wraps one HashMap of Integer keys to Integer values tagged statistics_map. The getter returns
 * that same map, so edits through it change this object.
 */
package com.selsavex.zixun.model.mine;

import com.selsavex.zixun.JsonFieldName;

import java.util.HashMap;

public class CollectStatisticsEntity {
    @JsonFieldName("statistics_map")
    private HashMap<Integer,Integer> statisticsMap;

    public HashMap<Integer, Integer> getStatisticsMap() {
        return statisticsMap;
    }

    public void setStatisticsMap(HashMap<Integer, Integer> statisticsMap) {
        this.statisticsMap = statisticsMap;
    }
}
