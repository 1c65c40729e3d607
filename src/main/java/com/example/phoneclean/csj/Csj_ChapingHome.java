package com.example.phoneclean.csj;

/**
 * 首页的插屏广告，与 Csj_Chaping 相同
 */
public class Csj_ChapingHome extends Csj_Chaping {
}
