package com.elrodex.freewifi.module.speed;

import com.elrodex.freewifi.R;
import com.elrodex.freewifi.base.BaseNormalActivity;
import com.elrodex.freewifi.module.home.SpeedTestFragment;

/**
 * The speed-test screen: hosts SpeedTestFragment (start button, ping, timed download, gauge).
 */
public class SpeedTestActivity extends BaseNormalActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_speed_test;
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(R.string.speed_test);
        if (getSupportFragmentManager().findFragmentById(R.id.speed_test_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.speed_test_container, new SpeedTestFragment())
                    .commit();
        }
    }
}
