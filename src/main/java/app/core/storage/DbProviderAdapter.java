/*
 * Exposes a SqlProvider through the DbProvider interface by passing each call and its arguments
 * straight through and returning the provider's result unchanged. The constructor takes the
 * provider as given. Every method dereferences it, so a null provider throws NullPointerException
 * on the first call.
 */
package app.core.storage;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

import app.api.sdk.service.storage.DbProvider;
import app.storage.impl.SqlProvider;

public class DbProviderAdapter implements DbProvider {

    public SqlProvider provider = null;

    public DbProviderAdapter(SqlProvider provider) {
        this.provider = provider;
    }
    @Override
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return provider.update(table, values, whereClause, whereArgs);
    }

    @Override
    public Cursor query(String raw, String[] selectionArgs,
                        String orderBy, String[] table, String groupby) {
        // Arguments are forwarded in the same order the interface declares them, including table
        // coming after orderBy.
        return provider.query(raw, selectionArgs, orderBy, table, groupby);
    }

    @Override
    public long insert(String table, ContentValues values) {
        return provider.insert(table, values);
    }

    @Override
    public Uri getUri(String name) {
        return provider.getUri(name);
    }

    @Override
    public  int     delete(String table, String whereClause, String[] whereArgs) {
        return provider.delete(table, whereClause, whereArgs);
    }

    @Override
    public void execSQL(String sql) {
        provider.execSQL(sql);
    }

    @Override
    public void close() {
        provider.close();
    }

    @Override
    public Uri getUriForDelete(String name) {
        return provider.getUriForDelete(name);
    }

    @Override
    public Uri getUriForInsert(String name) {
        return provider.getUriForInsert(name);
    }

    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> list) {
        return provider.applyBatch(list);
    }
}
