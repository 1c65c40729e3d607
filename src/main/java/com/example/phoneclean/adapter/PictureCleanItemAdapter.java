/*
 * Shows a flat photo-cleaning list built from four row kinds: a header with the photo total, a
 * date row with a select box and the selected size, photo rows, and a bottom row that expands or
 * collapses a date group. Clicks only flip flags on the PictureEntity and report them through
 * three optional listeners. The adapter itself never changes the list or refreshes, so that is
 * left to whoever owns the listeners. setmContext must be called before header or date rows are
 * bound, because they read strings through the private mContext.
 */
package com.example.phoneclean.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.phoneclean.R;
import com.example.phoneclean.entity.PictureEntity;

import java.text.DecimalFormat;
import java.util.List;

public class PictureCleanItemAdapter extends BaseMultiItemQuickAdapter<PictureEntity, BaseViewHolder> {
    public static final int ITEM_TOP = 0;
    public static final int ITEM_DATE = 1;
    public static final int ITEM_CHILD = 2;
    public static final int ITEM_BOTTOM = 3;
    private Handler handler = new Handler();
    private List<PictureEntity> mData;
    /**
     * The photo total shown in the header. setImageCount replaces it, and the header shows the new
     * value only on its next bind.
     */
    private int imageCount;
    /**
     * Within this class this field hides the inherited mContext; only setmContext assigns it.
     */
    private Context mContext;
    public PictureCleanItemAdapter(List<PictureEntity> data,int imageCount){
        super(data);
        this.mData = data;
        this.imageCount = imageCount;
        addItemType(ITEM_TOP, R.layout.pictureclean_head);
        addItemType(ITEM_DATE, R.layout.pictureclean_date);
        addItemType(ITEM_CHILD, R.layout.pictureclean_child_item);
        addItemType(ITEM_BOTTOM,R.layout.pictureclean_bottom);
    }
    private OnItemZhanKaiClickListener onItemZhanKaiClickListener;
    /**
     * Reports an expand toggle from a bottom row, keyed by that row's picDate, together with the
     * new expanded state.
     */
    public interface OnItemZhanKaiClickListener{
        void onItemZhanKaiClick(String whos,boolean isZhanKai );
    }
    public void setOnItemZhanKaiClickListener(OnItemZhanKaiClickListener onItemZhanKaiClickListener) {
        this.onItemZhanKaiClickListener = onItemZhanKaiClickListener;
    }


    private OnCheckALLClickListener onCheckALLClickListener;
    /**
     * Reports a date row's select toggle with its picDate and new check state; applying it to that
     * date's photos is left to the receiver.
     */
    public interface OnCheckALLClickListener{
        void onCheckALLClick(String whos,boolean isCheckAll);
    }
    public void setOnCheckALLClickListener(OnCheckALLClickListener onCheckALLClickListener) {
        this.onCheckALLClickListener = onCheckALLClickListener;
    }

    private OnChildCheckClickListener onChildCheckClickListener;
    /**
     * Reports one photo's check state after the adapter has already flipped it.
     */
    public interface OnChildCheckClickListener{
        void onChildCheckALLClick(PictureEntity picture,boolean isCheck);
    }
    public void setOnChildCheckClickListener(OnChildCheckClickListener onChildCheckClickListener) {
        this.onChildCheckClickListener = onChildCheckClickListener;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, PictureEntity pictureEntity) {
        if(pictureEntity.getItemType() == ITEM_CHILD){

            helper.setImageBitmap(R.id.pictureclean_child_iv, BitmapFactory.decodeFile(pictureEntity.getPath()));
            // The check mark is an ImageView that swaps between two drawables, not a CheckBox, so
            // its look changes only when the row is rebound.
            ImageView checkBoxChild = helper.getView(R.id.pictureclean_child_checkbox);
            if(pictureEntity.isCheck()){
                checkBoxChild.setImageResource(R.mipmap.checky);
            }else{
                checkBoxChild.setImageResource(R.mipmap.checkn);
            }

            // The whole photo row is the click target. The flag is flipped before the listener is
            // called, so the listener receives the new state.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(pictureEntity.isCheck()){
                        pictureEntity.setCheck(false);
                    }else{
                        pictureEntity.setCheck(true);
                    }
                    if(onChildCheckClickListener!=null){
                        onChildCheckClickListener.onChildCheckALLClick(pictureEntity,pictureEntity.isCheck());
                    }
                }
            });

        }else if(pictureEntity.getItemType() == ITEM_TOP){
            // Concatenating with "" turns the count into text; a bare int passed to setText would
            // be treated as a string resource id.
            helper.setText(R.id.pictureclaen_count,""+imageCount);
            helper.setText(R.id.bottom_imagecount_tv, mContext.getString(R.string.found)+imageCount+mContext.getString(R.string.founds));
        }else if(pictureEntity.getItemType() == ITEM_DATE){
            helper.setText(R.id.phoneclean_item_tiem,pictureEntity.getPicDate());
            // On a date row, picSize is the byte total shown as selected. For example, 3,145,728
            // is shown as 3 MB.
            String[] picSizeInfo = fileSize(pictureEntity.getPicSize());
            helper.setText(R.id.picclean_checkallsize, mContext.getString(R.string.select)+picSizeInfo[0]+picSizeInfo[1]);
            ImageView checkBoxDate =  helper.getView(R.id.phoneclean_item_checkbox);
            if(pictureEntity.isCheck()){
                checkBoxDate.setImageResource(R.mipmap.checky);
            }else{
                checkBoxDate.setImageResource(R.mipmap.checkn);
            }
            checkBoxDate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(pictureEntity.isCheck()){
                        pictureEntity.setCheck(false);
                    }else{
                        pictureEntity.setCheck(true);
                    }

                    if(onCheckALLClickListener!=null){
                        onCheckALLClickListener.onCheckALLClick(pictureEntity.getPicDate(),pictureEntity.isCheck());
                    }

                }
            });
        }else if(pictureEntity.getItemType() == ITEM_BOTTOM){
            CheckBox checkBox =  helper.getView(R.id.picclean_pull_checbox);
            checkBox.setChecked(pictureEntity.getIsZhanKai());
            // The checkbox and the whole bottom row both toggle the same isZhanKai flag and report
            // it, so a tap on either one expands or collapses the group.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(pictureEntity.getIsZhanKai()){
                        pictureEntity.setIsZhanKai(false);
                    }else{
                        pictureEntity.setIsZhanKai(true);
                    }
                    if(onItemZhanKaiClickListener!=null){
                        onItemZhanKaiClickListener.onItemZhanKaiClick(pictureEntity.getPicDate(),pictureEntity.getIsZhanKai());
                    }
                }
            });
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(pictureEntity.getIsZhanKai()){
                        pictureEntity.setIsZhanKai(false);
                    }else{
                        pictureEntity.setIsZhanKai(true);
                    }
                    if(onItemZhanKaiClickListener!=null){
                        onItemZhanKaiClickListener.onItemZhanKaiClick(pictureEntity.getPicDate(),pictureEntity.getIsZhanKai());
                    }
                }
            });
        }

    }

    public void setImageCount(int imageCount) {
        this.imageCount = imageCount;
    }

    /**
     * Uses the same scaling as PhoneWeightLossItemAdapter, dividing by 1024 in whole steps. So
     * 1023 gives {"1,023","B"}, and 1,048,575 gives {"1,023","KB"} because the fraction is
     * dropped.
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
