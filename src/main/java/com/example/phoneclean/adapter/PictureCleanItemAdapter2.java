/*
 * Shows photos grouped by creation time. Each group row has its date, a select-all box and a
 * nested three-column grid backed by PictureCleanChildItemAdapter; every other row shows the photo
 * total. Groups with more than three photos get an expand strip, and a collapsed group passes only
 * its first three photos to the grid and sizes the grid to match. Clicks change flags on the
 * PictureCleanItem and its PictureEntity children, then refresh the whole list, which rebuilds
 * every grid. setmContext must be called before binding, because every row reads resources through
 * it.
 */
package com.example.phoneclean.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.phoneclean.R;
import com.example.phoneclean.entity.PictureCleanItem;
import com.example.phoneclean.entity.PictureEntity;
import com.example.phoneclean.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PictureCleanItemAdapter2 extends BaseMultiItemQuickAdapter<PictureCleanItem, BaseViewHolder> {
    public static final int ITEM_TOP = 0;
    public static final int ITEM_CHILD = 1;
    public static final int ITEM_BOTTOM = 2;
    private Handler handler = new Handler();
    private List<PictureCleanItem> mData;
    private int imageCount;
    private Context mContext;
    public PictureCleanItemAdapter2(List<PictureCleanItem> data,int imageCount){
        super(data);
        this.mData = data;
        this.imageCount = imageCount;
        addItemType(ITEM_TOP, R.layout.pictureclean_head);
        addItemType(ITEM_CHILD, R.layout.pictureclean_item);
        addItemType(ITEM_BOTTOM,R.layout.pictureclean_bottom);
    }
    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }
    private void updateList(){
        for(PictureCleanItem item:mData){

        }

    }

    @Override
    protected void convert(BaseViewHolder viewHolder, PictureCleanItem phoneCleanItem) {
        if(phoneCleanItem.getItemType()== ITEM_CHILD){
            viewHolder.setText(R.id.phoneclean_item_tiem,phoneCleanItem.getPicCreatTime());
            CheckBox checkBox = viewHolder.getView(R.id.phoneclean_item_checkbox);
            CheckBox checkBoxPull = viewHolder.getView(R.id.picclean_pull_checbox);
            checkBoxPull.setChecked(phoneCleanItem.isZhanKai());
            checkBox.setChecked(phoneCleanItem.isAllCheck());
            RecyclerView rvChilds = viewHolder.getView(R.id.phoneclean_child_rv);
            View picclean_bottom_lv = viewHolder.getView(R.id.picclean_bottom_lv);
            // Collapsed groups show their first three photos; the item keeps its whole list.
            List<PictureEntity> shownList = phoneCleanItem.getChildList();
            if(phoneCleanItem.getChildList().size()<=3){//收起时只显示前3张
                picclean_bottom_lv.setVisibility(View.GONE);
            }else{
                picclean_bottom_lv.setVisibility(View.VISIBLE);
                // The pull box was set from isZhanKai just above, so this check follows the item's
                // expanded flag.
                if(!checkBoxPull.isChecked()){
                    List<PictureEntity> tempPictureEntity = new ArrayList<>();
                    tempPictureEntity.add(phoneCleanItem.getChildList().get(0));
                    tempPictureEntity.add(phoneCleanItem.getChildList().get(1));
                    tempPictureEntity.add(phoneCleanItem.getChildList().get(2));
                    shownList = tempPictureEntity;
                }
            }
            ViewGroup.LayoutParams params = rvChilds.getLayoutParams();
            int rowCount = 0;
          // The row count is the number of shown photos divided by three, rounded up. For example,
          // 7 photos need 3 rows, and a collapsed group always needs 1.
          if(shownList.size()%3 ==0){
              rowCount =  shownList.size()/3;
          }else{
              rowCount =  shownList.size()/3+1;
          }
            // The grid is given a fixed height of rows times the picture_size dimension. For
            // example, 3 rows at 100px each give 300px.
            params.height = (int)(rowCount*mContext.getResources().getDimension(R.dimen.picture_size));
            rvChilds.setLayoutParams(params);
            // A new child adapter and grid manager are attached on every bind, so the grid
            // reflects the shown list as it is now.
            rvChilds.setAdapter(new PictureCleanChildItemAdapter(shownList));
            GridLayoutManager layoutManager = new GridLayoutManager(mContext,3);
            // A recycled row already holds its spacing
            if(rvChilds.getItemDecorationCount()==0){
                rvChilds.addItemDecoration(new SpacesItemDecoration(16));
            }
            rvChilds.setLayoutManager(layoutManager);
            // Select-all flips the group's flag and copies it to every child in the full list,
            // including photos hidden while collapsed, then rebinds so the grids pick up the
            // change.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(phoneCleanItem.isAllCheck()){
                        phoneCleanItem.setAllCheck(false);
                    }else{
                        phoneCleanItem.setAllCheck(true);
                    }
                    for(PictureEntity pictureEntity:phoneCleanItem.getChildList()){
                        pictureEntity.setCheck(phoneCleanItem.isAllCheck());
                    }
                    notifyDataSetChanged();
                }
            });
            // Tapping the strip toggles both the box and the item's flag; the rebind then picks
            // the three-photo list or the full list.
            picclean_bottom_lv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(checkBoxPull.isChecked()){
                        checkBoxPull.setChecked(false);
                        phoneCleanItem.setZhanKai(false);
                    }else{
                        checkBoxPull.setChecked(true);
                        phoneCleanItem.setZhanKai(true);
                    }
                    notifyDataSetChanged();
                }
            });
        }else{

            // Any row that is not ITEM_CHILD is treated as the header. The count is concatenated
            // into a string so that setText takes it as text rather than as a resource id.
            viewHolder.setText(R.id.pictureclaen_count,""+imageCount);
            viewHolder.setText(R.id.bottom_imagecount_tv, mContext.getString(R.string.found)+imageCount+mContext.getString(R.string.founds));
        }
    }
}
