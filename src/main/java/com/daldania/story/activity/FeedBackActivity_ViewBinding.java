/*
 * Binds a FeedBackActivity's views and its commit-button click after its layout is inflated, and
 * undoes that binding. The constructor looks up five required views by id and writes them into the
 * target's fields. It also wires the commit button to the activity's onViewClicked. The button is
 * kept in this binding so that unbind can detach its listener. unbind clears every field it set,
 * and any later call throws.
 */
package com.daldania.story.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldania.story.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
   private FeedBackActivity target;
   /**
    * Held only so unbind can remove the click listener; the activity has no field for this button.
    */
   private View commitButton;

   @UiThread
   public FeedBackActivity_ViewBinding(FeedBackActivity target, View view) {
      this.target = target;
      // findRequiredViewAsType throws when the id is absent or the view has another type, naming
      // the field in the message.
      target.etContent = Utils.findRequiredViewAsType(view, R.id.et_content, "field 'etContent'", EditText.class);
      target.tvLength = Utils.findRequiredViewAsType(view, R.id.tv_length, "field 'tvLength'", TextView.class);
      target.tvImgLength = Utils.findRequiredViewAsType(view, R.id.tv_img_length, "field 'tvImgLength'", TextView.class);
      target.etContact = Utils.findRequiredViewAsType(view, R.id.et_contact, "field 'etContact'", EditText.class);
      target.rvImgUpload = Utils.findRequiredViewAsType(view, R.id.rv_img_upload, "field 'rvImgUpload'", RecyclerView.class);
      View view2 = Utils.findRequiredView(view, R.id.btn_commit, "method 'onViewClicked'");
      commitButton = view2;
      // Butter Knife's debouncing listener drops rapid repeat clicks.
      view2.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onViewClicked();
         }
      });
   }

   @CallSuper
   @Override
   public void unbind() {
      FeedBackActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Cleared first, so a second unbind finds null and throws.
         this.target = null;
         target.etContent = null;
         target.tvLength = null;
         target.tvImgLength = null;
         target.etContact = null;
         target.rvImgUpload = null;
         this.commitButton.setOnClickListener(null);
         this.commitButton = null;
      }
   }
}
