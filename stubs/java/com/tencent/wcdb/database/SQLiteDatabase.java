package com.tencent.wcdb.database;

/**
 * Stand-in for the maker's encrypted SQLite library (WCDB): the database handed to the callbacks of
 * an encrypted store, here over android's SQLite without encryption.
 */
public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase db;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase db) {
        this.db = db;
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public void execSQL(String sql, Object[] bindArgs) {
        db.execSQL(sql, bindArgs);
    }
}
