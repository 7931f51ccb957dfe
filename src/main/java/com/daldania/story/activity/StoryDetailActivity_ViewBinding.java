/*
 * Binds the detail screen's views to the activity's fields by id, and sends clicks on four of
 * those views to the single onViewClicked(View), which switches on the view id. Each lookup uses
 * ButterKnife's required-view helpers, which fail when an id is missing from the layout; the text
 * arguments name the field or method for that error. unbind reverses all of this: it nulls every
 * field, detaches the four listeners, and refuses to run a second time.
 */
package com.daldania.story.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldania.story.R;

public class StoryDetailActivity_ViewBinding implements Unbinder {
  private StoryDetailActivity target;

  /**
   * Holds the views that have click listeners, so unbind can detach them after the activity's own
   * fields are cleared.
   */
  private View viewAddShelf;

  private View viewBack;

  private View viewMenuMore;

  private View viewRead;

  @UiThread
  public StoryDetailActivity_ViewBinding(final StoryDetailActivity target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvMenuTotal = Utils.findRequiredViewAsType(source, R.id.tv_menu_total, "field 'tvMenuTotal'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvRecTitle = Utils.findRequiredViewAsType(source, R.id.tv_rec_title, "field 'tvRecTitle'", TextView.class);
    target.rvRec = Utils.findRequiredViewAsType(source, R.id.rv_rec, "field 'rvRec'", RecyclerView.class);
    // tv_add_shelf is both a field and a click target, so one lookup serves both: it is cast for
    // the field and kept for the listener.
    View view = Utils.findRequiredView(source, R.id.tv_add_shelf, "field 'tvAddShelf' and method 'onViewClicked'");
    target.tvAddShelf = Utils.castView(view, R.id.tv_add_shelf, "field 'tvAddShelf'", TextView.class);
    viewAddShelf = view;
    // ButterKnife's debouncing listener drops a quick second click, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can tell the four sources apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    target.pbRead = Utils.findRequiredViewAsType(source, R.id.pb_read, "field 'pbRead'", ProgressBar.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    // The back and menu icons and the read row are used only for clicks, so they get no field in
    // the activity.
    view = Utils.findRequiredView(source, R.id.ic_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu_more, "method 'onViewClicked'");
    viewMenuMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read, "method 'onViewClicked'");
    viewRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryDetailActivity target = this.target;
    // A second unbind throws here instead of hitting a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvAuthor = null;
    target.tvStatus = null;
    target.tvMenuTotal = null;
    target.tvDesc = null;
    target.tvRecTitle = null;
    target.rvRec = null;
    target.tvAddShelf = null;
    target.pbRead = null;
    target.tvRead = null;

    // Detaching the listeners keeps these views from holding on to the activity through the target
    // reference.
    viewAddShelf.setOnClickListener(null);
    viewAddShelf = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMenuMore.setOnClickListener(null);
    viewMenuMore = null;
    viewRead.setOnClickListener(null);
    viewRead = null;
  }
}
