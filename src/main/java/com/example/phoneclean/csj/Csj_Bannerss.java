/*
 * Loads one banner ad for the slot CSJApiConstants.Banner and puts its view into the caller's
 * FrameLayout. The SDK answers through either onError, which only logs, or onNativeExpressAdLoad.
 */
package com.example.phoneclean.csj;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.example.phoneclean.api.CSJApiConstants;

import java.util.List;

/**
 * 穿山甲横幅广告：加载成功后放进页面给的 FrameLayout，没有广告时 FrameLayout 保持为空
 */
public class Csj_Bannerss {

    public void banner(Activity activity, final FrameLayout container) {
        TTAdNative adNative = TTAdManagerHolder.get().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(CSJApiConstants.Banner).build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("横幅广告", code + "===" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result leaves whatever the container already holds.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // Clears first so that calling banner again replaces the old ad instead of
                // stacking a second one.
                container.removeAllViews();
                container.addView(ads.get(0).getExpressAdView());
            }
        });
    }
}
