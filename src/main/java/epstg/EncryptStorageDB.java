package epstg;

import android.database.sqlite.SQLiteDatabase;

import app.storage.impl.EncryptDbCallback;

/**
 * An encrypted database file of the storage layer; its callbacks get the encrypted library's
 * database type.
 */
public class EncryptStorageDB extends StorageDB {
    private final EncryptDbCallback encryptCallback;

    public EncryptStorageDB(String name, int version, EncryptDbCallback callback) {
        super(name, version, null);
        this.encryptCallback = callback;
    }

    @Override
    protected void onCreate(SQLiteDatabase db) {
        if (encryptCallback != null) encryptCallback.onCreate(new com.tencent.wcdb.database.SQLiteDatabase(db));
    }

    @Override
    protected void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (encryptCallback != null) encryptCallback.onUpgrade(new com.tencent.wcdb.database.SQLiteDatabase(db), oldVersion, newVersion);
    }

    @Override
    protected void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (encryptCallback != null) encryptCallback.onDowngrade(new com.tencent.wcdb.database.SQLiteDatabase(db), oldVersion, newVersion);
    }
}
