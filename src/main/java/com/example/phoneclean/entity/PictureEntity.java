/*
 * Holds one picture's size, path, file name, display date string, numeric creation time, resource
 * id, checked flag and isZhanKai flag, plus an item type for a multi-item list. compareTo orders
 * instances by picCreatTime, ascending, so sorting a list puts the smallest creation-time value
 * first. The type can come from the int constructor or setItemType, and stays 0 otherwise.
 */
package com.example.phoneclean.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PictureEntity implements MultiItemEntity,Comparable<PictureEntity>{

    private long picSize ;

    private String path;

    /**
     * Starts as an empty string rather than null, so getPicDate returns non-null until
     * setPicDate(null) is called.
     */
    private String picDate="";

    private String picFileName;

    private long picCreatTime;

    private int resId;

    private boolean isCheck;


    public long getPicCreatTime() {
        return picCreatTime;
    }

    public void setPicCreatTime(long picCreatTime) {
        this.picCreatTime = picCreatTime;
    }

    public long getPicSize() {
        return picSize;
    }

    public void setPicSize(long picSize) {
        this.picSize = picSize;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPicDate() {
        return picDate;
    }

    public void setPicDate(String picDate) {
        this.picDate = picDate;
    }

    public String getPicFileName() {
        return picFileName;
    }

    public void setPicFileName(String picFileName) {
        this.picFileName = picFileName;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    private int itemType;

    /**
     * Leaves itemType at 0 and every other field at its default; callers set the fields through
     * the setters.
     */
    public PictureEntity(){

    }

    public PictureEntity(int type) {
        this.itemType = type;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
     return itemType;
    }

    public boolean getIsZhanKai() {
        return isZhanKai;
    }

    public void setIsZhanKai(boolean zhanKai) {
        isZhanKai = zhanKai;
    }

    private boolean isZhanKai;

    /**
     * Long.compare avoids the overflow that subtracting two longs and casting to int could cause;
     * comparing times 100 and 200 gives a negative result, so the entity with 100 sorts first.
     */
    @Override
    public int compareTo(PictureEntity picture) {
        return Long.compare(getPicCreatTime(), picture.getPicCreatTime());
    }
}
