/*
 * Runs the clean or boost animation and measures how much memory it freed. A Handler drives the
 * steps as messages. Message 3 reads available and total memory. Message 4 first kills running
 * processes and queues a second read, then on later passes moves the arc down 2 units every 10 ms
 * until it reaches the new usage. Message 5 works out the freed amount and opens the result page.
 * The first read's usage is kept in startOccupyMemory as the baseline, and isAgainScan makes the
 * process kill happen once; inputType only changes the hint text and is passed on.
 */
package com.example.phoneclean.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.phoneclean.R;
import com.example.phoneclean.csj.Csj_Bannerss;
import com.example.phoneclean.utils.SystemResourcesUtils;
import com.example.phoneclean.widget.ArcProgressView;

import java.text.DecimalFormat;

/**
 * 清理或升压扫描页面
 *
 */

public class ActivityCleanSpeed extends IBaseActivity {

    private TextView txt_memory_num,txt_clean_hint,txt_current_status;
    private ArcProgressView arc_view;
    private FrameLayout speed_banner;

    private int inputType=1;//1是清理，2是加速
    /**
     * All memory values share the unit SystemResourcesUtils returns; startOccupyMemory stays 0
     * until the first read sets the baseline.
     */
    private double availMemory=0,totalMemory=0,occupyMemory=0,thisCleanMemory=0,startOccupyMemory=0;

    @Override
    protected void getIntentWord() {
        super.getIntentWord();
        inputType=getIntent().getIntExtra("cleanType",1);
    }

    @Override
    protected void initView() {
        txt_memory_num=findViewById(R.id.txt_memory_num);
        txt_clean_hint=findViewById(R.id.txt_clean_hint);
        txt_current_status=findViewById(R.id.txt_current_status);
        arc_view=findViewById(R.id.arc_view);
        speed_banner=findViewById(R.id.speed_banner);
    }

    @Override
    protected void initData() {
        switch (inputType){
            case 1://清理
                txt_clean_hint.setText(getString(R.string.memory_garbage));
                mHandler.sendEmptyMessage(3);
                break;
            case 2://加速
                txt_clean_hint.setText(getString(R.string.phone_boost));
                mHandler.sendEmptyMessage(3);
                break;
        }

        new Csj_Bannerss().banner(this,speed_banner);
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initOther(Bundle savedInstanceState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clean_speed;
    }

    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 3://第一次查询，设置最大值
                    availMemory= SystemResourcesUtils.getAvailMemory(ActivityCleanSpeed.this);
                    totalMemory=SystemResourcesUtils.getTotalMemory(ActivityCleanSpeed.this);
                    Log.e("占用内存=",availMemory+"==="+totalMemory);

                    // Divides by 1000 with two decimals: an availMemory of 3456 gives
                    // round(345.6)=346, then 3.46, shown as "3.46GB".
                    float availGB=Math.round(availMemory / 10) / (float) 100;//换算为GB
                    DecimalFormat df2=new DecimalFormat("0.00");
                    String availText=df2.format(availGB);
                    txt_memory_num.setText(availText+"GB");

                    occupyMemory=totalMemory-availMemory;
                    // Only the first read sets the arc's maximum and the baseline; the read after
                    // the process kill updates occupyMemory, which becomes the animation's target.
                    if(startOccupyMemory==0){
                        arc_view.setMaxNum(totalMemory);
                        arc_view.setCurrentNum(occupyMemory);
                        startOccupyMemory=occupyMemory;
                        shownOccupyMemory=occupyMemory;
                        shownAvailMemory=availMemory;
                    }
                    mHandler.sendEmptyMessage(4);
                    break;
                case 4://显示占用内存变化
                    // True only on the first pass, so processes are killed once and memory is read
                    // again one second later.
                    if(isAgainScan){//是否需要再次查询占用内存
                        SystemResourcesUtils.exitRunningAppProcess(ActivityCleanSpeed.this);
                        mHandler.sendEmptyMessageDelayed(3,1000);
                        isAgainScan=false;
                    }else{
                        // Each 10 ms step moves 2 units from used to available on screen only; the
                        // measured values stay as read.
                        shownOccupyMemory-=2;
                        shownAvailMemory+=2;

                        Log.e("占用清理=",shownOccupyMemory+"===当前可用="+shownAvailMemory);
                        arc_view.setCurrentNum(shownOccupyMemory);

                        availGB=Math.round(shownAvailMemory / 10) / (float) 100;//换算为GB
                        df2=new DecimalFormat("0.00");
                        availText=df2.format(availGB);
                        txt_memory_num.setText(availText+"GB");
                        Log.e("当前可用=",availText+"GB");

                        // Stops once the shown usage is at or below the measured usage, so the
                        // last step can overshoot by up to 2 units; if usage rose after the kill,
                        // the loop ends after one step.
                        if(shownOccupyMemory>occupyMemory){//如果当前的图形量大于计算的内存量，则继续显示变化
                            mHandler.sendEmptyMessageDelayed(4,10);
                        }else{
                            txt_current_status.setText(getString(R.string.Clean_up));
                            mHandler.sendEmptyMessageDelayed(5,1000);
                        }
                    }
                    break;
                case 5://跳结果页
                    Intent intentResult=new Intent(ActivityCleanSpeed.this,ActivityCleanResult.class);
                    double usedMemory=totalMemory-availMemory;
                    // Freed amount is the baseline minus current usage, floored at 0, then divided
                    // by 1024: a baseline of 2048 and usage of 1536 give 0.5, which the result
                    // page shows as 512.00MB.
                    if(startOccupyMemory>usedMemory){
                        thisCleanMemory=startOccupyMemory-usedMemory;
                    }else{//释放的是负值
                        thisCleanMemory=0;
                    }
                    thisCleanMemory=thisCleanMemory/1024;
                    Log.e("优化内存=",availMemory+"==="+totalMemory+"==="+usedMemory+"==="+startOccupyMemory+"==="+thisCleanMemory);
                    intentResult.putExtra("thisCleanTxt",thisCleanMemory);
                    intentResult.putExtra("inputType",inputType);
                    // Request code 1; the result page's RESULT_OK comes back through
                    // onActivityResult.
                    startActivityForResult(intentResult,1);
                    break;
            }
        }
    };

    /**
     * Cleared after the process kill, so the second message 4 runs the animation instead of
     * killing again.
     */
    private boolean isAgainScan=true;//是否需要再次扫描
    private double shownOccupyMemory=0,shownAvailMemory=0;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this page when the result page closes with RESULT_OK, returning the user past
        // both pages.
        if(resultCode==RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A scan still under way stops with the page, so it opens no result page after Back.
        mHandler.removeCallbacksAndMessages(null);
    }
}
