package app.api.sdk.service.storage;

/**
 * A table set registered on one of the default providers; its callbacks get that provider.
 */
public interface DbConfig {

    enum EncryptType {
        DB_DEFAULT, DB_ENCRYPT_DEFAULT
    }

    EncryptType getEncryptType();

    String getDbName();

    int getDbVersion();

    void onCreate(DbProvider db);

    void onUpgrade(DbProvider db, int oldVersion, int newVersion);

    void onDowngrade(DbProvider db, int oldVersion, int newVersion);
}
