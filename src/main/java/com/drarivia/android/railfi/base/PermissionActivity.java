/*
 * Base activity that asks for one runtime permission at a time under a fixed request code and
 * routes the outcome to hooks. requestPermission calls doSomeThingNeedPermission at once if the
 * permission is already granted; otherwise it asks, and onRequestPermissionsResult then calls
 * onPermissionGranted or onPermissionDefined. All three hooks are empty here.
 */
package com.drarivia.android.railfi.base;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.drarivia.android.library.common.log.GLogger;
import com.drarivia.android.railfi.ui.RailfiBaseActivity;

/**
 * <p>Description: 权限处理封装基类.<ul><li>检测是否授权</li></ul></p>
 */

public class PermissionActivity extends RailfiBaseActivity {
    private String TAG = this.getClass().getName();
    /**
     * One code serves every request, so results cannot be told apart by permission; the switch
     * ignores any other code.
     */
    private final static int MY_PERMISSIONS_REQUEST = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    GLogger.d(TAG, "permission granted");
                    // After a grant only onPermissionGranted runs; doSomeThingNeedPermission is
                    // not called from here.
                    onPermissionGranted();
                } else {
                    // permission denied

                    GLogger.d(TAG, "permission defined");
                    onPermissionDefined();
                }

                return;
            }
        }

    }

    protected void onPermissionGranted() {

    }

    protected void onPermissionDefined() {
        //not do anything
    }

    protected void doSomeThingNeedPermission() {
        //do something
    }

    protected void requestPermission(String permission) {

        int permissionCheck = ContextCompat.checkSelfPermission(this,
                permission);


        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            doSomeThingNeedPermission();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                permission)) {

            Log.d("cy", "should show request");
            ActivityCompat.requestPermissions(PermissionActivity.this,
                    new String[]{permission}, MY_PERMISSIONS_REQUEST);

        } else {
            // No explanation needed, we can request the permission.
            Log.d("cy", "should not show request");
            ActivityCompat.requestPermissions(PermissionActivity.this,
                    new String[]{permission}, MY_PERMISSIONS_REQUEST);
        }

    }

}
