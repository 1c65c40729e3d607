/*
 * Groups a list of PictureEntity children under one creation-time string and a row type, and
 * carries two boolean flags, isZhanKai and isAllCheck, that both start false. getItemType reports
 * the type given at construction, so one class can serve as different kinds of row in a multi-item
 * list.
 */
package com.example.phoneclean.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PictureCleanItem implements MultiItemEntity {


    private List<PictureEntity> childList;
    private int type;
    private boolean isZhanKai = false;
    private boolean isAllCheck = false;
    private String picCreatTime;

    /**
     * Leaves childList null until setChildList is called, so code reading getChildList after this
     * constructor must handle null.
     */
    public PictureCleanItem(int type,String picCreatTime) {
        this.type = type;
        this.picCreatTime = picCreatTime;
    }

    public PictureCleanItem(int type, List<PictureEntity> list,String picCreatTime) {
        this.type = type;
        childList = list;
        this.picCreatTime = picCreatTime;
    }

    public boolean isAllCheck() {
        return isAllCheck;
    }

    public void setAllCheck(boolean allCheck) {
        isAllCheck = allCheck;
    }

    public String getPicCreatTime() {
        return picCreatTime;
    }

    public void setPicCreatTime(String picCreatTime) {
        this.picCreatTime = picCreatTime;
    }

    public List<PictureEntity> getChildList() {
        return childList;
    }


    public void setChildList(List<PictureEntity> childList) {
        this.childList = childList;
    }


    public boolean isZhanKai() {
        return isZhanKai;
    }

    public void setZhanKai(boolean zhanKai) {
        isZhanKai = zhanKai;
    }

    /**
     * Returns the type fixed at construction; the multi-item adapter reads it to choose a layout
     * for each row.
     */
    @Override
    public int getItemType() {
        return type;
    }

}
