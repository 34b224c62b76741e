package com.elrodex.freewifi.module.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elrodex.freewifi.R;
import com.elrodex.freewifi.module.boost.WifiBoostActivity;
import com.elrodex.freewifi.module.misc.CMGameActivity;
import com.elrodex.freewifi.module.opt.HWOptimizeActivity;
import com.elrodex.freewifi.module.setting.InAppBrowserActivity;
import com.elrodex.freewifi.module.setting.SettingActivity;
import com.elrodex.freewifi.module.speed.SpeedTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @Test
    public void profileShortcutsOpenTheirScreens() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProfileFragment profile = new ProfileFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, profile).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        View page = profile.getView();
        Object[][] shortcuts = {
                {R.id.iv_notification, SettingActivity.class}, {R.id.iv_speed_check, SpeedTestActivity.class},
                {R.id.iv_repair, CMGameActivity.class}, {R.id.iv_performance, HWOptimizeActivity.class},
                {R.id.iv_antivirus, WifiBoostActivity.class}, {R.id.btn_bill, InAppBrowserActivity.class},
                {R.id.feeds_ad_4, InAppBrowserActivity.class}};
        for (Object[] s : shortcuts) {
            page.findViewById((Integer) s[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(((Class<?>) s[1]).getSimpleName(), next);
            assertEquals(((Class<?>) s[1]).getName(), next.getComponent().getClassName());
        }
        // the settings screen shows the app and its version
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        String text = ((android.widget.TextView) settings.findViewById(R.id.setting_version)).getText().toString();
        assertEquals(settings.getString(R.string.app_name) + "  " + settings.getString(R.string.shell_version, "1.0"), text);
    }
}
