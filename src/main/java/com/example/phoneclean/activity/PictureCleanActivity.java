/*
 * Scans the device's MediaStore images on a background thread, groups them by year-month and shows
 * them in a three-column grid. Each group can be collapsed to three pictures, checked as a whole
 * or picture by picture, and its checked pictures deleted. getPictures fills pictureCleanItems and
 * imageCount, then messages the main-thread handler, which calls setRecyclerview. Every later
 * change to checks, expansion or contents edits pictureCleanItems, then rebuilds the flat
 * pictureEntityList through setPictureList before notifying the adapter. An interstitial ad is
 * prepared in initData and shown when the clean button is pressed.
 */
package com.example.phoneclean.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.phoneclean.R;
import com.example.phoneclean.adapter.PictureCleanItemAdapter;
import com.example.phoneclean.api.CSJApiConstants;
import com.example.phoneclean.csj.Csj_Chapingaaa;
import com.example.phoneclean.entity.PictureCleanItem;
import com.example.phoneclean.entity.PictureEntity;
import com.example.phoneclean.utils.FileUtils;
import com.example.phoneclean.utils.SharedPreferencesUtil;
import com.example.phoneclean.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PictureCleanActivity extends IBaseActivity {

    private RecyclerView pictureCleanRv;
    private View trashDetailBack;
    /**
     * One group per year-month string, in the order produced by the sorted scan; stays null until
     * a scan finds at least one image.
     */
    private List<PictureCleanItem> pictureCleanItems;
    private ProgressDialog progressDialog;
    /**
     * Total pictures found by the scan, lowered by the number of deleted paths on each clean and
     * passed to the adapter.
     */
    private int imageCount;
    private PictureCleanItemAdapter pictureCleanItemAdapter;
    private Button picCleanBtn;
    private View checkAllView;
    private CheckBox checkAllBox;
    private RelativeLayout relative_oper;
    private Csj_Chapingaaa csj_chapingaaa; // 穿山甲插屏
    int num = 0; // 判断是否弹出插屏

    /**
     * Created during activity construction on the main thread, so handleMessage runs there. The
     * scan thread reports 0 when groups were built and 1 when no images were found or the
     * permission is still to be granted. The loading dialog is dismissed in both cases.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
                setRecyclerview();
                relative_oper.setVisibility(View.VISIBLE);
            }else {
                relative_oper.setVisibility(View.GONE);
                Toast.makeText(PictureCleanActivity.this, "暂未扫描到图片资源", Toast.LENGTH_SHORT).show();
            }
            progressDialog.dismiss();

        }
    };



    @Override
    protected void initView() {
          pictureCleanRv = findViewById(R.id.pictureclean_rv);
          trashDetailBack = findViewById(R.id.title_lv);
          picCleanBtn = findViewById(R.id.picclean_btn);
          checkAllView = findViewById(R.id.checkall_pic_lv);
          checkAllBox = findViewById(R.id.checkall_pic_checbox);
          relative_oper = findViewById(R.id.relative_oper);

    }

    @Override
    protected void initData() {
        showWaiting(); // 显示扫描的加载框

        // The MediaStore query stays off the main thread, and results reach the UI only through
        // handler messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                getPictures();
            }
        }).start(); // 扫描所有的图片资源并显示到recyclerview上面

        // 穿山甲插屏广告
        String cj = SharedPreferencesUtil.getSharedPreferences(this).getString("OK","");
        // The ad object is created in every case so the clean button can test its field, but it is
        // prepared only when the stored "OK" preference equals "123" and ChaPing_init leaves
        // mTTAdNative_chaping non-null; loadAd also needs num to be even.
        csj_chapingaaa = new Csj_Chapingaaa();
        if (cj.equals("123")) {
            csj_chapingaaa.ChaPing_init(this);
            if (csj_chapingaaa.mTTAdNative_chaping != null) {
                if (num % 2 == 0) { // 偶数弹出中插屏广告
                    csj_chapingaaa.loadAd(CSJApiConstants.Chuaping, 1);
                }
            }
        }

    }



    @Override
    protected void initOther(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        trashDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Applies the new state to every group flag and every picture, then rebuilds the rows so
        // date headers pick up the new check and selected-size values.
        checkAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (PictureCleanItem item : pictureCleanItems){
                    item.setAllCheck(isChecked);
                    for (PictureEntity entity : item.getChildList()){
                        entity.setCheck(isChecked);
                    }
                }
                setPictureList();
                pictureCleanItemAdapter.notifyDataSetChanged();
            }
        });

        picCleanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 穿山甲插屏广告
                if (csj_chapingaaa.mTTAdNative_chaping != null) {
                    csj_chapingaaa.Chaping_show(PictureCleanActivity.this);
                }

                // Each group's child list is replaced by the pictures left unchecked, so deleted
                // pictures drop out of the grid; a group whose type is not 1 ends up with an empty
                // list. Emptied groups stay in pictureCleanItems and still render their date and
                // bottom rows.
                List<String> paths = new ArrayList<>();
                for (PictureCleanItem item : pictureCleanItems){
                    List<PictureEntity> list = new ArrayList<>();
                    if (item.getItemType()==1){
                        for (PictureEntity entity : item.getChildList()){
                            if (entity.isCheck()){
                                paths.add(entity.getPath());
                            }else {
                                list.add(entity);
                            }
                        }
                    }
                    item.setChildList(list);
                }
                FileUtils.deletePicture(paths, PictureCleanActivity.this);
                setPictureList();
                // Example: with 40 pictures and 6 checked, imageCount becomes 34.
                imageCount = imageCount - paths.size();
                pictureCleanItemAdapter.setImageCount(imageCount);
                pictureCleanItemAdapter.notifyDataSetChanged();
                ToastUtils.showToast(PictureCleanActivity.this , getString(R.string.Clean_up_complete));
            }
        });
    }

    /**
     * 获取图片
     */
    private void getPictures() {
        List<PictureEntity> pictureList = new ArrayList<>();
        // Runs on the scan thread; without read access it skips the query and goes to the
        // permission request below.
        if (ContextCompat.checkSelfPermission(PictureCleanActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //有访问文件的权限，可以访问
            ContentResolver contentResolver = getContentResolver();
            // A null projection asks for all columns, and each row becomes one PictureEntity; a
            // null cursor is handled like an empty result.
            Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                long creatTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE));
                PictureEntity entity = new PictureEntity();
                entity.setPath(path);
                entity.setPicFileName(name);
                entity.setPicCreatTime(creatTime);
                entity.setPicSize(size);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                // DATE_ADDED is in seconds, so it is multiplied by 1000 for Date. The resulting
                // "yyyy-MM" string is the grouping key, and the listeners also use it to find a
                // picture's group.
                entity.setPicDate(sdf.format(new Date(creatTime*1000)));
                pictureList.add(entity);
            }
            if (cursor != null) {
                cursor.close();
            }

            // Message 1 makes the handler hide the operation bar and show the not-found toast
            // instead of building the grid.
            if (pictureList.size()==0){
                handler.sendEmptyMessage(1);
                return;
            }else {
                // The loop below opens a new group whenever the month differs from the current
                // group's. Equal months must therefore be adjacent after this sort, or one month
                // would be split into several groups.
                Collections.sort(pictureList);
                imageCount = pictureList.size();
                // The first picture seeds the first group's month; the loop still visits it and
                // adds it there. Example: months A, A, B give two groups holding two pictures and
                // one picture.
                PictureEntity flagEntity = pictureList.get(0);
                pictureCleanItems =  new ArrayList<>();
                List<PictureEntity> entities = new ArrayList<>();
                PictureCleanItem item = new PictureCleanItem(1, entities, flagEntity.getPicDate());
                pictureCleanItems.add(item);
                for (PictureEntity entity : pictureList){
                    if (flagEntity.getPicDate().equals(entity.getPicDate())){
                        entities.add(entity);
                    }else {
                        flagEntity = entity;
                        entities = new ArrayList<>();
                        entities.add(entity);
                        item = new PictureCleanItem(1, entities, entity.getPicDate());
                        pictureCleanItems.add(item);
                    }
                }
                // Sent only after pictureCleanItems and imageCount are fully set, because the
                // handler reads both on the main thread.
                handler.sendEmptyMessage(0);
            }
        } else {
            //没有，申请相机和存储权限；先关掉加载框，授权后在 onRequestPermissionsResult 里重新扫描
            ActivityCompat.requestPermissions(PictureCleanActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Rescans whenever read access is now granted, whatever requestCode or results came back;
        // showWaiting makes a fresh dialog for the handler to dismiss.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            showWaiting();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getPictures();
                }
            }).start();
        }
    }

    /**
     * Flat row list handed to the adapter; setPictureList clears and refills this same instance,
     * so the adapter's reference stays current.
     */
    List<PictureEntity> pictureEntityList = new ArrayList<>();
    private void setRecyclerview() {
        setPictureList();

        pictureCleanItemAdapter = new PictureCleanItemAdapter(pictureEntityList, imageCount);
        pictureCleanItemAdapter.setmContext(this);
        pictureCleanRv.setAdapter(pictureCleanItemAdapter);
        // Picture rows take one of three columns; top, date and bottom rows span the full width.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = pictureCleanItemAdapter.getItemViewType(position);
                if (type==PictureCleanItemAdapter.ITEM_CHILD){
                    return 1;
                }else {
                    return gridLayoutManager.getSpanCount();
                }
            }
        });
        pictureCleanRv.setLayoutManager(gridLayoutManager);

        pictureCleanItemAdapter.setOnItemZhanKaiClickListener(new PictureCleanItemAdapter
                .OnItemZhanKaiClickListener() {
            @Override
            public void onItemZhanKaiClick(String date, boolean isZhanKai) {
                // Every group whose month string equals the reported date gets the new expand
                // flag.
                for (PictureCleanItem item : pictureCleanItems){
                    if (item.getPicCreatTime().equals(date)){
                        item.setZhanKai(isZhanKai);
                    }
                }
                setPictureList();
                pictureCleanItemAdapter.notifyDataSetChanged();
            }
        });

        pictureCleanItemAdapter.setOnCheckALLClickListener(new PictureCleanItemAdapter
                .OnCheckALLClickListener() {
            @Override
            public void onCheckALLClick(String date, boolean isCheck) {
                for (PictureCleanItem item : pictureCleanItems){
                    if (item.getPicCreatTime().equals(date)){
                        item.setAllCheck(isCheck);
                        for (PictureEntity entity : item.getChildList()){
                            entity.setCheck(isCheck);
                        }
                    }
                }
                setPictureList();
                pictureCleanItemAdapter.notifyDataSetChanged();
            }
        });

        pictureCleanItemAdapter.setOnChildCheckClickListener(new PictureCleanItemAdapter
                .OnChildCheckClickListener() {
            @Override
            public void onChildCheckALLClick(PictureEntity pictureEntity, boolean isCheck) {
                // The group is found by month and the picture by path; only that picture's check
                // flag changes, and the group's all-check flag is left as it is.
                for (PictureCleanItem item : pictureCleanItems){
                    if (item.getItemType()==1) {
                        if (item.getPicCreatTime().equals(pictureEntity.getPicDate())){
                            for (PictureEntity child : item.getChildList()){
                                if (child.getPath().equals(pictureEntity.getPath())){
                                    child.setCheck(isCheck);
                                }
                            }

                        }
                    }
                }
                setPictureList();
                pictureCleanItemAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebuilds the adapter rows: one top row, then for each group a date header, its pictures, and
     * a bottom row carrying the expand flag. A collapsed group with more than three pictures shows
     * only the first three; a collapsed group of five gives a header, three pictures and a bottom
     * row. It needs pictureCleanItems to be non-null.
     */
    private void setPictureList() {
        pictureEntityList.clear();
        pictureEntityList.add(new PictureEntity(PictureCleanItemAdapter.ITEM_TOP));
        for (PictureCleanItem item : pictureCleanItems){
            PictureEntity entity =new PictureEntity();
            entity.setCheck(item.isAllCheck());
            entity.setPicDate(item.getPicCreatTime());
            entity.setItemType(PictureCleanItemAdapter.ITEM_DATE);
            pictureEntityList.add(entity);
            if (item.getChildList().size()> 3){
                if (!item.isZhanKai()){
                    for (int i=0; i<3; i++){
                        PictureEntity childEntity = item.getChildList().get(i);
                        childEntity.setItemType(PictureCleanItemAdapter.ITEM_CHILD);
                        pictureEntityList.add(childEntity);
                    }
                }else {
                    for (int i=0; i<item.getChildList().size(); i++){
                        PictureEntity childEntity = item.getChildList().get(i);
                        childEntity.setItemType(PictureCleanItemAdapter.ITEM_CHILD);
                        pictureEntityList.add(childEntity);
                    }
                }

            }else {
                for (PictureEntity childEntity : item.getChildList()){
                    childEntity.setItemType(PictureCleanItemAdapter.ITEM_CHILD);
                    pictureEntityList.add(childEntity);
                }
            }

            // The header's size is the sum of checked sizes across the whole group, hidden
            // pictures included. It is set after the header was added, which works because the
            // list holds the same object.
            long allSelectSize = 0;
            for (PictureEntity entity2 : item.getChildList()){
                if (entity2.isCheck()){
                    allSelectSize = allSelectSize + entity2.getPicSize();
                }
            }
            entity. setPicSize(allSelectSize);
            PictureEntity entity3 =new PictureEntity();
            entity3.setPicDate(item.getPicCreatTime());
            entity3.setIsZhanKai(item.isZhanKai());
            entity3.setItemType(PictureCleanItemAdapter.ITEM_BOTTOM);
            pictureEntityList.add(entity3);
        }
    }

    /**
     * Each call creates and stores a new non-cancelable, indeterminate dialog, so the handler
     * dismisses the most recent one.
     */
    private void showWaiting() {
        progressDialog = new ProgressDialog(this);
        //设置图标
        progressDialog.setIcon(R.mipmap.common_ui_img_loading);
        //设置标题
        progressDialog.setTitle(getString(R.string.tips));
        //设置内容
        progressDialog.setMessage(getString(R.string.loading));
        //设置为不确定进度
        progressDialog.setIndeterminate(true);
        //设置是否可以通过点击Back键取消
        progressDialog.setCancelable(false);
        //显示对话框
        progressDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.picturecleanactivity;
    }
}
