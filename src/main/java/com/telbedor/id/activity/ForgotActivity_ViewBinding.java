/*
 * Connects ForgotActivity's btnForgot and btnCancel fields to the views with those ids, and sets
 * them back to null in unbind. The one-argument constructor searches the window's decor view, so
 * binding must happen after the activity's layout is set.
 */
package com.telbedor.id.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbedor.id.R;

public class ForgotActivity_ViewBinding implements Unbinder {
  private ForgotActivity target;

  @UiThread
  public ForgotActivity_ViewBinding(ForgotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotActivity_ViewBinding(ForgotActivity target, View source) {
    this.target = target;

    target.btnForgot = Utils.findRequiredViewAsType(source, R.id.btnForgot, "field 'btnForgot'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a second unbind fails at once with the exception
    // above.
    this.target = null;

    target.btnForgot = null;
    target.btnCancel = null;
  }
}
