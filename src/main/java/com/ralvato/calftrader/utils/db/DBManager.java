/*
 * Hands out a writable SQLite database from one shared DBHelper. The helper is rebuilt whenever
 * the application context passed in differs from the one it was made with. The method is
 * synchronized, so concurrent first calls create only one helper.
 */
package com.ralvato.calftrader.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 描述：数据库连接，全应用共用一个连接，事务与 TableManager 的读写在同一连接上
 */
public class DBManager {

    private static DBHelper helper;
    private static Context appContext;

    public static synchronized SQLiteDatabase getDBconnection(Context context) {
        Context app = context.getApplicationContext();
        // 应用重新创建（如进程重启后的新 Application）时换用新的连接
        if (helper == null || appContext != app) {
            helper = new DBHelper(app);
            appContext = app;
        }
        return helper.getWritableDatabase();
    }
}
