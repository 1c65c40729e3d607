/*
 * Stand-in for the ad SDK that the app's ad helpers (csj/) call; no registry serves it. Only the
 * members the helpers call; it has no ads: every load answers "no ad" through the listener's onError.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public static final int NO_AD = 20001;

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative() {
            @Override
            public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                // Answers within the load call, unlike the real SDK, which calls back after
                // fetching.
                listener.onError(NO_AD, "no ad");
            }

            @Override
            public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
                listener.onError(NO_AD, "no ad");
            }
        };
    }
}
