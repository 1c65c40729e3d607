/*
 * Shows one string resource on a full page with a back button that closes the page. getTextId
 * picks the string, so a subclass changes only the text, while IBaseActivity drives layout, view
 * lookup, text fill and listener setup in that order.
 */
package com.example.phoneclean.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.phoneclean.R;

/**
 * 隐私政策页面，用户协议页面（AgreementActivity）只换了文字
 */
public class PolicyActivity extends IBaseActivity {

    private ImageView img_back;
    private TextView txt_content;

    /**
     * Hook for subclasses; AgreementActivity returns its own resource here.
     */
    protected int getTextId() {
        return R.string.privacy_policy_text;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_policy;
    }

    @Override
    protected void initView() {
        img_back = findViewById(R.id.img_back);
        txt_content = findViewById(R.id.txt_content);
    }

    @Override
    protected void initData() {
        // Passes the resource id, so the TextView loads the string itself; the views already exist
        // because initView ran first.
        txt_content.setText(getTextId());
    }

    @Override
    protected void initListener() {
        img_back.setOnClickListener(this);
    }

    @Override
    protected void initOther(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }
}
