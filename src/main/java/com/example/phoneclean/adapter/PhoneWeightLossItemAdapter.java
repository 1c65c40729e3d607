/*
 * Shows a two-level list of FileBean rows. Parent rows are categories with a select-all box and an
 * expand box; child rows are single files with their own box, a thumbnail and a size. Parents and
 * any expanded children sit together in mData: expanding inserts a parent's child list right after
 * it, and collapsing removes those children again. Each click handler changes the beans, then
 * posts notifyDataSetChanged to the handler so that every visible row is rebound from the new
 * state. Sizes pass through fileSize, which scales bytes to B, KB or MB.
 */
package com.example.phoneclean.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.phoneclean.R;
import com.example.phoneclean.entity.FileBean;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;

public class PhoneWeightLossItemAdapter extends BaseMultiItemQuickAdapter<FileBean, BaseViewHolder> {
    public static final int ITEM_PARENT =0;
    public static final int ITEM_CHILD =1;
    /**
     * Created on the thread that builds the adapter and uses that thread's looper, so the refresh
     * calls are queued after the click callback returns.
     */
    private Handler handler = new Handler();
    /**
     * Holds the list reference given to the constructor; the expand, collapse and select-all
     * handlers read and change entries through it.
     */
    private List<FileBean> mData;
    public PhoneWeightLossItemAdapter(List<FileBean> data){
        super(data);
        this.mData = data;
        addItemType(ITEM_PARENT,R.layout.weightloss_item);
        addItemType(ITEM_CHILD,R.layout.weightloss_child_item);
    }

