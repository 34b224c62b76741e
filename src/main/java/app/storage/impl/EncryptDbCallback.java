package app.storage.impl;

import com.tencent.wcdb.database.SQLiteDatabase;

/** Lifecycle of an encrypted database. */
public interface EncryptDbCallback {

    void onCreate(SQLiteDatabase db);

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
