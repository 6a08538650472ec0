/*
 * Reads and writes the push-message table through the database from DBManager. Both queries share
 * one helper that maps each row to a Map of string values. The writes pass values as bound
 * arguments rather than placing them in the SQL text.
 */
package com.ralvato.calftrader.utils.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：推送消息表 jpush_table 的读写。每行为一个 Map，键为 id、phone、tag（"0" 未读，"1" 已读）、message
 */
public class TableManager {

    private static final String TABLE_JPUSH = "jpush_table";

    /**
     * 全部推送消息，按写入顺序
     */
    public static List<Map<String, Object>> queryAllJpush(Context context) {
        return query(context, null, null);
    }

    /**
     * 未读（tag 为 "0"）的推送消息，按写入顺序
     */
    public static List<Map<String, Object>> queryNoReadMsgJpush(Context context) {
        // Matches the stored text "0" exactly, so a tag saved in any other form is not counted as
        // unread.
        return query(context, "tag = ?", new String[]{"0"});
    }

    /**
     * 存入一条推送消息
     */
    public static void insertJpush(Context context, String id, String phone, String tag, String message) {
        DBManager.getDBconnection(context).execSQL("insert into " + TABLE_JPUSH + " (id, phone, tag, message) values (?, ?, ?, ?)",
                new Object[]{id, phone, tag, message});
    }

    /**
     * 按 id 更新一条消息的 phone、tag、message
     */
    public static void UpdateJpush(Context context, Map<String, Object> map) {
        SQLiteDatabase db = DBManager.getDBconnection(context);
        // The row is matched on the map's id. A map without an id updates nothing, since NULL
        // never equals a column value in SQL.
        db.execSQL("update " + TABLE_JPUSH + " set phone = ?, tag = ?, message = ? where id = ?",
                new Object[]{map.get("phone"), map.get("tag"), map.get("message"), map.get("id")});
    }

    /**
     * 清空推送消息（退出登录时）
     */
    public static void deleteTable(Context context) {
        // A null where clause deletes every row while keeping the table itself.
        DBManager.getDBconnection(context).delete(TABLE_JPUSH, null, null);
    }

    private static List<Map<String, Object>> query(Context context, String selection, String[] args) {
        List<Map<String, Object>> list = new ArrayList<>();
        Cursor cursor = DBManager.getDBconnection(context).query(TABLE_JPUSH,
                new String[]{"id", "phone", "tag", "message"}, selection, args, null, null, "_id asc");
        try {
            while (cursor.moveToNext()) {
                Map<String, Object> map = new HashMap<>();
                map.put("id", cursor.getString(0));
                map.put("phone", cursor.getString(1));
                map.put("tag", cursor.getString(2));
                map.put("message", cursor.getString(3));
                list.add(map);
            }
        } finally {
            // Closed in finally, so an exception while reading rows does not leave the cursor
            // open.
            cursor.close();
        }
        return list;
    }
}
