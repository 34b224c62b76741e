package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.util.PermissionUtil2;

/**
 * A see-through screen that asks for the game ads' permissions and tells the waiting caller when
 * they are granted; it closes either way.
 */
public class PermissionRequestActivity extends Activity {
    public static PermissionCallback pendingCallback;

    public static void startPermissionRequest(Context context, PermissionCallback callback, int requestType) {
        pendingCallback = callback;
        Intent intent = new Intent(context, PermissionRequestActivity.class);
        intent.putExtra("request_type", requestType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(PermissionUtil2.PERMISSIONS, getIntent().getIntExtra("request_type", 1));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int r : grantResults) {
            granted &= r == PackageManager.PERMISSION_GRANTED;
        }
        PermissionCallback callback = pendingCallback;
        pendingCallback = null;
        if (granted && callback != null) {
            callback.onGranted();
        }
        finish();
    }

    public interface PermissionCallback {
        void onGranted();
    }
}
