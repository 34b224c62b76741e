package com.elrodex.freewifi.module.setting;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.elrodex.freewifi.R;
import com.elrodex.freewifi.base.BaseNormalActivity;

/**
 * The settings screen: the app's name and version.
 */
public class SettingActivity extends BaseNormalActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(R.string.setting);
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.setting_version)).setText(getString(R.string.app_name) + "  "
                + getString(R.string.shell_version, version == null ? "" : version));
    }
}
