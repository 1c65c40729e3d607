/*
 * Screen that lists files in five categories (docs, photos, videos, apks, voice) and deletes the
 * checked ones. initData builds the five parent rows and shows a blocking progress dialog. It then
 * fills each parent's child list on a worker thread through setList, after which the handler
 * refreshes the adapter and dismisses the dialog. The delete button collects checked child rows
 * and fully checked parents. It sends photo-category paths to FileUtils.deletePicture and the rest
 * to FileUtils.deleteFileList, then prunes the removed rows on the main thread. A Csj_Chapingaaa
 * instance is prepared for loading only when the stored "OK" string equals "123".
 */
package com.example.phoneclean.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.phoneclean.R;
import com.example.phoneclean.adapter.PhoneWeightLossItemAdapter;
import com.example.phoneclean.api.CSJApiConstants;
import com.example.phoneclean.csj.Csj_Chapingaaa;
import com.example.phoneclean.entity.FileBean;
import com.example.phoneclean.utils.FileUtils;
import com.example.phoneclean.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PhoneWeightLossActivity extends IBaseActivity {

    private View trashDetailBack;

    private List<FileBean> list;
    private RecyclerView trashDetailRv;
    private Button deleteBtn;
    private PhoneWeightLossItemAdapter phoneWeightLossItemAdapter;
    private ProgressDialog progressDialog;
    private Csj_Chapingaaa csj_chapingaaa;

    private Thread thread = new Thread();

    /**
     * Created on the main thread during construction, so its messages and posted runnables run
     * there. Any message, whatever its what value, refreshes the list and closes the dialog.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            phoneWeightLossItemAdapter.notifyDataSetChanged();
            progressDialog.dismiss();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.phoneweightlossactivity;
    }

    @Override
    protected void initView() {
        trashDetailRv = findViewById(R.id.trash_rv);
        trashDetailBack = findViewById(R.id.title_lv);
        deleteBtn = findViewById(R.id.delete_btn);
    }

    @Override
    protected void initData() {
        list = new ArrayList<>();
        // Parent ids 0 to 4 match their list index. Children link back through getChildId, which
        // the delete code compares with these ids.
        list.add(new FileBean(0, R.mipmap.phone_weightloass_card1, getString(R.string.Docs), 0, PhoneWeightLossItemAdapter.ITEM_PARENT));
        list.add(new FileBean(1, R.mipmap.phone_weightloass_card2, getString(R.string.photos), 0, PhoneWeightLossItemAdapter.ITEM_PARENT));
        list.add(new FileBean(2, R.mipmap.phone_weightloass_card3,getString(R.string.videos), 0,  PhoneWeightLossItemAdapter.ITEM_PARENT));
        list.add(new FileBean(3, R.mipmap.phone_weightloass_card4, getString(R.string.Apks), 0,  PhoneWeightLossItemAdapter.ITEM_PARENT));
        list.add(new FileBean(4, R.mipmap.phone_weightloass_card5, getString(R.string.voice), 0,  PhoneWeightLossItemAdapter.ITEM_PARENT));

        phoneWeightLossItemAdapter = new PhoneWeightLossItemAdapter(list);
        trashDetailRv.setAdapter(phoneWeightLossItemAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        trashDetailRv.setLayoutManager(linearLayoutManager);





        // The dialog is not cancelable, so the screen stays blocked until the worker's message
        // arrives.
        showWaiting();
        new Thread(new Runnable() {
            @Override
            public void run() {
                setList();
                // The message is sent after setList finishes, so the adapter is notified only once
                // all five child lists are set.
                handler.sendEmptyMessage(0);
            }
        }).start();
        String ok = SharedPreferencesUtil.getSharedPreferences(this).getString("OK", "");
        csj_chapingaaa=new Csj_Chapingaaa();
        if (ok.equals("123")){
            csj_chapingaaa.ChaPing_init(this);
            // loadAd runs only when ChaPing_init set mTTAdNative_chaping and num is even.
            if (csj_chapingaaa.mTTAdNative_chaping!=null){
                if((num%2)==0){
                    csj_chapingaaa.loadAd(CSJApiConstants.Chuaping,1);
                }

            }
        }



    }

    private void showWaiting() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.tips));
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void initListener() {
        trashDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Chaping_show is called on every press before any files are touched.
                // csj_chapingaaa is always created in initData, so the reference is set here.
                csj_chapingaaa.Chaping_show(PhoneWeightLossActivity.this);
                List<String> deletePathList = new ArrayList<>();
                List<String> renameList=new ArrayList<>();
                List<FileBean> deleteChild = new ArrayList<>();
                for (FileBean fileBean : list
                        ) {
                    // A checked child whose parent id is not 1 is deleted by path. Children of the
                    // photos parent (id 1) go to renameList and are handled by
                    // FileUtils.deletePicture. Both kinds are kept in deleteChild for removal from
                    // the list.
                    if (fileBean.getItemType() == PhoneWeightLossItemAdapter.ITEM_CHILD && fileBean.getChildId() !=1 && fileBean.isCheck()) {
                        deletePathList.add(fileBean.getPath());
                        deleteChild.add(fileBean);
                    }
                    else if (fileBean.getItemType() == PhoneWeightLossItemAdapter.ITEM_CHILD && fileBean.getChildId() ==1 && fileBean.isCheck()) {
                        renameList.add(fileBean.getPath());
                        deleteChild.add(fileBean);
                    }
                    else if (fileBean.getItemType() == PhoneWeightLossItemAdapter.ITEM_PARENT && fileBean.isCheckAll()&&fileBean.isCheck()==false) {
                        if(fileBean.getChildList().size()!=0)
                        {
                            for (FileBean fileBean1:fileBean.getChildList()
                                 ) {
                                if (fileBean1.getChildId() ==1){
                                    renameList.add(fileBean1.getPath());

                                }else {
                                    deletePathList.add(fileBean1.getPath());

                                }
                            }
                            fileBean.getChildList().clear();

                        }

                    }
                }
                // File removal runs here in the click handler, before the list is pruned.
                FileUtils.deleteFileList(deletePathList);
                FileUtils.deletePicture(renameList,PhoneWeightLossActivity.this);
                // Posting defers pruning until after this click handler returns. Each removed
                // child is dropped from the flat list and from the child list of the parent whose
                // id equals its childId.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (FileBean fileBean : deleteChild
                                ) {
                            list.remove(fileBean);
                            for (FileBean pFileBean : list
                                    ) {
                                if (fileBean.getChildId() == pFileBean.getId()) {
                                    pFileBean.getChildList().remove(fileBean);
                                }
                            }
                        }
                        phoneWeightLossItemAdapter.notifyDataSetChanged();
                        Toast.makeText(PhoneWeightLossActivity.this, "清理成功", Toast.LENGTH_LONG).show();
                    }
                });
            }
        });



    }

    @Override
    protected void initOther(Bundle savedInstanceState) {

    }

    /**
     * This relies on the five parent rows sitting at indices 0 to 4. Each category's children are
     * sorted by FileBean's natural order. Docs and Apks both use getFilesByType, with TYPE_DOC and
     * TYPE_APK.
     */
    private void setList(){
        // Runs on the worker thread and only replaces child lists on existing rows. The adapter
        // learns of the change through the handler message afterwards.
        FileBean fileBean=list.get(0);
        List<FileBean> beanList=FileUtils.getFilesByType(this,FileUtils.TYPE_DOC);
        Collections.sort(beanList);
        fileBean.setChildList(beanList);
        FileBean fileBean1=list.get(1);
        List<FileBean> beanList1=FileUtils.getImageFolders(this);
        Collections.sort(beanList1);
        fileBean1.setChildList(beanList1);
        FileBean fileBean2=list.get(2);
        List<FileBean> beanList2=FileUtils.getVideos(this);
        Collections.sort(beanList2);
        fileBean2.setChildList(beanList2);
        FileBean fileBean3=list.get(3);
        List<FileBean> beanList3=FileUtils.getFilesByType(this,FileUtils.TYPE_APK);
        Collections.sort(beanList3);
        fileBean3.setChildList(beanList3);
        FileBean fileBean4=list.get(4);
        List<FileBean> beanList4=FileUtils.getMusics(this);
        Collections.sort(beanList4);
        fileBean4.setChildList(beanList4);
    }
    int num=0;
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

        }
    };
}
