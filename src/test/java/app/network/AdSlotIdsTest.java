package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.elrodex.freewifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad slot ids the code reads through ResourceUtil's numeric ids, and the ad SDK the app starts. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotIdsTest {

    @Test
    public void resourceUtilReadsTheSlotIdsAndConfigKeysOfTheAdNetworks() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(R.string.TT_APPID), ResourceUtil.UiStrings.menuTitle);
        assertEquals(app.getString(R.string.TT_REWARD_VIDEO), ResourceUtil.UiStrings.aboutTitle);
        assertEquals(app.getString(R.string.TT_NATIVE_EXPRESS), ResourceUtil.UiStrings.feedbackTitle);
        assertEquals(app.getString(R.string.GDT_APPID), ResourceUtil.UiStrings.shareText);
        assertEquals(app.getString(R.string.GDT_REWARD_VIDEO), ResourceUtil.UiStrings.loginText);
        assertEquals(app.getString(R.string.TUIA_IAD), ResourceUtil.UiStrings.okText);
        assertEquals(app.getResources().getInteger(R.integer.TUIA_SLOT_ID), ResourceUtil.UiStrings.pageCode);
        assertEquals(app.getString(R.string.MTA_ADR_REWARD_VIDEO), ResourceUtil.TextKeys.infoText);
        assertEquals(app.getString(R.string.MTA_ADR_REWARD_VIDEO_DEFAULT_VALUE), ResourceUtil.TextKeys.noticeText);
        assertEquals(app.getString(R.string.MTA_ADW_BANNER_DEFAULT_VALUE), ResourceUtil.TextKeys.cancelText);
    }

    @Test
    public void theAppStartsTheTtSdkWithItsAppIdSoScreensCanCreateAdLoaders() {
        TTAdNative loader = AdSdkHelper.getAdManager().createAdNative(RuntimeEnvironment.getApplication());
        assertNotNull(loader);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name), ResourceUtil.AppLabels.appNameText);
    }
}
