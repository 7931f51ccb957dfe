/*
 * Binds the rank-number text view of a weekly ranking row to the holder's tvRank field and clears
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

public class WeekRankStoryAdapter$RankViewHolder_ViewBinding implements Unbinder {
  private WeekRankStoryAdapter.RankViewHolder target;

  @UiThread
  public WeekRankStoryAdapter$RankViewHolder_ViewBinding(WeekRankStoryAdapter.RankViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_rank is missing or is not a TextView. Both ranking layouts therefore need that
    // view.
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field \'tvRank\'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    WeekRankStoryAdapter.RankViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so a second unbind throws IllegalStateException.
    this.target = null;

    target.tvRank = null;
  }
}
