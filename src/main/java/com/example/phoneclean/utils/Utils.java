/*
 * Holds a list clean-up helper and runtime permission helpers. Both permission methods cast the
 * context to Activity and share request code 170, so a result callback cannot tell them apart by
 * code.
 */
package com.example.phoneclean.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Utils {
    //去除空字符串和重复项，保留原有顺序
    public static List<String> getRemoveList(List<String> list) {
        // The set only tracks what was seen, while the output list keeps first occurrences in
        // input order: ["a", "", "a", null, "b"] becomes ["a", "b"]. A null list itself throws
        // NullPointerException at the loop.
        Set set = new HashSet();
        List newList = new ArrayList();
        for (String cd : list) {
            if (null != cd && !cd.equals("") && !cd.isEmpty()) {
                if (set.add(cd)) {
                    newList.add(cd);
                }
            }
        }
        return newList;
    }

    public static void getPermission(Context context) {
        String[] permissionStrings = new String[]{Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.WAKE_LOCK, Manifest.permission.CAMERA, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Passing a context that is not an Activity throws ClassCastException here.
        if (!PermissinsUtils.hasPermissions(((Activity) context), permissionStrings)) {
            PermissinsUtils.requestPermissions(((Activity) context), permissionStrings, 170);
        }
    }

    public static boolean getPermission_duxie(Context context) {
        String[] permissionStrings = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Returns false whenever a request had to be made, so callers should not proceed until the
        // permission result arrives. It returns true only when both permissions are already
        // reported held.
        if (!PermissinsUtils.hasPermissions(((Activity) context), permissionStrings)) {
            PermissinsUtils.requestPermissions(((Activity) context), permissionStrings, 170);
            return false;
        } else return true;

    }
}
