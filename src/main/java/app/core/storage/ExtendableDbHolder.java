/*
 * Wraps a DbListener into the storage library's database object, building either a plain
 * ExtendableDB or an ExtendableEncryptDB depending on the flag. The other field stays null. Both
 * callback adapters forward onCreate, onUpgrade and onDowngrade to the same listener with their
 * arguments unchanged. The encrypted path hands over WCDB's SQLiteDatabase and the plain path
 * hands over Android's, so the listener receives different database types depending on the flag.
 */
package app.core.storage;

import com.tencent.ep.storage.api.ExtendableDB;
import com.tencent.ep.storage.api.ExtendableEncryptDB;
import com.tencent.wcdb.database.SQLiteDatabase;

import app.api.sdk.service.storage.DbListener;
import app.storage.impl.DbCallback;
import app.storage.impl.EncryptDbCallback;

public class ExtendableDbHolder {
    public ExtendableDB db = null;

    public ExtendableEncryptDB encryptedDb = null;

    /**
     * The listener is captured by both anonymous callbacks and is only called when the library
     * invokes them.
     */
    public ExtendableDbHolder(boolean isEncrypt, String name, int version, final DbListener listener) {
        if (isEncrypt) {
            encryptedDb = new ExtendableEncryptDB(name, version, new EncryptDbCallback() {
                @Override
                public void onCreate(SQLiteDatabase sqLiteDatabase) {
                    listener.onCreate(sqLiteDatabase);
                }

                @Override
                public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
                    listener.onUpgrade(sqLiteDatabase, oldVersion, newVersion);
                }

                @Override
                public void onDowngrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
                    listener.onDowngrade(sqLiteDatabase, oldVersion, newVersion);
                }
            });
        } else {
            db = new ExtendableDB(name, version, new DbCallback() {
                @Override
                public void onCreate(android.database.sqlite.SQLiteDatabase sqLiteDatabase) {
                    listener.onCreate(sqLiteDatabase);
                }

                @Override
                public void onUpgrade(android.database.sqlite.SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
                    listener.onUpgrade(sqLiteDatabase, oldVersion, newVersion);
                }

                @Override
                public void onDowngrade(android.database.sqlite.SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
                    listener.onDowngrade(sqLiteDatabase, oldVersion, newVersion);
                }
            });
        }
    }

    /**
     * Null when the holder was built with isEncrypt true.
     */
    public ExtendableDB getDb() {
        return this.db;
    }

    /**
     * Null when the holder was built with isEncrypt false.
     */
    public ExtendableEncryptDB getEncryptedDb() {
        return this.encryptedDb;
    }
}
