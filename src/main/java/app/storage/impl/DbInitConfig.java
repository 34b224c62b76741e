package app.storage.impl;

/**
 * The files of the two default providers, "DefaultDBProvider" and "EncryptDefaultDBProvider".
 */
public class DbInitConfig {
    public String defaultDbName = "ep_default.db";
    public String encryptDefaultDbName = "ep_encrypt_default.db";
}
