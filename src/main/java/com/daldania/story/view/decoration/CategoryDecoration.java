package com.daldania.story.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldania.story.util.DensityUtil;

/**
 * Even 12dp gaps around and between the cells of the 2-column category grid.
 */
public class CategoryDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;

    public CategoryDecoration() {
        this(2);
    }

    protected CategoryDecoration(int spanCount) {
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int gap = DensityUtil.dp2px(view.getContext(), 12.0f);
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each cell gives up the same width, so the cells stay equal.
        outRect.set(gap - column * gap / spanCount, position < spanCount ? gap : 0,
                (column + 1) * gap / spanCount, gap);
    }
}
