/*
 * Fills four view fields on a LoginActivity from an inflated layout and clears them again on
 * unbind. Each lookup is required, so a missing or wrongly typed view fails at bind time rather
 * than later. Calling unbind twice throws.
 */
package com.daldania.story.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldania.story.R;

public class LoginActivity_ViewBinding implements Unbinder {
   private LoginActivity target;

   @UiThread
   public LoginActivity_ViewBinding(LoginActivity target, View view) {
      this.target = target;
      // The quoted field name only feeds the error message that is raised when this view is
      // missing.
      target.ivClose = Utils.findRequiredViewAsType(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
      target.etUsername = Utils.findRequiredViewAsType(view, R.id.et_username, "field 'etUsername'", EditText.class);
      target.etPassword = Utils.findRequiredViewAsType(view, R.id.et_password, "field 'etPassword'", EditText.class);
      target.btnLogin = Utils.findRequiredViewAsType(view, R.id.btn_login, "field 'btnLogin'", Button.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      LoginActivity target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling this.target before the fields makes any repeated unbind hit the exception
         // above.
         this.target = null;
         target.ivClose = null;
         target.etUsername = null;
         target.etPassword = null;
         target.btnLogin = null;
      }
   }
}
