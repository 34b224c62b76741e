/*
 * Base activity for the feed screens that asks for storage, phone-state and fine-location
 * permissions as soon as it is created, and reacts to the result. onCreate calls requestPerms,
 * which asks through EasyPermissions under request code 17 only when any of the three is missing.
 * onRequestPermissionsResult passes the system's answer to EasyPermissions, which then calls
 * onPermissionsDenied or onPermissionsGranted on this activity. Denials show one toast per
 * recognised permission and may open the app settings dialog. onActivityResult with request code
 * 16061 checks the whole set again. checkWaitWiFi is a separate helper for download tasks.
 */
package com.tencent.ep.feeds.feed.transfer.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tencent.ep.feeds.R;

import app.module.core.service.api.ServiceLocator;
import com.feeds.sdk.core.service.api.DislikeService;
import feeds.sdk.core.feed.api.download.DownloadTask;

import java.util.List;

import wifi.util.CollectionUtils;
import com.cmcm.cmgame.net.NetworkUtils;
import wifi.util.PreferenceUtils;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseFeedsActivity extends Activity implements EasyPermissions.PermissionCallbacks {
    /**
     * The full set checked by both requestPerms and onActivityResult, so a single missing
     * permission is enough to trigger a request or the "not allowed" toast.
     */
    public static final String[] requiredPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Returns true after showing the wait-for-WiFi dialog for the task. Returns false, with no
     * dialog, when no network is available or the stored network type is 2. Availability is
     * checked on this activity, but the dialog is shown on the passed activity.
     */
    public boolean checkWaitWiFi(Activity activity, DownloadTask task) {
        int typeStr = PreferenceUtils.getInstance().getNetworkType();
        if (NetworkUtils.isNetworkAvailable(this) && typeStr != 2) {
            CollectionUtils.showWaitWifiDialog(activity, task);
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes reach only the superclass.
        if (requestCode == 16061) {
            if (!EasyPermissions.hasPermissions(this, requiredPermissions)) {
                ServiceLocator.get(DislikeService.class).showToast(getResources().getString(R.string.tmps_perm_toast_not_allowed));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPerms();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Only answers the request made by requestPerms. Each denied permission gets its own
        // toast, so denying all three shows three toasts in a row. Unrecognised permissions
        // produce no toast.
        if (requestCode == 17 && perms != null) {
            for (String perm : perms) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(perm)) {
                    ServiceLocator.get(DislikeService.class).showToast(getResources().getString(R.string.tmps_perm_toast_need_store));
                } else if (Manifest.permission.READ_PHONE_STATE.equals(perm)) {
                    ServiceLocator.get(DislikeService.class).showToast(getResources().getString(R.string.tmps_perm_toast_need_phoneinfo));
                } else if (Manifest.permission.ACCESS_FINE_LOCATION.equals(perm)) {
                    ServiceLocator.get(DislikeService.class).showToast(getResources().getString(R.string.tmps_perm_toast_need_location));
                } else if ("android.permission.PACKAGE_USAGE_STATS".equals(perm)) {
                    ServiceLocator.get(DislikeService.class).showToast(getResources().getString(R.string.tmps_perm_toast_need_usage_stats));
                }
            }
            // Checked once after the toasts, so at most one settings dialog appears however many
            // permissions were permanently denied.
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).build().show();
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forwarding, EasyPermissions never calls onPermissionsDenied or
        // onPermissionsGranted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void requestPerms() {
        // Skipping the request when everything is granted keeps the rationale and dialog from
        // reappearing each time a subclass is created.
        if (!EasyPermissions.hasPermissions(this, requiredPermissions)) {
            EasyPermissions.requestPermissions(this, getString(R.string.tmps_perm_toast_need_perms), 17, requiredPermissions);
        }
    }
}
