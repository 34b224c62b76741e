/*
 * Relays a runtime permission request. It reads a request index and a permission list from the
 * launching intent and asks the system for those permissions. It then hands the result, tagged
 * with that index, back to PermissionService and finishes.
 */
package com.tencent.ep.adaptimpl.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.ep.adaptimpl.R;

import app.core.permission.PermissionService;

/**
 * Transparent relay: requests runtime permissions and hands results back to PermissionService,
 * then finishes.
 */
public class PermissionActivity extends Activity {
    /**
     * Caller's request index from the intent, 0 if absent; passed back to PermissionService in
     * place of the system request code.
     */
    public int requestCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        Intent intent = this.getIntent();
        if (intent != null) {
            requestCode = intent.getIntExtra(PermissionService.reqIndexKey, 0);
            String[] permissions = intent.getStringArrayExtra(PermissionService.reqPermissionsKey);
            if (permissions != null && permissions.length > 0) {
                requestPermissions(permissions, 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for the fixed code 1 used in onCreate are forwarded, but the activity
        // finishes in every case.
        if (requestCode == 1) {
            PermissionService.getInstance().onRequestPermissionsResult(this.requestCode, permissions, grantResults);
        }
        finish();
    }
}
