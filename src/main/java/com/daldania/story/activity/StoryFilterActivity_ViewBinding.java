/*
 * Assigns the filter screen's five views to the activity's fields by id; it attaches no click
 * listeners. unbind nulls the same five fields and throws if it is called again after the target
 * has been cleared.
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
import com.daldania.story.view.TitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoryFilterActivity_ViewBinding implements Unbinder {
  private StoryFilterActivity target;

  @UiThread
  public StoryFilterActivity_ViewBinding(StoryFilterActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The loading view is looked up as a plain View, since only its visibility is changed.
    target.loading = Utils.findRequiredView(source, R.id.include_loading, "field 'loading'");
    target.includeEmpty = Utils.findRequiredViewAsType(source, R.id.include_empty, "field 'includeEmpty'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryFilterActivity target = this.target;
    // Guards against a second unbind once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.refresh = null;
    target.loading = null;
    target.includeEmpty = null;
    target.rv = null;
  }
}
