package com.example.phoneclean.csj;

/**
 * 清理页的插屏广告，与 Csj_Chaping 相同
 */
public class Csj_Chapingaaa extends Csj_Chaping {
}
