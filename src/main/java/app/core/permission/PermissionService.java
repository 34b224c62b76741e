/*
 * Holds one PermissionCallback per request code and answers the system's permission result for
 * that code. onRequestPermissionsResult converts each granted or denied status and each permission
 * name into the numeric values the callback expects. It then calls the callback registered under
 * the request code and removes it, so a registered callback fires at most once. An entry must
 * already be in callbacks before the system result arrives, or the converted results are dropped.
 */
package app.core.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import app.core.Logger;
import app.api.sdk.service.permission.PermissionCallback;

public class PermissionService {

    public static PermissionService instance = null;

    public static String reqIndexKey = "req_index";

    public static String reqPermissionsKey = "req_permissions";

    /**
     * Keyed by request code; entries are removed once their result has been delivered.
     */
    public SparseArray<PermissionCallback> callbacks = new SparseArray<>();

    public static Object lock = new Object();

    public PermissionService() {

    }

    public static PermissionService getInstance() {
        if (null == instance) {
            synchronized (lock) {
                if (null == instance) {
                    instance = new PermissionService();
                }
            }
        }
        return instance;
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.log("PermissionService", "onCallbackFromSystem");
        // A null or empty permission list returns early, leaving any callback for this request
        // code still registered.
        if (null == permissions || permissions.length <= 0) {
            return;
        }
        int[] retPermissions = new int[permissions.length];
        int[] retGrantResults = new int[grantResults.length];
        // translate system results (0 granted, -1 denied) and permission names to the numeric ids used by the callback
        for (int i = 0; i < permissions.length; ++i) {
            // Only PERMISSION_GRANTED becomes 0; every other status becomes -1.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                retGrantResults[i] = 0;
            } else {
                retGrantResults[i] = -1;
            }
            // Names match case-insensitively, and a name matching none of the checks keeps the
            // array's default of 0. For example, {CAMERA, READ_SMS} with results {GRANTED, DENIED}
            // yields ids {29, 14} and results {0, -1}.
            if (0 == permissions[i].compareToIgnoreCase(Manifest.permission.READ_PHONE_STATE)) {
                retPermissions[i] = 1;
            }
            if (0 == permissions[i].compareToIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                retPermissions[i] = 2;
            }

            if(0 == permissions[i].compareToIgnoreCase(Manifest.permission.CALL_PHONE)) {
                retPermissions[i] = 10;
            }
            if(0 == permissions[i].compareToIgnoreCase(Manifest.permission.READ_CALL_LOG)) {
                retPermissions[i] = 11;
            }
            if(0 == permissions[i].compareToIgnoreCase(Manifest.permission.WRITE_CALL_LOG)) {
                retPermissions[i] = 12;
            }

            if(0 == permissions[i].compareToIgnoreCase(Manifest.permission.READ_SMS)) {
                retPermissions[i] = 14;
            }

            if(0 == permissions[i].compareToIgnoreCase(Manifest.permission.SEND_SMS)) {
                retPermissions[i] = 16;
            }

            if(0 == permissions[i].compareToIgnoreCase(Manifest.permission.READ_CONTACTS)) {
                retPermissions[i] = 21;
            }
            if (0 == permissions[i].compareToIgnoreCase(Manifest.permission.WRITE_CONTACTS)) {
                retPermissions[i] = 22;
            }

            if(0 == permissions[i].compareToIgnoreCase(Manifest.permission.ACCESS_FINE_LOCATION)) {
                retPermissions[i] = 24;
            }

            if(0 == permissions[i].compareToIgnoreCase(Manifest.permission.READ_CALENDAR)) {
                retPermissions[i] = 27;
            }
            if(0 == permissions[i].compareToIgnoreCase(Manifest.permission.WRITE_CALENDAR)) {
                retPermissions[i] = 28;
            }
            if(0 == permissions[i].compareToIgnoreCase(Manifest.permission.CAMERA)) {
                retPermissions[i] = 29;
            }
        }
        // The callback is called before it is removed, so it sees the converted arrays exactly
        // once.
        if (null != callbacks.get(requestCode)) {
            callbacks.get(requestCode).onResult(retPermissions, retGrantResults);
            callbacks.remove(requestCode);
        }
    }
}
