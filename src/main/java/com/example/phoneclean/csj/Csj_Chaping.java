/*
 * Holds one interstitial ad between loading and showing. ChaPing_init must run first to create the
 * loader, loadAd keeps the first ad the SDK returns, and Chaping_show displays it once.
 * Csj_ChapingHome and Csj_Chapingaaa reuse this unchanged.
 */
package com.example.phoneclean.csj;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 穿山甲插屏广告：ChaPing_init 之后 loadAd 预加载，Chaping_show 展示已加载的广告，没有广告时什么也不做
 */
public class Csj_Chaping {

    public TTAdNative mTTAdNative_chaping;
    /**
     * Null until a load succeeds, and null again after each show, so a show before loading
     * finishes does nothing.
     */
    private TTNativeExpressAd mTTAd;

    public void ChaPing_init(Context context) {
        mTTAdNative_chaping = TTAdManagerHolder.get().createAdNative(context);
    }

    public void loadAd(String codeId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).setOrientation(orientation).build();
        mTTAdNative_chaping.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("插屏广告", code + "===" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads != null && !ads.isEmpty()) {
                    mTTAd = ads.get(0);
                }
            }
        });
    }

    public void Chaping_show(Activity activity) {
        if (mTTAd != null) {
            mTTAd.showInteractionExpressAd(activity);
            // Cleared so the same ad is never shown twice; another loadAd is needed before the
            // next show.
            mTTAd = null;
        }
    }
}
