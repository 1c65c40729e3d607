/*
 * Stand-in for the ad SDK that the app's ad helpers (csj/) call; no registry serves it. Only the
 * members the helpers call; it has no ads: every load answers "no ad" through the listener's onError.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static final TTAdManager AD_MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    /**
     * Does nothing, unlike the real SDK, which initializes itself here.
     */
    public static void init(Context context, String appId) {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }
}
