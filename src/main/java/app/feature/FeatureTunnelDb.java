/*
 * Stores feature-report records in a local database registered through the preference service, and
 * turns each record into and out of a row of fea_tunnel_tb. Callers get the shared instance from
 * getInstance, and the holder class builds it on first use. Writes match rows by feature id and,
 * unless a force or ignore flag is set, also by record time. updateRecord and deleteWhere first
 * call queryRecords with a limit of one, so they touch the table only when a matching row exists.
 * applyBatch turns a list of records into a single batch of insert, update or delete operations.
 */
package app.feature;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.tencent.wcdb.database.SQLiteDatabase;

import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.storage.DbListener;
import app.api.sdk.service.storage.DbProvider;
import app.api.sdk.service.storage.PrefsProvider;

import java.util.ArrayList;

/**
 * Stores records in table fea_tunnel_tb, with one-letter columns a to i mapping in field order
 * from featureId to retryCount.
 */
public class FeatureTunnelDb {

    /**
     * Fields default to zero or the empty string, so an unfilled record still maps to non-null
     * column values.
     */
    public static class TunnelRecord {
        public int featureId = 0;
        public int recordTime = 0;
        public int count = 0;
        public String intValues = "";
        public String strValues = "";
        public int reportType = 0;
        public int reportTime = 0;
        public int timeout = 0;
        public int retryCount = 0;

        @Override
        public String toString() {
            return "";
        }
    }

    public static class DbHolder {
        /**
         * The JVM's class initialization creates this once and only when DbHolder is first used,
         * without explicit locking.
         */
        public final static FeatureTunnelDb INSTANCE = new FeatureTunnelDb();

        public static FeatureTunnelDb get() {
            return INSTANCE;
        }
    }

    public DbProvider db = null;

    public FeatureTunnelDb() {
        PrefsProvider store = ServiceLocator.getService(PrefsProvider.class);
        // Registers the database under the name "FeatureDB", which the next line uses to fetch the
        // provider; version 2 and SchemaCallback control how the table is created or rebuilt.
        store.registerDb(true, "FeatureDB", "fea_tunnel_en.db", 2, SchemaCallback.callback);
        db = store.getProvider("FeatureDB");
    }

    public final ContentValues toContentValues(TunnelRecord record) {
        // A null record yields null values instead of an exception.
        if (null == record) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put("a", record.featureId);
        values.put("b", record.recordTime);
        values.put("c", record.count);
        values.put("d", record.intValues);
        values.put("e", record.strValues);
        values.put("f", record.reportType);
        values.put("g", record.reportTime);
        values.put("h", record.timeout);
        values.put("i", record.retryCount);
        return values;
    }

    public boolean insert(TunnelRecord record) {
        ContentValues values = toContentValues(record);
        long ret = db.insert("fea_tunnel_tb", values);
        // Success means the provider returned a positive row id.
        return (ret > 0 ? true : false);
    }

    /**
     * With force set, every row for the feature is deleted, whatever its record time. Otherwise the
     * record time must match too.
     */
    public boolean deleteRecord(TunnelRecord record, boolean force) {
        // The clause is built by concatenating ints, e.g. featureId 12 and recordTime 3600 give
        // "a=12 AND b=3600".
        String where = "a=" + record.featureId;
        if (!force) {
            where += (" AND b=" + record.recordTime);
        }
        return deleteWhere(where);
    }

    public static FeatureTunnelDb getInstance() {
        return DbHolder.get();
    }

    public boolean updateRecord(TunnelRecord record, boolean force) {
        String where = "a=" + record.featureId;
        if (!force) {
            where += (" AND b=" + record.recordTime);
        }
        boolean ret = false;
        final int limit = 1;
        // Checks that a matching row exists; a null result means no match, so the update is
        // skipped and false is returned.
        ArrayList<TunnelRecord> dbrec = queryRecords(where, limit);
        if (null != dbrec) {
            ContentValues values = toContentValues(record);
            // The limit applies only to the check above, so this updates every row matching the
            // clause; with force set, all rows of the feature get the same values.
            int count = db.update("fea_tunnel_tb", values, where, null);
            ret = (count > 0 ? true : false);
        }
        return ret;
    }

    public boolean deleteWhere(String where) {
        boolean ret = false;
        final int limit = 1;
        // When no row matches, the delete is skipped and false is returned.
        ArrayList<TunnelRecord> dbrec = queryRecords(where, limit);
        if (null != dbrec) {
            int count = db.delete("fea_tunnel_tb", where, null);
            ret = (count > 0 ? true : false);
        }
        return ret;
    }

