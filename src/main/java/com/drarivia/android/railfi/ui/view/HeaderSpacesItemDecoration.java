/*
 * Spaces a grid whose adapter position 0 is a full-width header: the header gets only a bottom
 * gap, and every later item is spaced by the parent's grid rule as if the header were absent.
 */
package com.drarivia.android.railfi.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drarivia.android.library.ui.recyclerview.SpacesItemDecoration;

/** Grid spacing for the items after a full-width header row at position 0, which gets none. */
public class HeaderSpacesItemDecoration extends SpacesItemDecoration {

    private final int spacing;

    public HeaderSpacesItemDecoration(int spanCount, int spacing) {
        super(spanCount, spacing, true);
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The header has no side or top offset, only the spacing below it.
        if (position == 0) {
            outRect.set(0, 0, 0, spacing);
            return;
        }
        // Position minus one hides the header from the grid math. For example, adapter position 1
        // is spaced as grid index 0, the first column of the first row.
        getItemOffsets(outRect, position - 1);
    }
}
