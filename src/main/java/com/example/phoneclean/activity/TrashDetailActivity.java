/*
 * Shows a fixed list of trash categories in a vertical RecyclerView, built entirely from literal
 * names and size strings rather than from any scan of the device. setList both builds the data and
 * attaches the adapter and layout manager, so trashDetailRv must already be bound when initData
 * runs. The back row closes the screen.
 */
package com.example.phoneclean.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.phoneclean.R;
import com.example.phoneclean.adapter.TrashDetailItemAdapter;
import com.example.phoneclean.entity.TrashItemEntity;

import java.util.ArrayList;
import java.util.List;

public class TrashDetailActivity extends IBaseActivity {

    private RecyclerView trashDetailRv;
    private View trashDetailBack;
    private TrashDetailItemAdapter trashDetailItemAdapter;
    private List<TrashItemEntity> list;

    @Override
    protected void initView() {
         trashDetailRv = findViewById(R.id.trash_rv);
         trashDetailBack = findViewById(R.id.title_lv);
    }

    @Override
    protected void initData() {
        setList();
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
    }

    private void setList() {
        list = new ArrayList<>();
        // Five parent rows, each with the same size text.
        list.add(new TrashItemEntity("系统垃圾", "512MB", TrashDetailItemAdapter.ITEM_PARENT));
        list.add(new TrashItemEntity("缓存垃圾", "512MB", TrashDetailItemAdapter.ITEM_PARENT));
        list.add(new TrashItemEntity("卸载残留", "512MB", TrashDetailItemAdapter.ITEM_PARENT));
        list.add(new TrashItemEntity("广告文件", "512MB", TrashDetailItemAdapter.ITEM_PARENT));
        list.add(new TrashItemEntity("无用的安装包", "512MB", TrashDetailItemAdapter.ITEM_PARENT));

        // Only the first parent receives a child list, holding two rows; how the children are
        // displayed is decided by TrashDetailItemAdapter.
        TrashItemEntity entity = list.get(0);
        List<TrashItemEntity> childList = new ArrayList<>();
        childList.add(new TrashItemEntity("qq", "512MB", TrashDetailItemAdapter.ITEM_CHILD));
        childList.add(new TrashItemEntity("微信", "512MB", TrashDetailItemAdapter.ITEM_CHILD));
        entity.setChildList(childList);

        trashDetailItemAdapter = new TrashDetailItemAdapter(list);
        trashDetailRv.setAdapter(trashDetailItemAdapter);
        LinearLayoutManager layoutManager =new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        trashDetailRv.setLayoutManager(layoutManager);

    }

    @Override
    public int getLayoutId() {
        return R.layout.trashdetailactivity;
    }

}
