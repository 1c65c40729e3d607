/*
 * Shows the user agreement by reusing PolicyActivity and overriding only getTextId.
 */
package com.example.phoneclean.activity;

import com.example.phoneclean.R;

/**
 * 用户协议页面
 */
public class AgreementActivity extends PolicyActivity {

    @Override
    protected int getTextId() {
        return R.string.user_agreement_text;
    }
}
