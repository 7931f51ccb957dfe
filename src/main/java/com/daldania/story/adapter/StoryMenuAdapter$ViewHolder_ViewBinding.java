/*
 * Binds the chapter-name text view of a chapter-menu row to the holder's tvName field and clears
 * it on unbind.
 */
package com.daldania.story.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldania.story.R;

public class StoryMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoryMenuAdapter.ViewHolder target;

  @UiThread
  public StoryMenuAdapter$ViewHolder_ViewBinding(StoryMenuAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if tv_name is missing or is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field \'tvName\'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    StoryMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is set to null before its field is cleared, so a repeated unbind throws.
    this.target = null;

    target.tvName = null;
  }
}
