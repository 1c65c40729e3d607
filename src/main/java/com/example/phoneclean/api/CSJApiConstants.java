/*
 * App id and ad-slot code ids for the ad SDK; TTAdManagerHolder.init uses APP_ID and Csj_Bannerss
 * uses Banner.
 */
package com.example.phoneclean.api;

/**
 * 穿山甲广告的应用 id 和广告位 id
 */
public class CSJApiConstants {
    public static final String APP_ID = "YOUR_CSJ_APP_ID";
    //横幅
    public static final String Banner = "YOUR_CSJ_BANNER_CODE_ID";
    //插屏
    public static final String Chuaping = "YOUR_CSJ_CHAPING_CODE_ID";
}
