/*
 * Gives each grid cell left, right and top offsets so that the outer edges and every gap between
 * columns are space pixels wide.
 */
package com.torvitix.videoplayerz.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of space pixels between the cells of a grid with spanCount columns.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final int spanCount;

    public SpacesItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The column is the adapter position modulo spanCount. With space 12 and spanCount 3,
        // column 0 gets left 12 and right 4, column 1 gets 8 and 8, and column 2 gets 4 and 12, so
        // each gap adds up to 12.
        int column = parent.getChildAdapterPosition(view) % spanCount;
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        // Every row gets space above it and nothing below it.
        outRect.top = space;
    }
}
