/*
 * Stand-in for the ad SDK that the app's ad helpers (csj/) call; no registry serves it. Only the
 * members the helpers call; it has no ads: every load answers "no ad" through the listener's onError.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

public interface TTNativeExpressAd {

    View getExpressAdView();

    void showInteractionExpressAd(Activity activity);
}
