package com.elrodex.freewifi.module.home;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.elrodex.freewifi.R;
import com.elrodex.freewifi.base.BaseNormalActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the user agreement until it is accepted, then the permissions the app uses, then on
 * the first start the three-page guide, and then the home screen.
 */
public class SplashActivity extends BaseNormalActivity implements SplashGuideFragment.OnGuideCompleteListener {
    public static final String PREFS = "splash";
    public static final String KEY_AGREED = "agreed";
    public static final String KEY_GUIDED = "guided";
    public static final int REQ_PERMISSIONS = 1001;
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public SharedPreferences prefs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData(android.os.Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
    }

    @Override
    public void initViews() {
        super.initViews();
        if (prefs.getBoolean(KEY_AGREED, false)) {
            requestPermissions();
            return;
        }
        findViewById(R.id.splash_agreement).setVisibility(View.VISIBLE);
        findViewById(R.id.splash_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs.edit().putBoolean(KEY_AGREED, true).apply();
                findViewById(R.id.splash_agreement).setVisibility(View.GONE);
                requestPermissions();
            }
        });
    }

    public void requestPermissions() {
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            next();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQ_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_PERMISSIONS) {
            // the app runs without them too: the WiFi list then asks for what it needs
            next();
        }
    }

    public void next() {
        if (!prefs.getBoolean(KEY_GUIDED, false)) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.splash_container, new SplashGuideFragment())
                    .commitAllowingStateLoss();
        } else {
            openHome();
        }
    }

    @Override
    public void onGuideComplete() {
        prefs.edit().putBoolean(KEY_GUIDED, true).apply();
        openHome();
    }

    public void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
