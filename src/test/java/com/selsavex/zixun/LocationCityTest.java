/*
 * Checks that the IP location lookup resolves to a city with its name, pinyin and latitude, and
 * stores it as the LBS city. It also checks that saving a city twice keeps one row in the
 * LastUsedCityInfo table, with the pinyin and the first source kept in preferences.
 */
package com.selsavex.zixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.model.city.LastUsedCityInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LocationCityTest extends BackendTest {

    @Test
    public void theIpLocationResolvesToTheNearestCity() throws Exception {
        List<CityInfo> located = new ArrayList<>();
        // The result arrives through the callback into the list, which waitFor polls until a city
        // is there.
        LocationHelper.getInstance().fetchIpLocation(located::add);
        waitFor(() -> !located.isEmpty());

        assertEquals("杭州", located.get(0).getCityName());
        assertEquals("hangzhou", located.get(0).getPinyin());
        // The latitude is compared within 1e-6.
        assertEquals(30.27, LocationHelper.getInstance().getLatitude(), 1e-6);
        assertEquals("杭州", CityStorage.getLbsCityName());
    }

    @Test
    public void savingACityAgainUpdatesItsRowAndKeepsTheSource() {
        CityInfo city = new CityInfo();
        city.setCityName("北京");
        city.setPinyin("beijing");
        // The city is saved first with source "GPS" and then again without a source; one row must
        // remain and CITY_SOURCE must stay "GPS".
        CityStorage.saveCityWithSource(city, "GPS");
        CityStorage.saveCity(city);

        List<LastUsedCityInfo> rows = DbManager.getDbHelper().query(LastUsedCityInfo.class).toList();
        assertEquals(1, rows.size());
        assertNotNull(DbManager.getDbHelper().query(LastUsedCityInfo.class).where("pinyin", "beijing", "=").first());
        assertEquals("beijing", AppPrefs.getCityPinyin());
        assertEquals("GPS", AppPrefs.getDecryptedPref("CITY_SOURCE"));
    }
}
