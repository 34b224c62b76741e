package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cmcm.cmgame.config.ConfigStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefUtilTest {

    @Before
    public void loadCloudConfig() throws Exception {
        // two items for the game section: the higher priority one wins
        ConfigStore.getInstance().parse(new JSONObject("{\"data\":["
                + "{\"func_type\":1,\"section\":\"\",\"priority\":1,\"key_value\":{\"rv_ad_p\":\"30\",\"fpack\":true,\"all_use_x5\":\"maybe\"}},"
                + "{\"func_type\":1,\"section\":\"g7\",\"priority\":1,\"key_value\":{\"dailydelay\":9}},"
                + "{\"func_type\":1,\"section\":\"g7\",\"priority\":5,\"key_value\":{\"dailydelay\":3,\"show_native_banner\":0}}]}"));
    }

    @Test
    public void cloudSettingsAreReadWithTypedDefaults() {
        assertEquals(Integer.valueOf(30), PrefUtil.getValue("", "rv_ad_p", 0, Integer.class));
        assertTrue(PrefUtil.getValue("", "fpack", false, boolean.class));
        assertEquals(3, (int) PrefUtil.getValue("g7", "dailydelay", 1, int.class));
        assertEquals(0, (int) PrefUtil.get("g7", "show_native_banner", 1, int.class));
        // missing key, missing section and a value that is no boolean keep the default
        assertEquals(2, (int) PrefUtil.getValue("g7", "firstinteractiondelay", 2, int.class));
        assertEquals(1, (int) PrefUtil.get("g8", "show_native_banner", 1, int.class));
        assertTrue(PrefUtil.getValue("", "all_use_x5", true, boolean.class));
    }

    @Test
    public void interstitialWaitsForTheFirstAndDailyDelays() {
        assertFalse(PrefUtil.shouldShowInteractionAd("g7", 2, 1));
        assertTrue(PrefUtil.shouldShowInteractionAd("g7", 2, 1));
        // another game counts on its own; a daily delay of 3 holds back the first two of the day
        assertFalse(PrefUtil.shouldShowInteractionAd("g9", 1, 3));
        assertFalse(PrefUtil.shouldShowInteractionAd("g9", 1, 3));
        assertTrue(PrefUtil.shouldShowInteractionAd("g9", 1, 3));
        assertTrue(PrefUtil.isToday(System.currentTimeMillis()));
        assertFalse(PrefUtil.isToday(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L));
    }
}
