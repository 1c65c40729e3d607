/*
 * Shows the outcome of a clean or boost run started by the scan page. The amount arrives as a
 * double extra in GB, and the page picks the hint and title from the run type and the unit from
 * the size. getIntentWord fills the fields before initData formats them. Leaving by the back arrow
 * or the Back key returns RESULT_OK, so the scan page closes too.
 */
package com.example.phoneclean.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.phoneclean.R;
import com.example.phoneclean.csj.Csj_Bannerss;

import java.text.DecimalFormat;

/**
 * 清理或升压结果页面
 *
 */

public class ActivityCleanResult extends IBaseActivity {

    private TextView txt_clean_type,txt_clean_hint;
    private ImageView img_back;
    private FrameLayout speed_result_banner;

    /**
     * Amount freed in GB as passed by the scan page; initData may rescale it to MB in place.
     */
    private double thisCleanTxt=0.00;
    private int inputType=1;

    @Override
    protected void getIntentWord() {
        super.getIntentWord();
        thisCleanTxt=getIntent().getDoubleExtra("thisCleanTxt",0.00);
        // Falls back to 2 (boost) when the extra is missing, unlike the field's own initial value
        // of 1.
        inputType=getIntent().getIntExtra("inputType",2);
    }

    @Override
    protected void initView() {
        img_back=findViewById(R.id.img_back);
        txt_clean_type=findViewById(R.id.txt_clean_type);
        txt_clean_hint=findViewById(R.id.txt_clean_hint);
        speed_result_banner=findViewById(R.id.speed_result_banner);
    }

    @Override
    protected void initData() {
        DecimalFormat df=new DecimalFormat("0.00");
        switch (inputType){
            case 1://清理
                // A zero amount sets only the hint and returns, so the title keeps its layout text
                // and no banner is loaded.
                if(thisCleanTxt==0){//没有缓存需要清理
                    txt_clean_hint.setText(getString(R.string.no_need_clean));
                    return;
                }else{
                    String amountText;
                    // Values up to 1 are multiplied by 1024: 0.5 becomes "512.00MB", while 1.5
                    // stays "1.50GB".
                    if(thisCleanTxt<=1.0){//不大于1GB时以MB显示
                        thisCleanTxt=thisCleanTxt*1024;
                        amountText=df.format(thisCleanTxt);
                        txt_clean_hint.setText(getString(R.string.Successfully_Cleaned)+amountText+"MB");
                    }else{
                        amountText=df.format(thisCleanTxt);
                        txt_clean_hint.setText(getString(R.string.Successfully_Cleaned)+amountText+"GB");
                    }
                }
                txt_clean_type.setText(getString(R.string.Clean_up));
                break;
            case 2://加速
                if(thisCleanTxt==0){//没有内存被释放
                    txt_clean_hint.setText(getString(R.string.no_boost));
                    return;
                }else{
                    String amountText;
                    if(thisCleanTxt<=1.0){//不大于1GB时以MB显示
                        thisCleanTxt=thisCleanTxt*1024;
                        amountText=df.format(thisCleanTxt);
                        txt_clean_hint.setText(getString(R.string.Released)+amountText+"MB");
                    }else{
                        amountText=df.format(thisCleanTxt);
                        txt_clean_hint.setText(getString(R.string.Released)+amountText+"GB");
                    }
                }
                txt_clean_type.setText(getString(R.string.boost_success));
                break;
        }
        // Reached for a nonzero amount, or for an inputType other than 1 or 2, which sets no text
        // at all.
        new Csj_Bannerss().banner(this,speed_result_banner);
    }

    @Override
    protected void initOther(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()==R.id.img_back){
            // RESULT_OK makes the scan page's onActivityResult finish as well, so the user returns
            // past both pages.
            setResult(RESULT_OK);
            finish();
        }
    }

    // 监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Sets the same result the back arrow gives, then lets the base handler close the
            // page.
            setResult(RESULT_OK);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clean_result;
    }

}
