/*
 * Binds the add-button image of the shelf's trailing row to the holder's ivAdd field, and clears
 * that field on unbind.
 */
package com.daldania.story.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldania.story.R;

public class ShelfStoryAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private ShelfStoryAdapter.AddViewHolder target;

  @UiThread
  public ShelfStoryAdapter$AddViewHolder_ViewBinding(ShelfStoryAdapter.AddViewHolder target,
      View source) {
    this.target = target;

    // Throws if iv_add is missing from the layout or is not an ImageView.
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field \'ivAdd\'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ShelfStoryAdapter.AddViewHolder target = this.target;
    // A second unbind throws, because the target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdd = null;
  }
}
