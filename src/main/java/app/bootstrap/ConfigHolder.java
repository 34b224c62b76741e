/*
 * Holds the ShareLauncher that AppServerStarter hands to FeedsApi as the video module.
 */
package app.bootstrap;

import feeds.ui.share.ShareLauncher;

public class ConfigHolder {

    public ShareLauncher settings;

    public ShareLauncher getSettings() {
        return settings;
    }
}
