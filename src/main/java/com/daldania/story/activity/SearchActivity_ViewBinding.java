/*
 * Binds the search screen's search bar, empty and loading views, result and history lists, and
 * refresh layout to its fields, and sends clicks on the clear-history icon to onViewClicked with
 * no arguments. The icon has no field in the activity, so its view is kept only here, where unbind
 * can remove its listener. Every lookup is required, so the layout must contain all eight ids
 * before the constructor runs.
 */
package com.daldania.story.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldania.story.R;
import com.daldania.story.view.SearchBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View deleteHistoryView;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'searchBar'", SearchBar.class);
    // These two stay plain views, so no cast is done and any view type fits the id.
    target.includeEmpty = Utils.findRequiredView(source, R.id.include_empty, "field 'includeEmpty'");
    target.loading = Utils.findRequiredView(source, R.id.include_loading, "field 'loading'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    // The icon is looked up only for its listener; its description names just the method for the
    // error raised when it is missing.
    view = Utils.findRequiredView(source, R.id.iv_delete_history, "method 'onViewClicked'");
    deleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second call throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.includeEmpty = null;
    target.loading = null;
    target.rv = null;
    target.llHistory = null;
    target.rvHistory = null;
    target.refresh = null;

    deleteHistoryView.setOnClickListener(null);
    deleteHistoryView = null;
  }
}
