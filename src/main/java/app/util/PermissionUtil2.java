package app.util;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether the app holds the permissions the game ads need (phone state and storage).
 */
public class PermissionUtil2 {
    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean isGranted() {
        for (String p : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(ContextUtils.getContext(), p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
