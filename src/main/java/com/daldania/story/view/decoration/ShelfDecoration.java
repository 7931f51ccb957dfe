package com.daldania.story.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldania.story.entity.Story;
import com.daldania.story.util.DensityUtil;

/**
 * Gaps for the shelf grid. The recommendation card (when rec is set) and the continue-reading
 * card (when firstStory is set) each fill a row above the 4-column grid of books and the add
 * tile; all cells are spaced evenly.
 */
public class ShelfDecoration extends RecyclerView.ItemDecoration {
    private static final int SPAN_COUNT = 4;
    private int headerCount;

    public ShelfDecoration(Story rec, Story firstStory) {
        headerCount = (rec != null ? 1 : 0) + (firstStory != null ? 1 : 0);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int gap = DensityUtil.dp2px(view.getContext(), 12.0f);
        int position = parent.getChildAdapterPosition(view);
        if (position < headerCount) {
            outRect.set(gap, gap, gap, 0);
            return;
        }
        int column = (position - headerCount) % SPAN_COUNT;
        // Each cell gives up the same width, so the cells stay equal.
        outRect.set(gap - column * gap / SPAN_COUNT, gap, (column + 1) * gap / SPAN_COUNT, 0);
    }
}
