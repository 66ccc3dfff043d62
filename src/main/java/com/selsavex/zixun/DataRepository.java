/*
 * Single shared source of city lists. getCityList asks the server through the inherited getApi,
 * and getCachedCityList builds the same entity type from the CityInfo rows in the local database.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.model.city.CityListEntity;

import java.util.List;

/**
 * 城市数据：服务器的城市列表，和本地数据库里存过的城市
 */
public class DataRepository extends RemoteCallbacks {

    private static final DataRepository INSTANCE = new DataRepository();

    public static DataRepository getInstance() {
        return INSTANCE;
    }

    public Observable2<CityListEntity> getCityList() {
        return getApi().getCityList();
    }

    /** 本地没有城市时为 null */
    public Observable2<CityListEntity> getCachedCityList() {
        return Observable2.fromCallable(() -> {
            List<CityInfo> cities = DbManager.getDbHelper().query(CityInfo.class).toList();
            // Null and empty query results both give null, so callers can tell no cache from a
            // cached list.
            if (cities == null || cities.isEmpty()) {
                return null;
            }
            CityListEntity entity = new CityListEntity();
            // Marked SUCCESS so callers can handle it like a server answer.
            entity.setStatus(com.selsavex.zixun.model.BaseEntity.SUCCESS);
            entity.setCities(cities);
            return entity;
        });
    }
}
