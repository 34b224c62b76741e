package app.storage.impl;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/**
 * One database of the storage layer. query takes (table, columns, where, where args, order).
 */
public interface SqlProvider extends DbProviderConfig.Callback {

    int update(String table, ContentValues values, String whereClause, String[] whereArgs);

    Cursor query(String table, String[] columns, String where, String[] whereArgs, String orderBy);

    long insert(String table, ContentValues values);

    Uri getUri(String name);

    int delete(String table, String whereClause, String[] whereArgs);

    void close();

    Uri getUriForDelete(String name);

    Uri getUriForInsert(String name);

    ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> list);
}
