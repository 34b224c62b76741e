/*
 * Supplies the schema for ep_recommend_info: one row per cache key, with an expiry and an encoded
 * blob. Upgrading or downgrading drops the table and recreates it empty, so cached rows do not
 * survive a version change.
 */
package app.recommend2;

import app.api.sdk.service.storage.DbProvider;

/**
 * 数据库信息
 */
public class RecommendInfoDbHelper extends RecommendDbConfig {

    @Override
    public void onUpgrade(DbProvider db, int oldVersion, int newVersion) {
        String sql = "DROP TABLE IF EXISTS ep_recommend_info";
        db.execSQL(sql);
        db.execSQL("create table if not exists ep_recommend_info(_cidInfo string primary key, expire long, data blob)");
    }

    @Override
    public void onDowngrade(DbProvider db, int oldVersion, int newVersion) {
        this.onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onCreate(DbProvider db) {
        String sql = "create table if not exists ep_recommend_info(_cidInfo string primary key, expire long, data blob)";
        db.execSQL(sql);
    }

}
