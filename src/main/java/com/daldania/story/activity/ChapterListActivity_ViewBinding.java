/*
 * Binds ChapterListActivity's title bar, sort label, chapter list and side slider by id from the
 * root view, and nulls them in unbind. A missing or mistyped view makes the lookup throw, naming
 * the field.
 */
package com.daldania.story.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldania.story.R;
import com.daldania.story.view.RecyclerViewBar;
import com.daldania.story.view.TitleBar;

public class ChapterListActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run.
     */
    private ChapterListActivity target;

    @UiThread
    public ChapterListActivity_ViewBinding(ChapterListActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_menu_sort, "field 'tvSort'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.rvb = Utils.findRequiredViewAsType(source, R.id.rvb_slider, "field 'rvb'", RecyclerViewBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChapterListActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvSort = null;
        target.rvList = null;
        target.rvb = null;
    }
}
