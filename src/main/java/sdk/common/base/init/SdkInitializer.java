package sdk.common.base.init;

import android.content.Context;

import app.bootstrap.CoreStarter;

/** The EP SDK's base init: the shared services it stands on are those of the app's start. */
public class SdkInitializer {
    public static void init(Context context) {
        CoreStarter.start(context);
    }
}
