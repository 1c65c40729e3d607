/*
 * Turns a memory amount into a percentage for CircleProgressBar. setMaxNum fixes the scale at 100,
 * and setCurrentNum then sends currentNum/maxNum as a whole percentage.
 */
package com.example.phoneclean.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 清理页的内存仪表：把内存量（总量 maxNum，当前 currentNum）换算成 CircleProgressBar 的百分比进度
 */
public class ArcProgressView extends CircleProgressBar {

    private double maxNum;

    public ArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxNum(double maxNum) {
        this.maxNum = maxNum;
        setMaxValue(100);
    }

    public void setCurrentNum(double currentNum) {
        // Truncates the result. With maxNum 4096, a currentNum of 3072 gives 75 and 2560 gives 62.
        // setMaxNum must be called first.
        setProgress((int) (currentNum * 100 / maxNum));
    }
}
