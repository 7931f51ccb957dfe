package com.daldania.story.view.contentswitchview;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldania.story.constants.AppKeeper;

/**
 * The reader's settings, kept in the "read_book" preferences file: text size in sp and the index
 * of a background/text colour pair, where 0 is the day page and 4 the night page.
 */
public class ReadBookControl {
    public static final int MIN_TEXT_SIZE = 12;
    public static final int MAX_TEXT_SIZE = 30;

    private static final int[] BG_COLORS = {0xFFF7F2E6, 0xFFE3EDCD, 0xFFDDE6F0, 0xFFEAD8C0, 0xFF1C1C1C};
    private static final int[] TEXT_COLORS = {0xFF333333, 0xFF2E3B1F, 0xFF1F2D3D, 0xFF3C2F20, 0xFF6E6E6E};

    private volatile static ReadBookControl instance;
    private SharedPreferences prefs;

    private ReadBookControl() {
        prefs = AppKeeper.getApp().getSharedPreferences("read_book", Context.MODE_PRIVATE);
    }

    public static ReadBookControl getInstance() {
        if (instance == null) {
            synchronized (ReadBookControl.class) {
                if (instance == null) {
                    instance = new ReadBookControl();
                }
            }
        }
        return instance;
    }

    public int getTextSize() {
        return prefs.getInt("textSize", 18);
    }

    /**
     * Clamps to MIN_TEXT_SIZE..MAX_TEXT_SIZE and returns the size stored.
     */
    public int setTextSize(int textSize) {
        textSize = Math.max(MIN_TEXT_SIZE, Math.min(MAX_TEXT_SIZE, textSize));
        prefs.edit().putInt("textSize", textSize).apply();
        return textSize;
    }

    public int getTextDrawableIndex() {
        return prefs.getInt("textDrawableIndex", 0);
    }

    public void setTextDrawableIndex(int index) {
        prefs.edit().putInt("textDrawableIndex", index).apply();
    }

    public int getBgColor() {
        return BG_COLORS[getTextDrawableIndex()];
    }

    public int getTextColor() {
        return TEXT_COLORS[getTextDrawableIndex()];
    }
}