    @Override
    protected void convert( BaseViewHolder baseViewHolder, FileBean trashItemEntity) {

            if(trashItemEntity.getItemType() == ITEM_PARENT){

                baseViewHolder.setText(R.id.trash_item_title,trashItemEntity.getName());
                CheckBox checkBoxAll = baseViewHolder.getView(R.id.trashitem_checkbox);
                checkBoxAll.setChecked(trashItemEntity.isCheckAll());
                // The parent shows the total of its checked children only. For example, children
                // of 2048 and 3072 bytes with only the second checked give 3072, shown as 3 KB.
                long sizeAll = 0;
                List<FileBean> children = trashItemEntity.getChildList();
                if(children!=null){
                    for (FileBean item : children){
                        if(item.isCheck()){
                            sizeAll += item.getSize();
                        }
                    }
                }
                String[] aSizeAll = fileSize(sizeAll);
                // The label is the select string followed by the number and the unit, with nothing
                // between them.
                baseViewHolder.setText(R.id.trash_size,mContext.getString(R.string.select)+aSizeAll[0]+aSizeAll[1]);
                baseViewHolder.setBackgroundRes(R.id.weightloss_item_iv,trashItemEntity.getIconId());
                // This box tracks the bean's check flag, which for a parent row means expanded
                // rather than selected.
                CheckBox checkBox = baseViewHolder.getView(R.id.trash_item_jiantou);
                checkBox.setChecked(trashItemEntity.isCheck());
                // Select-all flips the parent's checkAll flag and copies it to two places: to
                // mData rows whose childId equals this parent's id, and to the parent's own child
                // list. This way visible and collapsed children end up in the same state.
                checkBoxAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (trashItemEntity.isCheckAll()) {
                            trashItemEntity.setCheckAll(false);
                        } else {
                            trashItemEntity.setCheckAll(true);
                        }
                        for (FileBean item:mData){
                            if(item.getChildId() == trashItemEntity.getId()){
                                item.setCheck(trashItemEntity.isCheckAll());
                            }
                        }
                        List<FileBean> children = trashItemEntity.getChildList();
                        if(children!=null&&children.size()>0){
                            for(FileBean item:children){
                                item.setCheck(trashItemEntity.isCheckAll());
                            }
                        }
                        // The refresh is posted rather than called directly, so it runs after this
                        // click handler has finished.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
                // Only parents with a non-empty child list respond. For any other parent the bean
                // is left unchanged, so the next bind resets the box from it.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        List<FileBean> children = trashItemEntity.getChildList();
                        if(children!=null&&children.size()>0){
                            if(!trashItemEntity.isCheck()){
                                checkBox.setChecked(true);
                                trashItemEntity.setCheck(true);
                                // Inserting at getLayoutPosition()+1 puts the children directly
                                // under this parent. For example, a parent at position 2 with
                                // three children fills positions 3 to 5.
                                mData.addAll(baseViewHolder.getLayoutPosition()+1,children);
                            }else{
                                checkBox.setChecked(false);
                                trashItemEntity.setCheck(false);
                                for(FileBean item:children){
                                    // remove(Object) drops the first mData entry equal to each
                                    // child, which takes out the rows that expanding inserted.
                                    mData.remove(item);
                                }
                            }
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    notifyDataSetChanged();
                                }
                            });
                        }

                    }
                });
            }else{
                baseViewHolder.setText(R.id.trash_item_title,trashItemEntity.getName());
                // Child rows take their box state from the bean on every bind, so a recycled view
                // never keeps the box state of a previous row.
                baseViewHolder.setChecked(R.id.trashitem_checkbox,trashItemEntity.isCheck());
                ImageView image = baseViewHolder.getView(R.id.weightloss_item_iv);
                // childId picks the thumbnail. 1 decodes the path as a bitmap, 2 grabs a video
                // frame, 3 and 4 use the APK icon, and any other value clears the image and shows
                // the bean's icon as a background.
                if(trashItemEntity.getChildId() == 1){
                    // decodeFile returns null for a file it cannot decode, which leaves the image
                    // view empty.
                    Bitmap bt = BitmapFactory.decodeFile(trashItemEntity.getPath());
                    image.setImageBitmap(bt);
                }else if(trashItemEntity.getChildId() == 2){//视频
                    Bitmap  bitmap = getLocalVideoBitmap(trashItemEntity.getPath());
                    image.setImageBitmap(bitmap);
                }else if(trashItemEntity.getChildId() == 3){//apk
                    image.setImageResource(R.mipmap.apkiv);
                }else if(trashItemEntity.getChildId() == 4){
                    image.setImageResource(R.mipmap.apkiv);
                }else{
                    // The drawable is cleared first so that a thumbnail left from a recycled row
                    // does not cover the background icon.
                    image.setImageDrawable(null);
                    baseViewHolder.setBackgroundRes(R.id.weightloss_item_iv,trashItemEntity.getIconId());
                }

                // Child rows show their own size, scaled by fileSize in the same way as the parent
                // total.
                String[] aSize = fileSize(trashItemEntity.getSize());
                baseViewHolder.setText(R.id.trash_size,mContext.getString(R.string.select)+aSize[0]+aSize[1]);
                CheckBox checkBoxBatchClear = baseViewHolder.getView(R.id.trashitem_checkbox);
                // Checking or unchecking a file adds its size to, or subtracts it from, the stored
                // size of each mData row whose id equals this child's childId. For example, a row
                // at 5000 bytes becomes 5500 when a 500-byte file is checked.
                checkBoxBatchClear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(trashItemEntity.isCheck()){
                            trashItemEntity.setCheck(false);
                            for(FileBean fileBean:mData){
                                if(fileBean.getId()==trashItemEntity.getChildId()){
                                    fileBean.setSize(fileBean.getSize()-trashItemEntity.getSize());
                                }
                            }
                        }else{
                            trashItemEntity.setCheck(true);
                            for(FileBean fileBean:mData){
                                if(fileBean.getId()==trashItemEntity.getChildId()){
                                    fileBean.setSize(fileBean.getSize()+trashItemEntity.getSize());
                                }
                            }
                        }
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
    }
    /**
     * Returns a representative frame of the video, or null when the retriever fails on the path.
     * The retriever is released on every path.
     */
    public Bitmap getLocalVideoBitmap(String videoPath){
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // A bad path or unsupported file makes setDataSource throw a RuntimeException, caught
            // below, so the row gets a null bitmap.
            mmr.setDataSource(videoPath);
            return mmr.getFrameAtTime();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            // release() declares IOException from API 29 on
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    /**
     * Divides by 1024 in whole steps and returns {number, unit}; any remainder is dropped. So 1536
     * gives {"1","KB"} and 5,242,880 gives {"5","MB"}. Values of 1024 MB and above stay in MB,
     * with grouping separators from the default locale, for example "2,048".
     */
    private String[] fileSize(long size){

        String str = "";
        if(size>=1024){
            size   /=   1024;

            if(size>=1024){
                size   /=   1024;
                str = "MB";}
            else{
                str = "KB";
            }
        }
        else{
            str = "B";
        }
        DecimalFormat df = new DecimalFormat();
        df.setGroupingSize(3);   //  分三组设置
        String result = df.format(size);   //  每三位数字之间用，隔开。如：1，234，567
        return new String[]{result,str};
    }
}
