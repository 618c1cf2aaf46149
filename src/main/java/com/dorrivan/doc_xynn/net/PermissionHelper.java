/*
 * Asks an Activity for storage-write and phone-state permissions at runtime on Android 6.0 (API
 * 23) and later. On earlier versions no request is made, since those versions grant such
 * permissions at install.
 */
package com.dorrivan.doc_xynn.net;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * 权限申请。
 */
public class PermissionHelper {

    private Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions() {
        // request permission (android 6.0 and later version)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_PHONE_STATE};
            for (String str : permissions) {
                // At the first permission not yet granted, both permissions are requested together
                // with request code 1 and the loop stops, so each call makes at most one request.
                if (ContextCompat.checkSelfPermission(activity, str) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, permissions, 1);
                    return;
                }
            }
        }
    }

    public void onPermissionResult(int requestCode) {
    }
}
