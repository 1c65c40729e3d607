/*
 * Insets every RecyclerView item by space pixels on all four sides, so neighbouring items end up
 * twice space apart, for example 8 px apart when space is 4.
 */
package com.example.phoneclean.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 给 RecyclerView 的每一项四周留出相同的间距（像素）
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
