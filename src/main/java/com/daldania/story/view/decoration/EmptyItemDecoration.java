package com.daldania.story.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * Leaves an empty gap of size pixels under each of the given adapter positions, splitting a list
 * into groups.
 */
public class EmptyItemDecoration extends RecyclerView.ItemDecoration {
    private List<Integer> positions;
    private int size;

    public EmptyItemDecoration(Integer[] positions, int size) {
        this.positions = Arrays.asList(positions);
        this.size = size;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (positions.contains(parent.getChildAdapterPosition(view))) {
            outRect.set(0, 0, 0, size);
        }
    }
}
