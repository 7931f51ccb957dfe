/*
 * Extends the grid holder binding with the final-chapter and read-button text views. The super
 * constructor binds the check image first, and unbind clears this class's fields before calling
 * super.unbind, which clears the check image.
 */
package com.daldania.story.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.daldania.story.R;

public class ShelfStoryAdapter$CurViewHolder_ViewBinding extends ShelfStoryAdapter$GridViewHolder_ViewBinding {
  private ShelfStoryAdapter.CurViewHolder target;

  @UiThread
  public ShelfStoryAdapter$CurViewHolder_ViewBinding(ShelfStoryAdapter.CurViewHolder target,
      View source) {
    super(target, source);
    this.target = target;

    // Throws if either view is missing or is not a TextView.
    target.tvFinalChapter = Utils.findRequiredViewAsType(source, R.id.tv_final_chapter, "field \'tvFinalChapter\'", TextView.class);
    target.tvRead = Utils.findRequiredViewAsType(source, R.id.tv_read, "field \'tvRead\'", TextView.class);
  }

  @Override
  public void unbind() {
    ShelfStoryAdapter.CurViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFinalChapter = null;
    target.tvRead = null;

    // Must run after the fields here are cleared so the parent's check field is released as well.
    super.unbind();
  }
}
