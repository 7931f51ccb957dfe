/*
 * Binds CategorySubActivity's annotated view fields by looking each one up by id in the given root
 * view, and clears them again in unbind. The required-view lookups throw when an id is missing or
 * has the wrong type, naming the field in the message.
 */
package com.daldania.story.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldania.story.R;
import com.daldania.story.view.FRadioGroup;
import com.daldania.story.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategorySubActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; null means the bindings were already cleared.
     */
    private CategorySubActivity target;

    @UiThread
    public CategorySubActivity_ViewBinding(CategorySubActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
        // Bound as a plain View because only its visibility is changed.
        target.loading = Utils.findRequiredView(source, R.id.include_loading, "field 'loading'");
        target.includeEmpty = Utils.findRequiredViewAsType(source, R.id.include_empty, "field 'includeEmpty'", LinearLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.rgStatus = Utils.findRequiredViewAsType(source, R.id.rg_status, "field 'rgStatus'", FRadioGroup.class);
        target.rgSort = Utils.findRequiredViewAsType(source, R.id.rg_sort, "field 'rgSort'", FRadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CategorySubActivity target = this.target;
        // A second unbind fails instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.refresh = null;
        target.loading = null;
        target.includeEmpty = null;
        target.rv = null;
        target.rgStatus = null;
        target.rgSort = null;
    }
}
