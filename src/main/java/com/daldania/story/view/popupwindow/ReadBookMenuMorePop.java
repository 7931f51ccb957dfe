package com.daldania.story.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.daldania.story.R;

/**
 * The reader's "more" menu: the story's detail and story feedback. The caller sets the rows'
 * click listeners.
 */
public class ReadBookMenuMorePop extends PopupWindow {
    private View markup;
    private View feed;

    public ReadBookMenuMorePop(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_read_more, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        markup = getContentView().findViewById(R.id.tv_markup);
        feed = getContentView().findViewById(R.id.tv_feed);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
        // The caller's row listeners do not close the menu, so any tap closes it after the click.
        setTouchInterceptor((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.post(this::dismiss);
            }
            return false;
        });
    }

    public View getMarkup() {
        return markup;
    }

    public View getFeed() {
        return feed;
    }
}
