/*
 * The dimension resource is turned into whole pixels once, in the constructor, and each item then
 * gets that same inset on all four sides.
 */
package com.services.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the items of a RecyclerView by the given dimension on every side.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public GridSpacingDecoration(Context context, @DimenRes int dimenRes) {
        offset = context.getResources().getDimensionPixelSize(dimenRes);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each add their own inset, so 8px makes a 16px gap between two items
        // but only 8px at the list edge.
        outRect.set(offset, offset, offset, offset);
    }
}
