/*
 * Settings page with links to the privacy policy, the user agreement and a rating action, plus an
 * optional banner. initView binds the views, initData decides on the banner from a stored
 * preference, and onClick routes each tap. Back closes the page, the two text links open their own
 * activities, and the rating row tries the store app before falling back to a web page.
 */
package com.example.phoneclean.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.phoneclean.BuildConfig;
import com.example.phoneclean.R;
import com.example.phoneclean.csj.Csj_Bannerss;
import com.example.phoneclean.utils.SharedPreferencesUtil;

/***
 * 关于我们设置页面
 *
 */

public class ActivitySettings extends IBaseActivity {

    private TextView txt_settings_privacyPolicy,txt_settings_userAgreement,txt_settings_useMark;
    private ImageView img_back;
    private FrameLayout setting_banner;
    private Csj_Bannerss csj_bannerss;

    @Override
    protected void initView() {
        txt_settings_privacyPolicy=findViewById(R.id.txt_settings_privacyPolicy);
        txt_settings_userAgreement=findViewById(R.id.txt_settings_userAgreement);
        txt_settings_useMark=findViewById(R.id.txt_settings_useMark);
        setting_banner=findViewById(R.id.setting_banner);
        img_back=findViewById(R.id.img_back);
    }

    @Override
    protected void initData() {
        // A missing key reads as "", so the banner loads only when the stored "OK" value is
        // exactly "123"; the Csj_Bannerss is created either way.
        String isGp= SharedPreferencesUtil.getSharedPreferences(this).getString("OK","");
        csj_bannerss=new Csj_Bannerss();
        if(isGp.equals("123")){
            csj_bannerss.banner(this,setting_banner);

        }
    }

    @Override
    protected void initOther(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        img_back.setOnClickListener(this);
        txt_settings_privacyPolicy.setOnClickListener(this);
        txt_settings_userAgreement.setOnClickListener(this);
        txt_settings_useMark.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_settings_privacyPolicy:
                startActivity(new Intent(this,PolicyActivity.class));
                break;
            case R.id.txt_settings_userAgreement:
                startActivity(new Intent(this,AgreementActivity.class));
                break;
            case R.id.txt_settings_useMark:
                goRate();
                break;
        }
    }

    /**
     * Builds a market-scheme link to this package's details page so an installed store app can
     * open it.
     */
    private void goRate() {
        // 评价APP
        Uri uri = Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page out of the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it in a task of its own.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // Runs when no app handles market links, opening the same details page over the web.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID)));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }
}
