package app.ad.support;

import com.tmsdk.module.ad.StyleAdEntity;

/**
 * Style-ad load and install callbacks; some report an app name, others a package name.
 */
public interface StyleAdListener {

    /**
     * err state
     */
    public void onErrorCode(int code);

    /**
     * Called when Ad loaded
     *
     * @param ad         ad
     * @param clickUrl   click url
     * @param adPosition int
     */
    public void onStyleAdLoaded(StyleAdEntity ad, String clickUrl, int adPosition);

    /**
     * App ad load success for return app package name
     */
    public void onAdLoaded(String packName);

    /**
     * App ad install success for return app package name
     */
    public void onAdInstalled(String appName, String packName);

    /**
     * App ad start download return app name
     */
    public void onAdStart(String appName);

    /**
     * App ad download finished return app name
     */
    public void onAdFinished(String appName);

    /**
     * App ad cancel download return app name
     */
    public void onAdCancel(String appName);
}
