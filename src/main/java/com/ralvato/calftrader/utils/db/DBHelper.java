/*
 * Opens the app's SQLite database and creates its single message table when the database is first
 * created.
 */
package com.ralvato.calftrader.utils.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 描述：数据库帮助类
 */
public class DBHelper extends SQLiteOpenHelper {

    public DBHelper(Context context) {
        // Version 1 is passed to SQLiteOpenHelper, which calls onCreate only when no database with
        // this name exists yet.
        super(context, "xn_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TabSQL.JPUSH_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
