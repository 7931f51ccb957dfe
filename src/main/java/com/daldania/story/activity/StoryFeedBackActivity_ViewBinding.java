/*
 * Binds the reason list and the content field to the feedback activity, and sends clicks on
 * btn_commit to its no-argument onViewClicked. unbind nulls both fields and removes the listener,
 * and it throws if it is called a second time.
 */
package com.daldania.story.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldania.story.R;

public class StoryFeedBackActivity_ViewBinding implements Unbinder {
  private StoryFeedBackActivity target;

  private View viewCommit;

  @UiThread
  public StoryFeedBackActivity_ViewBinding(final StoryFeedBackActivity target, View source) {
    this.target = target;

    target.rvReason = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'rvReason'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryFeedBackActivity target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReason = null;
    target.etContent = null;

    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
