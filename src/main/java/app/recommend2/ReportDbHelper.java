/*
 * Supplies the schema for ep_recommend_report. The table has no key column, so the same report
 * context may appear in many rows. A version change in either direction drops the table,
 * discarding reports not yet taken.
 */
package app.recommend2;

import android.util.Log;

import app.api.sdk.service.storage.DbProvider;

public class ReportDbHelper extends RecommendDbConfig {


    @Override
    public void onUpgrade(DbProvider db, int oldVersion, int newVersion) {
        String sql = "DROP TABLE IF EXISTS ep_recommend_report";
        db.execSQL(sql);
        db.execSQL("create table if not exists ep_recommend_report(reportContext string, data blob)");
    }

    @Override
    public void onDowngrade(DbProvider db, int oldVersion, int newVersion) {
        this.onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onCreate(DbProvider db) {
        String sql = "create table if not exists ep_recommend_report(reportContext string, data blob)";
        Log.i("ReportDBTest","sql="+sql);
        db.execSQL(sql);
    }
}
