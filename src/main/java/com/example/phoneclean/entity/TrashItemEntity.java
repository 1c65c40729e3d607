/*
 * Row model for a two-level trash detail list. getItemType returns the type given at construction,
 * and a category row holds its children in childList for the adapter to insert or remove when it
 * expands or collapses.
 */
package com.example.phoneclean.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 垃圾详情列表的一行：type 0 是分类，1 是分类下的子项。分类的 isCheck 表示已展开。
 */
public class TrashItemEntity implements MultiItemEntity {

    private String title;
    /**
     * Kept as display text that the caller has already formatted.
     */
    private String size;
    private int type;
    private boolean isCheck;
    private List<TrashItemEntity> childList;

    public TrashItemEntity(String title, String size, int type) {
        this.title = title;
        this.size = size;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public List<TrashItemEntity> getChildList() {
        return childList;
    }

    public void setChildList(List<TrashItemEntity> childList) {
        this.childList = childList;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
