/*
 * Looks up the content frame, bottom tab group and container of a MainActivity and stores them in
 * its fields. unbind nulls those same three fields, and it fails on a second call. No click
 * listeners are bound here, so nothing else needs detaching.
 */
package com.daldania.story.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldania.story.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View view) {
        this.target = target;

        target.flContent = Utils.findRequiredViewAsType(view, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.rgBottomTab = Utils.findRequiredViewAsType(view, R.id.rg_bottom_tab, "field 'rgBottomTab'", RadioGroup.class);
        target.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A null target means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flContent = null;
        target.rgBottomTab = null;
        target.container = null;
    }
}
