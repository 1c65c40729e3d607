/*
 * Shows the blocking consent dialog over the given activity together with the caller's extra view;
 * the only way out is one of the two buttons.
 */
package com.example.phoneclean.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.example.phoneclean.R;

/**
 * 首次启动的隐私政策和用户协议同意框：同意后保存 "OK" = "123"（之后启动才会开始统计和广告），
 * 不同意则关闭应用。必须选择一项，不能直接关掉。
 */
public class Dialogss {

    public void onDialog(final Activity activity, View view) {
        // setCancelable(false) keeps back presses and outside taps from dismissing the dialog, so
        // the user must choose.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.consent_title)
                .setMessage(R.string.consent_text)
                .setView(view)
                .setCancelable(false)
                .setPositiveButton(R.string.agree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The stored pair is read on later launches, so agreeing starts nothing in
                        // the current one; apply writes it in the background.
                        SharedPreferencesUtil.getSharedPreferences(activity).putString("OK", "123");
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.disagree, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Finishes the activity that was passed in, which is how refusing closes
                        // the app.
                        activity.finish();
                    }
                })
                .show();
    }
}
