/*
 * Binds the reading-preference screen's title bar, grid and skip link to its fields, and sends
 * clicks on skip and commit to onViewClicked with the clicked view, whose id picks the branch.
 * Commit is looked up only for its listener, so the activity has no field for it, yet both clicked
 * views are held here so unbind can remove their listeners.
 */
package com.daldania.story.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldania.story.R;
import com.daldania.story.view.TitleBar;

public class ReadPreferActivity_ViewBinding implements Unbinder {
  private ReadPreferActivity target;

  private View skipView;

  private View commitView;

  @UiThread
  public ReadPreferActivity_ViewBinding(final ReadPreferActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Even without a field, the lookup is required, so a layout lacking the commit id fails here.
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadPreferActivity target = this.target;
    // A second call throws; listeners are removed after the fields are nulled because they sit on
    // the views held by this binding, not on the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rv = null;
    target.tvSkip = null;

    skipView.setOnClickListener(null);
    skipView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
