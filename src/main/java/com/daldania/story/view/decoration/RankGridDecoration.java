package com.daldania.story.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daldania.story.d.e;

public class RankGridDecoration extends RecyclerView.ItemDecoration {

    private int itemWidth;
    private int itemColumnCount;

    public RankGridDecoration(int itemWidth, int itemColumnCount) {
        this.itemWidth = itemWidth;
        this.itemColumnCount = itemColumnCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int padding = e.a(view.getContext(), 12.0f);
        // Half of the free horizontal space between two neighbouring columns
        int spacing = (int) ((e.a(view.getContext()) - padding * 2 - itemWidth * itemColumnCount) * 1.0f / (itemColumnCount - 1) / 2f);
        int position = parent.getChildAdapterPosition(view);
        // Adapter position 0 is set apart from the grid: it takes padding on both sides and half
        // of it below.
        if (position == 0) {
            outRect.set(padding, 0, padding, padding / 2);
            return;
        }
        // Shift past position 0 so the next item falls in column 0.
        position--;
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
