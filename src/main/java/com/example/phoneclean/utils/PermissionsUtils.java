/*
 * Wraps a runtime permission check in one callback. chekPermissions either calls passPermissons at
 * once or starts a request, and the activity must forward its onRequestPermissionsResult here so
 * the saved callback learns the outcome. The single shared instance keeps only the latest
 * callback, so overlapping requests report to whoever asked last.
 */
package com.example.phoneclean.utils;

import android.app.Activity;

/**
 * 权限申请：已有权限时直接回调 passPermissons，否则发起申请，结果在 onRequestPermissionsResult 里回调
 */
public class PermissionsUtils {

    /**
     * Results carrying any other code are ignored, so they can belong to other requests.
     */
    private static final int REQUEST_CODE = 100;
    private static PermissionsUtils permissionsUtils;
    private IPermissionsResult mPermissionsResult;

    public static PermissionsUtils getInstance() {
        if (permissionsUtils == null) {
            permissionsUtils = new PermissionsUtils();
        }
        return permissionsUtils;
    }

    /**
     * isView is not used here; it is only passed back unchanged to passPermissons.
     */
    public void chekPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult, int isView) {
        mPermissionsResult = permissionsResult;
        if (PermissinsUtils.hasPermissions(context, permissions)) {
            permissionsResult.passPermissons(isView);
        } else {
            PermissinsUtils.requestPermissions(context, permissions, REQUEST_CODE);
        }
    }

    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults, int isView) {
        if (requestCode != REQUEST_CODE || mPermissionsResult == null) {
            return;
        }
        if (PermissinsUtils.isPermissions(permissions, grantResults)) {
            mPermissionsResult.passPermissons(isView);
        } else {
            mPermissionsResult.forbitPermissons();
        }
    }

    public interface IPermissionsResult {
        void passPermissons(int isView);

        void forbitPermissons();
    }
}
