/*
 * Wraps runtime-permission checks and requests built on AndroidX ContextCompat and ActivityCompat.
 * Every public method treats devices below API 23 (M) as having all permissions granted, returning
 * true or doing nothing there. The check methods require every listed permission to be granted.
 * The request methods ask only for permissions not yet held. isPermissions reads the arrays
 * delivered to onRequestPermissionsResult, and the calling-or-self check also counts permissions
 * held by the calling process.
 */
package com.example.phoneclean.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissinsUtils {

    /**
     * 判断权限，判断该权限是否已经同意
     * @param activity
     * @param permissions
     * @return
     */
    public static boolean hasPermissions(Activity activity, String permissions[]) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        // Counts grants and compares the count with the array length, so a single denial gives
        // false; an empty array gives 0 == 0 and returns true.
        int countNum = 0;
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                countNum++;
            }
        }
        if (countNum == permissions.length) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断这权限，判断该权限是否已经同意
     * @param activity
     * @param permission
     * @return
     */
    public static boolean hasPermissions(Activity activity, String permission) {
        // From API 23 on, the result is exactly whether checkSelfPermission reports
        // PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                return false;
            }

    }

    /**
     * 未授权的权限，发起权限申请
     *
     * @param activity
     * @param permissions 权限
     * @param requestCode 请求码
     */
    public static void requestPermissions(Activity activity, String permissions[], int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;

        // Only missing permissions are requested; when all are already granted no dialog is shown
        // and no result arrives for requestCode.
        List<String> lackPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                lackPermissions.add(permissions[i]);
            }
        }
        if (lackPermissions.size() > 0) ActivityCompat.requestPermissions(activity,lackPermissions.toArray(new String[lackPermissions.size()]), requestCode);
    }

    /**
     * 未授权的权限，发起权限申请
     *
     * @param activity
     * @param permission 权限
     * @param requestCode 请求码
     */
    public static void requestPermissions(Activity activity, String permission, int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;

            // When the permission is already granted nothing is requested, so no result callback
            // arrives for requestCode.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{permission},requestCode);
            }
    }

    /**
     * 判断是否同意权限，需要在onRequestPermissionsResult中调用
     * @param permissions
     * @param grantResults
     * @return
     */
    public static boolean isPermissions( String permissions[], int[] grantResults){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        // A grantResults shorter than permissions counts the missing entries as denied: 3
        // permissions with 2 granted results gives 2 != 3, so false.
        int countNum = 0;
        for (int i = 0; permissions != null && i < permissions.length; i++) {
            if(grantResults!=null && grantResults.length>i && grantResults[i] == PackageManager.PERMISSION_GRANTED){
                //同意权限
                countNum ++;
            }
        }
        if (countNum == permissions.length) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 同checkSelfPermission不同，checkSelfPermission是检查自己的权限
     * 而checkCallingOrSelfPermission除了检查自己的权限之外还要检查调
     * 用者的权限。
     *
     * @param context
     * @param userPermission
     * @return
     */
    public static boolean checkCallingOrSelfPermission(Context context, String userPermission) {
        return checkCallingOrSelfPermissionsUtil(context,new String[]{userPermission});
    }

    public static boolean checkCallingOrSelfPermission(Context context, String[] userPermission) {
        return checkCallingOrSelfPermissionsUtil(context,userPermission);
    }

    /**
     * Returns false at the first permission held by neither the caller nor this app; an empty
     * array, or any device below API 23, returns true.
     */
    private static boolean checkCallingOrSelfPermissionsUtil(Context context, String[] userPermission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String s : userPermission){
                if (context.checkCallingOrSelfPermission(s)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
