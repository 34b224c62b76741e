package com.cmcm.cmgame.config;

import java.io.File;

import base.common.AppContextProvider;

/**
 * Where the fetched cloud config is kept on this device.
 */
public class ConfigUrlProvider {
    public static String getConfigPath() {
        return new File(AppContextProvider.getContext().getFilesDir(), "cloudcfg/config.json").getPath();
    }
}
