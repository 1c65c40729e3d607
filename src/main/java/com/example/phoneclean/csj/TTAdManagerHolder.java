/*
 * Starts the ad SDK with CSJApiConstants.APP_ID and hands out its manager, from which Csj_Bannerss
 * and Csj_Chaping create their loaders.
 */
package com.example.phoneclean.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.example.phoneclean.api.CSJApiConstants;

/**
 * 穿山甲 SDK 的初始化和入口
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
        TTAdSdk.init(context, CSJApiConstants.APP_ID);
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
