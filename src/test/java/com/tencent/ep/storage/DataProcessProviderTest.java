package com.tencent.ep.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tencent.ep.storage.api.ExtendableDataProcessProvider;

import lib.shared.core.storage.provider.impl.ProviderRegistry;

/** content://&lt;own authority&gt;/&lt;inner authority&gt;/... goes to the provider registered for the inner one. */
@RunWith(RobolectricTestRunner.class)
public class DataProcessProviderTest {

    /** Answers a query with the path it was given; keeps the values inserted. */
    public static class InnerProvider extends ContentProvider {
        ContentValues inserted;
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {"path", "where"});
            c.addRow(new Object[] {uri.toString(), s + "=" + a[0]});
            return c;
        }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues v) { inserted = v; return Uri.withAppendedPath(uri, "7"); }
        public int delete(Uri uri, String s, String[] a) { return 3; }
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void queryInsertDeleteAreRoutedToTheRegisteredProvider() {
        InnerProvider inner = new InnerProvider();
        ProviderRegistry.register("inner.db", inner);
        Robolectric.setupContentProvider(ExtendableDataProcessProvider.class, "com.elrodex.freewifi.ep.storage");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        Cursor c = resolver.query(Uri.parse("content://com.elrodex.freewifi.ep.storage/inner.db/apps"),
                null, "pkg=?", new String[] {"org.example"}, null);
        c.moveToFirst();
        assertEquals("content://inner.db/apps", c.getString(0));
        assertEquals("pkg=?=org.example", c.getString(1));

        ContentValues v = new ContentValues();
        v.put("pkg", "org.example");
        Uri back = resolver.insert(Uri.parse("content://com.elrodex.freewifi.ep.storage/inner.db/apps"), v);
        assertEquals(v, inner.inserted);
        assertEquals("content://com.elrodex.freewifi.ep.storage/inner.db/apps/7", back.toString());
        assertEquals(3, resolver.delete(Uri.parse("content://com.elrodex.freewifi.ep.storage/inner.db/apps"), null, null));

        // an authority nobody registered gets nothing
        assertNull(resolver.query(Uri.parse("content://com.elrodex.freewifi.ep.storage/other.db/apps"),
                null, null, null, null));
    }
}
