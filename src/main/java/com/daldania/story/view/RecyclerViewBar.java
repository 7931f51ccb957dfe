/*
 * Keeps one fraction in two-way step with a RecyclerView. The scroll listener sets it from the
 * list's scroll offset, and touches set it from the finger and then scroll the list. The dragging
 * flag stops the listener from overwriting the finger's value while the list catches up. Until
 * setRecyclerView is called, isScrollable is false, so nothing is drawn and touches are ignored.
 * The list needs an adapter and a LinearLayoutManager.
 */
package com.daldania.story.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daldania.story.R;
import com.daldania.story.util.DensityUtil;

/**
 * A slider beside a list. Its thumb sits at the list's scroll fraction, and dragging it scrolls
 * the list to the item at the same fraction of the item count. Nothing is drawn while the whole
 * list fits on screen.
 */
public class RecyclerViewBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int thumbHeight;
    private RecyclerView recyclerView;
    /**
     * Thumb position from 0 (top) to 1 (bottom).
     */
    private float fraction;
    private boolean dragging;

    public RecyclerViewBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        thumbHeight = DensityUtil.dp2px(context, 40.0f);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (!dragging) {
                    // For example, a range of 5000, an extent of 1000 and an offset of 2000 give
                    // 4000 scrollable pixels and a fraction of 0.5. A list that fits gives 0.
                    int scrollable = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
                    fraction = scrollable > 0 ? rv.computeVerticalScrollOffset() * 1.0f / scrollable : 0;
                }
                invalidate();
            }
        });
    }

    private boolean isScrollable() {
        return recyclerView != null
                && recyclerView.computeVerticalScrollRange() > recyclerView.computeVerticalScrollExtent();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!isScrollable()) {
            return;
        }
        // The top of the thumb runs from 0 to the height minus thumbHeight, so at fraction 1 the
        // thumb's bottom meets the view's bottom.
        float top = fraction * (getHeight() - thumbHeight);
        // A radius of half the width rounds both ends fully.
        float radius = getWidth() / 2f;
        canvas.drawRoundRect(0, top, getWidth(), top + thumbHeight, radius, radius, paint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isScrollable()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // This stops the parent from taking over the gesture as its own scroll.
                getParent().requestDisallowInterceptTouchEvent(true);
            // There is no break above, so the down event falls through and the first touch already
            // moves the thumb and scrolls.
            case MotionEvent.ACTION_MOVE:
                // The finger holds the thumb's centre.
                fraction = (event.getY() - thumbHeight / 2f) / (getHeight() - thumbHeight);
                fraction = Math.max(0, Math.min(1, fraction));
                int count = recyclerView.getAdapter().getItemCount();
                // Maps the fraction onto item indices. With 101 items, 0.5 gives round(50.0),
                // which is 50, while 0 and 1 give the first and last items.
                int position = Math.round(fraction * (count - 1));
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Once the list is scrollable, every event is consumed, so the whole gesture stays with
        // this view.
        return true;
    }
}
