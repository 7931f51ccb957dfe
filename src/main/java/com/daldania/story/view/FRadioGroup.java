/*
 * Builds its choice views in code from a list of strings and tracks the highlighted index in one
 * field, which both the tap handler and the colouring step use. setItems clears and rebuilds every
 * choice and resets the selection to the first one. The listener can be set before or after the
 * items.
 */
package com.daldania.story.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daldania.story.R;
import com.daldania.story.util.DensityUtil;

import java.util.List;

/**
 * A row of text choices with exactly one chosen, the first at start. Tapping another choice
 * highlights it and reports (null, view, position, position) to the listener.
 */
public class FRadioGroup extends LinearLayout {
    private AdapterView.OnItemClickListener listener;
    /**
     * This index is 0 even before any items exist.
     */
    private int checked;

    public FRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setItems(List<String> items) {
        removeAllViews();
        int padding = DensityUtil.dp2px(getContext(), 8.0f);
        for (int i = 0; i < items.size(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(items.get(i));
            tv.setTextSize(14);
            // The left padding is twice the others, 16dp against 8dp.
            tv.setPadding(padding * 2, padding, padding, padding);
            final int position = i;
            tv.setOnClickListener(v -> onChoiceClick(position));
            addView(tv);
        }
        // Resetting to the first choice does not call the listener, so rebuilding the items stays
        // silent. With an empty list, the loop in check colours nothing and checked stays 0.
        check(0);
    }

    public void setListener(AdapterView.OnItemClickListener listener) {
        this.listener = listener;
    }

    private void onChoiceClick(int position) {
        // A tap on the choice already highlighted changes nothing and reports nothing.
        if (position == checked) {
            return;
        }
        check(position);
        if (listener != null) {
            listener.onItemClick(null, getChildAt(position), position, position);
        }
    }

    private void check(int position) {
        // Every child is recoloured on each call, so only the chosen one shows the primary colour.
        checked = position;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.colorPrimary : R.color.txt_gray));
        }
    }
}
