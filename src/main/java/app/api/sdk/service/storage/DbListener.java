package app.api.sdk.service.storage;

/**
 * Lifecycle of a registered database. The database is android's SQLiteDatabase for a plain one and
 * com.tencent.wcdb.database.SQLiteDatabase for an encrypted one.
 */
public interface DbListener {

    void onCreate(Object db);

    void onUpgrade(Object db, int oldVersion, int newVersion);

    void onDowngrade(Object db, int oldVersion, int newVersion);
}
