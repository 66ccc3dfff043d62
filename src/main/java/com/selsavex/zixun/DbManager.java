/*
 * Creates and holds a static SQLite ORM helper for the app database, with two model classes;
 * getDbHelper builds it from the application instance on first use. Each DbManager constructor
 * call replaces the static helper, so calling initDatabase again swaps in a new one.
 */
package com.selsavex.zixun;

import android.content.Context;

import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.model.city.LastUsedCityInfo;

import info.breezes.orm.SimpleOrmSQLiteHelper;

public class DbManager {
    public static DbManager instance;
    public static SimpleOrmSQLiteHelper dbHelper;

    public DbManager(Context context) {
        String dbName = "zxtt.db";
        int dbVersion = 5;
        final Class<?>[] models = new Class<?>[]{CityInfo.class, LastUsedCityInfo.class};
        //获取数据库
        dbHelper = new SimpleOrmSQLiteHelper(context, dbName, dbVersion, models);
        dbHelper.getCurrentDatabase(true).close();
    }

    public static SimpleOrmSQLiteHelper getDbHelper() {
        if (instance != null) {
            return dbHelper;
        } else {
            initDatabase(MyApp.getInstance());
            return dbHelper;
        }
    }

    public static void initDatabase(Context context) {
        instance = new DbManager(context);
    }
}
