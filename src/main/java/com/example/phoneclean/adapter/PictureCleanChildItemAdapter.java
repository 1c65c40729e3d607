/*
 * Shows a single-type grid of photo thumbnails, each with a box that mirrors its PictureEntity's
 * check flag; PictureCleanItemAdapter2 creates one of these grids for each group's shown photos.
 */
package com.example.phoneclean.adapter;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.phoneclean.R;
import com.example.phoneclean.entity.PictureEntity;

import java.util.List;

public class PictureCleanChildItemAdapter extends BaseMultiItemQuickAdapter<PictureEntity, BaseViewHolder> {
    private List<PictureEntity> mData;
    private Handler handler = new Handler();
    public PictureCleanChildItemAdapter(List<PictureEntity> data){
        super(data);
        this.mData = data;
        addItemType(0, R.layout.pictureclean_child_item);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, PictureEntity pictureEntity) {
        // The resource background is drawn behind the decoded bitmap, so it stays visible when
        // decodeFile returns null for a path it cannot read.
        viewHolder.setBackgroundRes(R.id.pictureclean_child_iv,pictureEntity.getResId());
        viewHolder.setImageBitmap(R.id.pictureclean_child_iv, BitmapFactory.decodeFile(pictureEntity.getPath()));
        CheckBox checkBox = viewHolder.getView(R.id.pictureclean_child_checkbox);
        // The box is set only from the bean on bind. A change made by a group's select-all shows
        // up once the parent list is refreshed and this grid adapter is rebuilt.
        checkBox.setChecked(pictureEntity.isCheck());
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }
}
