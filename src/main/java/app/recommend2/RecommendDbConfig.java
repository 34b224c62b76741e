/*
 * Fixes the database name ep_recommend, version 1 and default encryption for subclasses, which
 * supply the remaining DbConfig methods.
 */
package app.recommend2;

import app.api.sdk.service.storage.DbConfig;

public abstract class RecommendDbConfig implements DbConfig {

    @Override
    public DbConfig.EncryptType getEncryptType() {
        return DbConfig.EncryptType.DB_ENCRYPT_DEFAULT;
    }

    @Override
    public String getDbName() {
        return "ep_recommend";
    }

    @Override
    public int getDbVersion() {
        return 1;
    }
}
