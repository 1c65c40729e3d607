/*
 * Home screen that links its tiles and buttons to the trash, slimming, picture, speed-up and
 * settings screens, and shows how much memory is in use. initData reads the stored "OK" string.
 * Unless it equals "123", it only opens a Dialogss dialog. Otherwise it bumps a stored launch
 * counter, starts Umeng analytics, shows a banner and prepares two Csj_ instances through
 * ChaPing_init and loadAd. onResume refreshes the memory reading and, on every third counted
 * launch, calls Chaping_show on csj_chapingHome and resets the counter. The two permission-gated
 * tiles record their target in isView, so the shared permission callback knows which screen to
 * open.
 */
package com.example.phoneclean.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.phoneclean.R;
import com.example.phoneclean.api.CSJApiConstants;
import com.example.phoneclean.csj.Csj_Bannerss;
import com.example.phoneclean.csj.Csj_Chaping;
import com.example.phoneclean.csj.Csj_ChapingHome;
import com.example.phoneclean.csj.TTAdManagerHolder;
import com.example.phoneclean.utils.Dialogss;
import com.example.phoneclean.utils.PermissionsUtils;
import com.example.phoneclean.utils.SharedPreferencesUtil;
import com.example.phoneclean.utils.SystemResourcesUtils;
import com.example.phoneclean.utils.log.LogUtils;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.text.DecimalFormat;

public class MainActivity extends IBaseActivity {

    private LinearLayout trashDetailLv, linear_settings;
    private View phoneWeightLossLv, pictureCleanLv;
    private Button btn_main_clean;
    private LinearLayout btn_memory_speed, linear_cache_content;
    private TextView txt_occupyMemory;
    String distanceString2;
    private FrameLayout main_banner;
    private Csj_Bannerss csj_bannerss;
    private Csj_ChapingHome csj_chapingHome;
    private Csj_Chaping csj_chaping;
    /**
     * Launch count read from and written back under the "次数" key. It stays 0 when the stored "OK"
     * check fails, because only the else branch in initData sets it.
     */
    private int frequency;
    /**
     * Target of a permission-gated tile: 0 opens PhoneWeightLossActivity and 1 opens
     * PictureCleanActivity. It is set before the check and passed again from
     * onRequestPermissionsResult.
     */
    private int isView;
    private View inflate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected void initView() {
        trashDetailLv = findViewById(R.id.trashdetail_lv);
        phoneWeightLossLv = findViewById(R.id.phoneweightloss_lv);
        pictureCleanLv = findViewById(R.id.pictureclean_lv);
        btn_memory_speed = findViewById(R.id.btn_memory_speed);
        linear_cache_content = findViewById(R.id.linear_cache_content);
        btn_main_clean = findViewById(R.id.btn_main_clean);
        txt_occupyMemory = findViewById(R.id.txt_occupyMemory);
        linear_settings = findViewById(R.id.linear_settings);
        main_banner = findViewById(R.id.main_banner);

    }

    @Override
    protected void initData() {
        // Storage read and write permissions are checked before either file-scanning screen opens.
        permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        String ok = SharedPreferencesUtil.getSharedPreferences(this).getString("OK", "");
        // TTAdManagerHolder.init runs before the branch, so it happens whether or not the dialog
        // path is taken.
        TTAdManagerHolder.init(this);
        csj_bannerss = new Csj_Bannerss();
        csj_chapingHome = new Csj_ChapingHome();
        csj_chaping = new Csj_Chaping();
        if (!ok.equals("123")) {
            new Dialogss().onDialog(this, inflate);
        } else {
            // Each start that passes the check increments the stored count. For example, a stored
            // 2 becomes 3, which onResume then treats as a multiple of three.
            int num = SharedPreferencesUtil.getSharedPreferences(this).getInt("次数", 0);
            num += 1;
            frequency = num;
            SharedPreferencesUtil.getSharedPreferences(this).putInt("次数", num);
            initYouMeng();
            csj_bannerss.banner(this, main_banner);
            csj_chapingHome.ChaPing_init(this);
            // loadAd is called only if ChaPing_init left mTTAdNative_chaping set; the same guard
            // applies to csj_chaping below.
            if (csj_chapingHome.mTTAdNative_chaping != null) {
                csj_chapingHome.loadAd(CSJApiConstants.Chuaping, 1);
            }
            csj_chaping.ChaPing_init(this);
            if (csj_chaping.mTTAdNative_chaping != null) {
                csj_chaping.loadAd(CSJApiConstants.Chuaping, 1);
            }
        }


    }

