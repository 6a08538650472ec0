/*
 * Holds the SQL that creates jpush_table, where every column except the autoincrement key is
 * required text.
 */
package com.ralvato.calftrader.utils.db;

/**
 * 描述：建表语句
 */
public class TabSQL {

    public static final String JPUSH_TABLE = "create table jpush_table(_id INTEGER PRIMARY KEY AUTOINCREMENT,id TEXT  NOT NULL,phone TEXT  NOT NULL,tag TEXT  NOT NULL,message TEXT  NOT NULL)";

}
