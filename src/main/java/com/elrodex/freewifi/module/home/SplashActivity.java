package com.elrodex.freewifi.module.home;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.elrodex.freewifi.R;
import com.elrodex.freewifi.api.bean.WeightBean;
import com.elrodex.freewifi.base.BaseNormalActivity;

import com.google.gson.reflect.TypeToken;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.stat.StatConfig;

import app.network.AdSdkHelper;
import app.network.ResourceUtil;
import app.util2.Utils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the user agreement until it is accepted, then the permissions the app uses, then on
 * the first start the three-page guide, on later starts the splash ad, and then the home screen.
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
    public boolean homeOpened;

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
            showSplashAd();
        }
    }

    /** The splash ad of the network the cloud's weights pick (1 TT, 2 GDT); the home screen once it ends or fails. */
    public void showSplashAd() {
        int adType = 0;
        try {
            String weights = StatConfig.getCustomProperty(ResourceUtil.TextKeys.hintText, ResourceUtil.TextKeys.titleText);
            adType = Utils2.WeightUtils.pickWeighted(Utils2.gson.fromJson(weights, new TypeToken<ArrayList<WeightBean>>() {
            }.getType()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (adType == 1) {
            loadTtSplash();
        } else if (adType == 2) {
            loadGdtSplash();
        } else {
            openHome();
        }
    }

    public void loadTtSplash() {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(ResourceUtil.UiStrings.settingsTitle).setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        AdSdkHelper.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                openHome();
            }

            @Override
            public void onTimeout() {
                openHome();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                ViewGroup container = findViewById(R.id.splash_container);
                container.removeAllViews();
                container.addView(ad.getSplashView());
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onAdSkip() {
                        openHome();
                    }

                    @Override
                    public void onAdTimeOver() {
                        openHome();
                    }
                });
            }
        }, 3000);
    }

    public void loadGdtSplash() {
        final TextView skip = findViewById(R.id.splash_skip);
        skip.setText(ResourceUtil.appLabel);
        new SplashAD(this, skip, ResourceUtil.UiStrings.shareText, ResourceUtil.UiStrings.logoutText, new SplashADListener() {
            @Override
            public void onADDismissed() {
                openHome();
            }

            @Override
            public void onNoAD(AdError error) {
                openHome();
            }

            @Override
            public void onADPresent() {
                skip.setVisibility(View.VISIBLE);
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                skip.setText(ResourceUtil.appLabel + " " + Math.round(millisUntilFinished / 1000f));
            }

            @Override
            public void onADExposure() {
            }
        }, 3000).fetchAndShowIn((ViewGroup) findViewById(R.id.splash_container));
    }

    @Override
    public void onGuideComplete() {
        prefs.edit().putBoolean(KEY_GUIDED, true).apply();
        openHome();
    }

    public void openHome() {
        if (homeOpened) {
            return;
        }
        homeOpened = true;
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
