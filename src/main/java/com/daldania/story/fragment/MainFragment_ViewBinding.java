/*
 * Looks up MainFragment's tab strip and ViewPager as required views of the expected types and
 * clears both on unbind. Because target is nulled by the first unbind, a second call throws.
 */
package com.daldania.story.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldania.story.R;
import com.daldania.story.view.FTabLayout;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  @UiThread
  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    // tab_main must be an FTabLayout, or binding fails here.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab_main, "field 'tab'", FTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;
  }
}
