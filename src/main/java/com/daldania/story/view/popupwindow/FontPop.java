/*
 * Shows the stored text size on open, and each button click goes through changeSize, which stores
 * the new size in ReadBookControl, shows it and tells the listener only when the stored value
 * really moved. The popup keeps no size of its own; ReadBookControl holds it.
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
import com.daldania.story.view.contentswitchview.ReadBookControl;

/**
 * Text size bar at the bottom of the reader: smaller and larger by 2sp, stored in ReadBookControl.
 */
public class FontPop extends PopupWindow {
    private TextView tvSize;
    private OnTextSizeChangeListener listener;

    public FontPop(Context context, OnTextSizeChangeListener listener) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_font, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.listener = listener;
        View view = getContentView();
        tvSize = view.findViewById(R.id.tv_size);
        // Read once here; later changes come only from this popup's buttons.
        tvSize.setText(String.valueOf(ReadBookControl.getInstance().getTextSize()));
        view.findViewById(R.id.tv_smaller).setOnClickListener(v -> changeSize(-2));
        view.findViewById(R.id.tv_larger).setOnClickListener(v -> changeSize(2));
        // A background lets a touch outside dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * Example: at the maximum 30, a +2 step asks for 32, setTextSize clamps it back to 30, size
     * equals old and no callback fires.
     */
    private void changeSize(int step) {
        ReadBookControl control = ReadBookControl.getInstance();
        int old = control.getTextSize();
        // The returned value, not old + step, is used, because clamping can change it.
        int size = control.setTextSize(old + step);
        tvSize.setText(String.valueOf(size));
        // Skips the callback so the reader does not paginate again for a size that stayed the
        // same.
        if (size != old) {
            listener.onTextSizeChanged(size);
        }
    }

    public interface OnTextSizeChangeListener {
        void onTextSizeChanged(int textSize);
    }
}