    /**
     * Starts Umeng analytics with the channel name read from AnalyticsConfig, and switches page
     * tracking to automatic collection.
     */
    private void initYouMeng() {
        UMConfigure.setLogEnabled(true);
        //获取渠道名
        String name = AnalyticsConfig.getChannel(this);
        LogUtils.e("渠道名字", name);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", name, UMConfigure.DEVICE_TYPE_PHONE, null);
        //统计的模式设置：自动采集
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


    @Override
    protected void initListener() {
        trashDetailLv.setOnClickListener(this);
        phoneWeightLossLv.setOnClickListener(this);
        pictureCleanLv.setOnClickListener(this);
        btn_memory_speed.setOnClickListener(this);
        btn_main_clean.setOnClickListener(this);
        linear_settings.setOnClickListener(this);
    }


    /**
     * detectionStorage treats these memory figures as MB, switching to a GB label by dividing by
     * 1024.
     */
    double totalMemory;
    double availMemory;
    double occupyMemory;

    //检测存储器
    private void detectionStorage() {

        // Occupied memory is total minus available. The label and background are set inside
        // runOnUiThread, so the view changes land on the UI thread.
        availMemory = SystemResourcesUtils.getAvailMemory(this);
        totalMemory = SystemResourcesUtils.getTotalMemory(this);
        occupyMemory = totalMemory - availMemory;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.e("当前内存=", availMemory + "===" + totalMemory + "===" + occupyMemory);
                // Above 2048 the value is shown in GB on the _FF6B4A background. For example, 4096
                // total and 1536 available gives 2560, which is shown as "2.50GB".
                if (occupyMemory > 2048) {
                    occupyMemory /= 1024;
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    txt_occupyMemory.setText(decimalFormat.format(occupyMemory) + "GB");
                    linear_cache_content.setBackgroundColor(getResources().getColor(R.color._FF6B4A));
                } else {
                    // Above 1000 and up to 2048, the value is also shown in GB but on the _00D368
                    // background, so 1500 becomes "1.46GB". At 1000 or below, the raw double is
                    // printed, so 800 shows as "800.0MB".
                    if (occupyMemory > 1000) {
                        occupyMemory /= 1024;
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        txt_occupyMemory.setText(decimalFormat.format(occupyMemory) + "GB");
                    } else {
                        txt_occupyMemory.setText(occupyMemory + "MB");
                    }

                    linear_cache_content.setBackgroundColor(getResources().getColor(R.color._00D368));
                }
            }
        });


    }

    /**
     * Shared result callback for both gated tiles. When permissions pass, the isView argument
     * picks the screen; a denial only shows a toast.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons(int isView) {
            if (isView == 0) {
                startActivity(new Intent(MainActivity.this, PhoneWeightLossActivity.class));
            } else if (isView == 1) {
                startActivity(new Intent(MainActivity.this, PictureCleanActivity.class));
            }
        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(MainActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();
        }

    };

    private String[] permissions;


    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent;
        switch (view.getId()) {
            case R.id.trashdetail_lv://清理垃圾
                startActivity(new Intent(this, TrashDetailActivity.class));
                break;
            case R.id.pictureclean_lv://图片清理
                isView = 1;
                // isView is set before the call because onRequestPermissionsResult reuses the
                // field when the system answers later.
                PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult, isView);
                break;
            case R.id.phoneweightloss_lv://手机减肥
                isView = 0;
                PermissionsUtils.getInstance().chekPermissions(this, permissions, permissionsResult, isView);
                break;
            case R.id.btn_memory_speed://加速
                intent = new Intent(this, ActivityCleanSpeed.class);
                intent.putExtra("cleanType", 2);
                // Started for a result so that onActivityResult can refresh the memory reading.
                // cleanType 2 here versus 1 for the main clean button tells ActivityCleanSpeed
                // which entry was used.
                startActivityForResult(intent, 1);
                break;
            case R.id.btn_main_clean://清理
                // Chaping_show on csj_chaping is called before the clean screen is opened.
                csj_chaping.Chaping_show(this);
                intent = new Intent(this, ActivityCleanSpeed.class);
                intent.putExtra("cleanType", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.linear_settings://设置
                startActivity(new Intent(this, ActivitySettings.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Memory is re-read on every resume, so returning from any screen refreshes the label.
        detectionStorage();
        if (csj_chapingHome.mTTAdNative_chaping != null) {
            // A counter of 3, 6 and so on triggers Chaping_show and resets the stored value to 0.
            // A counter of 0 also passes this test.
            if (frequency % 3 == 0) {
                csj_chapingHome.Chaping_show(this);
                frequency = 0;
                SharedPreferencesUtil.getSharedPreferences(this).putInt("次数", frequency);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result triggers a re-read here; onResume re-reads again when this activity
        // comes back to the front.
        if (resultCode == RESULT_OK) {
            detectionStorage();
        }
    }

    @Override
    protected void initOther(Bundle savedInstanceState) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system's answer to PermissionsUtils with the stored isView, so the callback
        // can open the right screen.
        PermissionsUtils.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults, isView);
    }


}
