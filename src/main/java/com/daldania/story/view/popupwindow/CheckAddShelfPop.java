/*
 * Builds a full-screen, focusable popup from its layout, puts the story name into the question and
 * passes each of the two buttons' clicks to the listener.
 */
package com.daldania.story.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldania.story.R;

/**
 * Asks whether to add the story to the shelf before leaving the reader.
 */
public class CheckAddShelfPop extends PopupWindow {

    public CheckAddShelfPop(Context context, String storyName, OnItemClickListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_check_add_shelf, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = getContentView();
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        // Plain concatenation, so a null storyName shows as the text "null".
        tvMsg.setText("是否将《" + storyName + "》加入书架？");
        // Neither click handler dismisses the popup; the listener has to.
        view.findViewById(R.id.tv_add_shelf).setOnClickListener(v -> listener.clickAddShelf());
        view.findViewById(R.id.tv_exit).setOnClickListener(v -> listener.clickExit());
        // A fully transparent background, so the full-screen layout's own look shows.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
    }

    public interface OnItemClickListener {
        void clickAddShelf();

        void clickExit();
    }
}
