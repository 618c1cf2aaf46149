/*
 * On Android 6.0 and later, asks the user at run time for storage-write, phone-state and camera
 * permissions for the given activity. Below that level these are granted at install time, so
 * nothing happens.
 */
package org.velveria.ant_best.network;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionHelper {
    private Activity activity;

    public PermissionHelper(Activity a) {
        activity = a;
    }

    public void requestPermissions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            String[] permissions = {
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CAMERA
            };

            // At the first permission not yet granted, the loop requests all three together under
            // request code 1 and stops, so the user sees one request. Permissions already granted
            // come back as granted without a prompt.
            for (String p : permissions) {
                int check = ContextCompat.checkSelfPermission(activity, p);
                if (check != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, permissions, 1);
                    break;
                }
            }
        }
    }

    public void handleResult(int requestCode) {}
}
