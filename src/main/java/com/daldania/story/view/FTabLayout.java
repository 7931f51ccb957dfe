/*
 * Builds its tab views in code from a ViewPager adapter's page titles and keeps the highlight in
 * step through a page-change listener. It holds no state beyond its child views. The pager must
 * already have its adapter, because the count and titles are read once, when setupWithViewPager
 * runs.
 */
package com.daldania.story.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.daldania.story.R;
import com.daldania.story.util.DensityUtil;

/**
 * One text tab per page title of a ViewPager. A tap shows that page; the current page's tab is
 * highlighted and the highlight follows swipes.
 */
public class FTabLayout extends LinearLayout {

    public FTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int padding = DensityUtil.dp2px(getContext(), 12.0f);
        // Tabs are built only here, so a later change in the adapter's count does not add or
        // remove tabs.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tv = new TextView(getContext());
            tv.setText(adapter.getPageTitle(i));
            tv.setTextSize(17);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(padding, 0, padding, 0);
            final int position = i;
            tv.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Each tab is as wide as its text and as tall as the bar, so its centred text sits in
            // the middle of the bar.
            addView(tv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Colours the current page's tab now, because onPageSelected only fires on later page
        // changes.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == position ? R.color.colorPrimary : R.color.txt_gray));
        }
    }
}
