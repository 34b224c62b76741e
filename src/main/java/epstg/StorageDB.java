package epstg;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;

import app.storage.impl.DbCallback;
import app.storage.impl.PrefsFactory;
import app.storage.impl.SqlProvider;

/**
 * A database file of the storage layer. Its uris are content://&lt;file&gt;/&lt;table&gt;, and a batch of
 * operations on them runs in one transaction.
 */
public class StorageDB implements SqlProvider {
    protected final String name;
    private final SQLiteOpenHelper helper;

    public StorageDB(String name, int version, final DbCallback callback) {
        this.name = name;
        Context context = PrefsFactory.getInstance().context;
        helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                StorageDB.this.onCreate(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                StorageDB.this.onUpgrade(db, oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                StorageDB.this.onDowngrade(db, oldVersion, newVersion);
            }
        };
        this.callback = callback;
    }

    private final DbCallback callback;

    protected void onCreate(SQLiteDatabase db) {
        if (callback != null) callback.onCreate(db);
    }

    protected void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (callback != null) callback.onUpgrade(db, oldVersion, newVersion);
    }

    protected void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (callback != null) callback.onDowngrade(db, oldVersion, newVersion);
    }

    protected SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    @Override
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db().update(table, values, whereClause, whereArgs);
    }

    @Override
    public Cursor query(String table, String[] columns, String where, String[] whereArgs, String orderBy) {
        return db().query(table, columns, where, whereArgs, null, null, orderBy);
    }

    @Override
    public long insert(String table, ContentValues values) {
        return db().insert(table, null, values);
    }

    @Override
    public Uri getUri(String table) {
        return Uri.parse("content://" + name + "/" + table);
    }

    @Override
    public int delete(String table, String whereClause, String[] whereArgs) {
        return db().delete(table, whereClause, whereArgs);
    }

    @Override
    public void execSQL(String sql) {
        db().execSQL(sql);
    }

    /** The file stays usable: the next call opens it again. */
    @Override
    public void close() {
        helper.close();
    }

    @Override
    public Uri getUriForDelete(String table) {
        return getUri(table);
    }

    @Override
    public Uri getUriForInsert(String table) {
        return getUri(table);
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> list) {
        ContentProvider local = new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                return StorageDB.this.query(uri.getLastPathSegment(), projection, selection, selectionArgs, sortOrder);
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                long id = StorageDB.this.insert(uri.getLastPathSegment(), values);
                return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
            }

            @Override
            public int delete(Uri uri, String selection, String[] selectionArgs) {
                return StorageDB.this.delete(uri.getLastPathSegment(), selection, selectionArgs);
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                return StorageDB.this.update(uri.getLastPathSegment(), values, selection, selectionArgs);
            }
        };
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            ContentProviderResult[] results = new ContentProviderResult[list.size()];
            for (int i = 0; i < list.size(); i++) {
                results[i] = list.get(i).apply(local, results, i);
            }
            db.setTransactionSuccessful();
            return results;
        } catch (Exception e) {
            return null;
        } finally {
            db.endTransaction();
        }
    }
}
