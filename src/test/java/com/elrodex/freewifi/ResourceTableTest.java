package com.elrodex.freewifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.elrodex.freewifi.base.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceTableTest {

    @Test
    public void pinnedIdResolvesThroughTheManifestsApplication() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, BaseApp.getInstance());
        // 0x7f0e0048 is app_name in the given R files (com.elrodex.freewifi and com.quarivik.wifisdkuipack)
        assertEquals(0x7f0e0048, R.string.app_name);
        assertEquals(0x7f0e0048, com.quarivik.wifisdkuipack.R.string.app_name);
        assertEquals("app_name", app.getResources().getResourceEntryName(0x7f0e0048));
        assertEquals(app.getString(R.string.app_name), BaseApp.strOfRes(0x7f0e0048));
    }
}
