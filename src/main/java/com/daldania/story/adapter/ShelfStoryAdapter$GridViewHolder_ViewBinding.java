/*
 * Binds the check-mark image of a shelf grid row to the holder's check field and clears it on
 * unbind. The binding for the reading row extends this class.
 */
package com.daldania.story.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldania.story.R;

public class ShelfStoryAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private ShelfStoryAdapter.GridViewHolder target;

  @UiThread
  public ShelfStoryAdapter$GridViewHolder_ViewBinding(ShelfStoryAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    // Throws if iv_check is missing from the layout or is not an ImageView.
    target.check = Utils.findRequiredViewAsType(source, R.id.iv_check, "field \'check\'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ShelfStoryAdapter.GridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind hits the null check and throws.
    this.target = null;

    target.check = null;
  }
}
