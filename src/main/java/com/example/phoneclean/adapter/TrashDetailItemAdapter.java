/*
 * Shows an expandable list of TrashItemEntity rows. Parents show a title and an expand box;
 * children show a title and a check state. Expanding inserts the parent's child list into mData
 * right below the parent, collapsing removes those children, and a posted notifyDataSetChanged
 * then rebinds all rows.
 */
package com.example.phoneclean.adapter;

import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.phoneclean.R;
import com.example.phoneclean.entity.TrashItemEntity;

import java.util.List;

public class TrashDetailItemAdapter extends BaseMultiItemQuickAdapter<TrashItemEntity, BaseViewHolder> {
    public static final int ITEM_PARENT =0;
    public static final int ITEM_CHILD =1;
    private Handler handler = new Handler();
    private List<TrashItemEntity> mData;
    public TrashDetailItemAdapter(List<TrashItemEntity> data){
        super(data);
        this.mData = data;
        addItemType(ITEM_PARENT,R.layout.trashdetail_item);
        addItemType(ITEM_CHILD,R.layout.trashdetail_child_item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TrashItemEntity trashItemEntity) {
            if(trashItemEntity.getItemType() == ITEM_PARENT){
                baseViewHolder.setText(R.id.trash_item_title,trashItemEntity.getTitle());
                CheckBox checkBox = baseViewHolder.getView(R.id.trash_item_jiantou);
                checkBox.setChecked(trashItemEntity.isCheck());
                // Only parents with a non-empty child list respond. For any other parent the check
                // flag stays unchanged, so the next bind resets the box.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<TrashItemEntity> children = trashItemEntity.getChildList();
                        if(children!=null&&children.size()>0){
                            if(!trashItemEntity.isCheck()){
                                checkBox.setChecked(true);
                                trashItemEntity.setCheck(true);
                                // Children go in after getLayoutPosition(). For example, a parent
                                // at position 0 with two children puts them at positions 1 and 2.
                                mData.addAll(baseViewHolder.getLayoutPosition()+1,children);
                            }else{
                                checkBox.setChecked(false);
                                trashItemEntity.setCheck(false);
                                for(TrashItemEntity item:children){
                                    // remove(Object) drops the first entry equal to each child,
                                    // which undoes the earlier insert.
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
                baseViewHolder.setText(R.id.trash_child_item_title,trashItemEntity.getTitle());
                // Child rows only show their check flag; no click listener is attached to them
                // here.
                baseViewHolder.setChecked(R.id.trashitem_child_checkbox,trashItemEntity.isCheck());
            }
    }
}
