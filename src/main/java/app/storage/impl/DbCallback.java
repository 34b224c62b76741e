package app.storage.impl;

import android.database.sqlite.SQLiteDatabase;

/** Lifecycle of a plain database. */
public interface DbCallback {

    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
