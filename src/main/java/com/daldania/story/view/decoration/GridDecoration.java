package com.daldania.story.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daldania.story.util.DensityUtil;

/**
 * Even gaps for a grid of fixed-width items, with screen-edge padding on the outer columns.
 * The first headerCount adapter positions are full-width rows above the grid.
 */
public class GridDecoration extends RecyclerView.ItemDecoration {

    private int itemWidth;
    private int itemColumnCount;
    private int headerCount;

    /**
     * 4 columns of 74dp items with no header.
     */
    public GridDecoration() {
        this(-1, 4, 0);
    }

    public GridDecoration(int itemWidth, int itemColumnCount, int headerCount) {
        this.itemWidth = itemWidth;
        this.itemColumnCount = itemColumnCount;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (itemWidth < 0) {
            itemWidth = DensityUtil.dp2px(view.getContext(), 74.0f);
        }
        int padding = DensityUtil.dp2px(view.getContext(), 12.0f);
        // Half of the free horizontal space between two neighbouring columns
        int spacing = (int) ((DensityUtil.getScreenWidth(view.getContext()) - padding * 2 - itemWidth * itemColumnCount) * 1.0f / (itemColumnCount - 1) / 2f);
        int position = parent.getChildAdapterPosition(view);
        // Header positions are set apart from the grid: they take padding on both sides and half
        // of it below.
        if (position < headerCount) {
            outRect.set(padding, 0, padding, padding / 2);
            return;
        }
        // Shift past the headers so the next item falls in column 0.
        position -= headerCount;
        int spanCount = itemColumnCount;
        int paddingLeft = spacing;
        int paddingRight = spacing;
        // Outer columns take padding at the screen edge; each inner edge takes half the gap, so
        // two neighbours add up to the full gap.
        if (position % spanCount == 0) {
            paddingLeft = padding;
        } else if (position % spanCount == spanCount - 1) {
            paddingRight = padding;
        }

        outRect.set(paddingLeft, 0, paddingRight, 0);
    }
}
