package app.feature;

import java.io.File;

import base.common.AppContextProvider;

/** Where the feature tunnel writes its analysis log. */
public class FeatureDirs {
    public static final File logDir = new File(AppContextProvider.context.getFilesDir(), "fea_log");
}
