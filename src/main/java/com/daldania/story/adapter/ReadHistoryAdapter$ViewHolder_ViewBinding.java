/*
 * Connects the six views of a reading-history row to the holder's fields by id. Each lookup throws
 * if its view is missing or of another type. Unbind first clears the holder reference, then nulls
 * every field, and throws if it is called a second time.
 */
package com.daldania.story.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldania.story.R;

public class ReadHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReadHistoryAdapter.ViewHolder target;

  @UiThread
  public ReadHistoryAdapter$ViewHolder_ViewBinding(ReadHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFinalChapter = Utils.findRequiredViewAsType(source, R.id.tv_final_chapter, "field 'tvFinalChapter'", TextView.class);
    target.tvFinalDate = Utils.findRequiredViewAsType(source, R.id.tv_final_date, "field 'tvFinalDate'", TextView.class);
    // The check view is bound as an ImageView; the adapter swaps its drawable between checked and
    // unchecked to show whether the row is selected.
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", ImageView.class);
    target.tvAddShelf = Utils.findRequiredViewAsType(source, R.id.tv_add_shelf, "field 'tvAddShelf'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind hits the null check above.
    this.target = null;

    target.ivImage = null;
    target.tvName = null;
    target.tvFinalChapter = null;
    target.tvFinalDate = null;
    target.check = null;
    target.tvAddShelf = null;
  }
}