    // type: 1 insert, 2 update, 3 delete
    public boolean applyBatch(int type, ArrayList<TunnelRecord> recs, boolean ignoreScene) {
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (TunnelRecord record : recs) {
            // The clause is used only by update and delete; inserts ignore it.
            String where = "a=" + record.featureId;
            if (!ignoreScene) {
                where += (" AND b=" + record.recordTime);
            }
            ContentProviderOperation op = null;
            // Any other type adds no operation, so the batch can be empty.
            if (type == 1) {
                Uri uri = db.getUriForInsert("fea_tunnel_tb");
                ContentValues values = toContentValues(record);
                op = ContentProviderOperation.newInsert(uri).withValues(values).
                        build();
            } else if (type == 2) {
                Uri uri = db.getUri("fea_tunnel_tb");
                ContentValues values = toContentValues(record);
                op = ContentProviderOperation.newUpdate(uri).withValues(values).
                        withSelection(where, null).build();
            } else if (type == 3) {
                Uri uri = db.getUriForDelete("fea_tunnel_tb");
                op = ContentProviderOperation.newDelete(uri).
                        withSelection(where, null).build();
            }
            if (null != op) {
                ops.add(op);
            }
        }
        // A null result array counts as failure, and the provider is closed after the batch.
        ContentProviderResult[] results = db.applyBatch(ops);
        db.close();
        return (results != null);
    }

    /**
     * Returns null when the cursor is null or empty. A limit of zero or less reads all rows. If an
     * exception occurs partway through, it is logged and the rows read so far are returned.
     */
    public ArrayList<TunnelRecord> queryRecords(String where, int limit) {
        ArrayList<TunnelRecord> dbrecs = null;
        Cursor cursor = null;
        try {
            // A null projection returns all columns, so getColumnIndex can find each of a to i.
            cursor = db.query("fea_tunnel_tb", null, where, null, null);
            if (null != cursor && cursor.getCount() > 0) {
                dbrecs = new ArrayList<TunnelRecord>();
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    TunnelRecord rec = new TunnelRecord();
                    rec.featureId = cursor.getInt(cursor.getColumnIndex("a"));
                    rec.recordTime = cursor.getInt(cursor.getColumnIndex("b"));
                    rec.count = cursor.getInt(cursor.getColumnIndex("c"));
                    rec.intValues = cursor.getString(cursor.getColumnIndex("d"));
                    rec.strValues = cursor.getString(cursor.getColumnIndex("e"));
                    rec.reportType = cursor.getInt(cursor.getColumnIndex("f"));
                    rec.reportTime = cursor.getInt(cursor.getColumnIndex("g"));
                    rec.timeout = cursor.getInt(cursor.getColumnIndex("h"));
                    rec.retryCount = cursor.getInt(cursor.getColumnIndex("i"));
                    dbrecs.add(rec);
                    // With limit 1, the loop stops after the first row it adds.
                    if (limit > 0 && dbrecs.size() >= limit) {
                        break;
                    }
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            FeatureLog.logError("FeatureTunnelDB", e.getMessage());
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                FeatureLog.logError("FeatureTunnelDB", e.getMessage());
            }
        }
        return dbrecs;
    }

    public static class SchemaCallback {

        /**
         * The autoincrement key aid is not mapped into TunnelRecord, so rows are matched only
         * through columns a and b.
         */
        private static final String CREATE_TABLE =
                "CREATE TABLE IF NOT EXISTS fea_tunnel_tb (aid INTEGER PRIMARY KEY AUTOINCREMENT"
                        + ",a INTEGER"
                        + ",b INTEGER"
                        + ",c INTEGER"
                        + ",d TEXT"
                        + ",e TEXT"
                        + ",f INTEGER"
                        + ",g INTEGER"
                        + ",h INTEGER"
                        + ",i INTEGER"
                        + ")";

        public static final DbListener callback = new DbListener() {
            @Override
            public void onCreate(Object db) {
                ((SQLiteDatabase) db).execSQL(CREATE_TABLE);
            }

            @Override
            public void onUpgrade(Object db, int oldVersion, int newVersion) {
                // An upgrade drops the table and recreates it, which discards every stored record.
                String sql = CREATE_TABLE.replace("fea_tunnel_tb", "fea_tunnel_tb");
                ((SQLiteDatabase) db).execSQL("DROP TABLE IF EXISTS fea_tunnel_tb");
                ((SQLiteDatabase) db).execSQL(sql);
            }

            @Override
            public void onDowngrade(Object db, int oldVersion, int newVersion) {
                // A downgrade also drops and recreates the table, losing its rows.
                String sql = CREATE_TABLE.replace("fea_tunnel_tb", "fea_tunnel_tb");
                ((SQLiteDatabase) db).execSQL("DROP TABLE IF EXISTS fea_tunnel_tb");
                ((SQLiteDatabase) db).execSQL(sql);
            }
        };

    }
}
