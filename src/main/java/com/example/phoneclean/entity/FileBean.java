/*
 * Carries one row of a two-level list. getItemType tells the adapter whether to draw a category or
 * a file. A category keeps its files in childList, and each file points back to it through
 * childId. compareTo lets file lists be sorted by time. The five-argument constructor builds
 * categories with a preset id, and the path constructor builds a bare file entry that is completed
 * through setters.
 */
package com.example.phoneclean.entity;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.util.List;

/**
 * 手机瘦身列表的一行。itemType 0 是分类（id 0 到 4），1 是文件，文件的 childId 是所属分类的 id。
 * 分类行的 isCheck 表示展开，isCheckAll 表示全选；文件行的 isCheck 表示勾选。
 * 排序按 time（yyyy-MM-dd）。
 * 没有设置的 id 和 childId 是 -1，这样文件行不会被当成分类 0（文档），分类行也不会被当成文档的文件。
 */
public class FileBean implements MultiItemEntity, Comparable<FileBean> {

    private int id = -1;
    private int iconId;
    private String name;
    private long size;
    private int itemType;
    private String path;
    private String time;
    private int childId = -1;
    private boolean isCheck;
    private boolean isCheckAll;
    private List<FileBean> childList;
    private File imageFile;
    private Drawable drawable;

    public FileBean() {
    }

    /**
     * Leaves id and childId at -1 and itemType at 0; callers set itemType and childId afterwards
     * to make this a file row.
     */
    public FileBean(String path, int iconId) {
        this.path = path;
        this.iconId = iconId;
    }

    /**
     * Used for category rows; childList stays null until setChildList is called.
     */
    public FileBean(int id, int iconId, String name, long size, int itemType) {
        this.id = id;
        this.iconId = iconId;
        this.name = name;
        this.size = size;
        this.itemType = itemType;
    }

    public int getId() {
        return id;
    }

    public int getIconId() {
        return iconId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getChildId() {
        return childId;
    }

    public void setChildId(int childId) {
        this.childId = childId;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isCheckAll() {
        return isCheckAll;
    }

    public void setCheckAll(boolean checkAll) {
        isCheckAll = checkAll;
    }

    public List<FileBean> getChildList() {
        return childList;
    }

    public void setChildList(List<FileBean> childList) {
        this.childList = childList;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * Compares the time strings lexically, which matches date order because yyyy-MM-dd is
     * fixed-width and zero-padded; both rows need setTime before sorting.
     */
    @Override
    public int compareTo(FileBean fileBean) {
        return time.compareTo(fileBean.time);
    }
}
