/*
 * Wraps an inflated input, a clear button and a search button, and forwards two kinds of event to
 * the single listener set through initSearchBar. The text watcher both toggles the clear button
 * and reports an emptied input, so the clear button's setText("") reaches the listener by that
 * same path. Until a listener is set, searches and removals are dropped.
 */
package com.daldania.story.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.daldania.story.R;

/**
 * Search input. The keyboard's search action or the 搜索 button reports the trimmed keyword when it
 * is not empty; emptying the input (by hand or with the clear button) reports onSearchRemove.
 */
public class SearchBar extends LinearLayout {
    private EditText etInput;
    private View clear;
    private OnSearchListener listener;

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_search_bar, this);
        etInput = findViewById(R.id.sb_input);
        clear = findViewById(R.id.sb_clear);

        etInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                // Returning true consumes the search action, so nothing else handles it.
                return true;
            }
            return false;
        });
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while there is text to clear.
                clear.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                // This fires on every change that leaves the input empty, whether typed, cleared
                // or set through setSearchKey("").
                if (s.length() == 0 && listener != null) {
                    listener.onSearchRemove();
                }
            }
        });
        clear.setOnClickListener(v -> etInput.setText(""));
        findViewById(R.id.sb_search).setOnClickListener(v -> search());
    }

    public void initSearchBar(OnSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Puts a keyword in the input without searching.
     */
    public void setSearchKey(String keyword) {
        // setText still runs the watcher, so an empty keyword reports onSearchRemove here.
        etInput.setText(keyword);
        // Puts the cursor after the new text.
        etInput.setSelection(etInput.length());
    }

    private void search() {
        // Because of the trim, whitespace alone never searches: "  " becomes "" and is dropped.
        String keyword = etInput.getText().toString().trim();
        if (keyword.length() > 0 && listener != null) {
            listener.onSearch(keyword);
        }
    }

    public interface OnSearchListener {
        void onSearch(@NonNull String keyword);

        void onSearchRemove();
    }
}
