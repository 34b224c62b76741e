/*
 * Persists pending reports by storing each one, Java-serialized, in the ep_recommend_report table.
 * add writes a report, and takeAll drains the table: it reads every row, rebuilds the reports and
 * then deletes all rows. database stays null until reopen has run. While it is null, add does
 * nothing and takeAll returns an empty list.
 */
package app.recommend2;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Pair;

import androidx.annotation.VisibleForTesting;

import app.module.core.service.api.ServiceLocator;
import app.api.sdk.service.storage.DbProvider;
import app.api.sdk.service.storage.PrefsProvider;

import java.util.ArrayList;
import java.util.List;

public class ReportCacheDb {
    public DbProvider database;

    public synchronized void add(ReportScheduler.PendingReport item) {
        if (database == null)
            return;
        insert(item);
    }

    public synchronized List<ReportScheduler.PendingReport> takeAll() {
        if (database == null)
            return new ArrayList<>();

        // queryAll returns null only when the cursor is null, and an empty list is used in its
        // place so callers never see null.
        List<ReportScheduler.PendingReport> amList = queryAll();
        if (amList == null)
            amList = new ArrayList<>();
        return amList;
    }

    public final List<ReportScheduler.PendingReport> queryAll() {
        Cursor result = database.query("ep_recommend_report", null, null, null, null);
        if (result == null)
            return null;
        List<ReportScheduler.PendingReport> list = new ArrayList<>();
        while (result.moveToNext()) {
            byte[] data = result.getBlob(result.getColumnIndex("data"));
            // Rows that fail to deserialize are skipped, and because the table is cleared
            // afterwards they are gone for good.
            ReportScheduler.PendingReport item = (ReportScheduler.PendingReport) SerializationUtil.deserialize(data);
            if (item != null)
                list.add(item);
        }
        result.close();
        // Clearing right after reading means each stored report is returned by at most one takeAll
        // call.
        clearTable();
        return list;
    }

    public void clearTable() {
        String sql = "delete from ep_recommend_report";
        database.execSQL(sql);
    }

    public synchronized void reopen() {
        initDatabase();
    }


    public final synchronized void initDatabase() {
        PrefsProvider prefsProvider = ServiceLocator.get(PrefsProvider.class);
        if (prefsProvider != null) {

            List list = new ArrayList<>();

            list.add(new Pair<>(new ReportDbHelper(), 2));
            prefsProvider.registerProviders(list);
            this.database = prefsProvider.getProvider("EncryptDefaultDBProvider");
        } else
            this.database = null;
    }

    @VisibleForTesting
    public long insert(ReportScheduler.PendingReport item) {
        // A report is stored only when it carries its item, that item's report context and its
        // report; otherwise nothing is written and -1 is returned.
        if (item == null
                || item.item == null
                || item.item.itemEventReportContext == null
                || item.report == null)
            return -1;
        ContentValues contentValues = new ContentValues();
        contentValues.put("reportContext", item.item.itemEventReportContext);
        contentValues.put("data", SerializationUtil.serialize(item));
        return database.insert("ep_recommend_report", contentValues);
    }

}
