package com.daldania.story.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldania.story.util.DensityUtil;

/**
 * Even 12dp gaps around and between the cells of the 3-column reading preference grid.
 */
public class ReadPreferDecoration extends RecyclerView.ItemDecoration {
    private static final int SPAN_COUNT = 3;

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int gap = DensityUtil.dp2px(view.getContext(), 12.0f);
        int position = parent.getChildAdapterPosition(view);
        int column = position % SPAN_COUNT;
        // Each cell gives up the same width, so the cells stay equal.
        outRect.set(gap - column * gap / SPAN_COUNT, position < SPAN_COUNT ? gap : 0,
                (column + 1) * gap / SPAN_COUNT, gap);
    }
}
