package app.storage.impl;

/**
 * A table set living in one provider: created, upgraded or downgraded when its version differs
 * from the one the provider last saw.
 */
public abstract class DbProviderConfig {

    /** The provider the tables live in, as the config callbacks see it. */
    public interface Callback {
        void execSQL(String sql);
    }

    public abstract String getName();

    public abstract int getVersion();

    public abstract void onCreate(Callback callback);

    public abstract void onUpgrade(Callback callback, int oldVersion, int newVersion);

    public abstract void onDowngrade(Callback callback, int oldVersion, int newVersion);
}
