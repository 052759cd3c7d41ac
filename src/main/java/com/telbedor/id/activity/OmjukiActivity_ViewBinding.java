/*
 * Connects each of OmjukiActivity's bound fields to its view in the layout, and clears them again.
 * The one-argument constructor looks the views up under the window's decor view; the two-argument
 * one looks them up under a given root. Each lookup requires the view to exist with the stated
 * class and uses the quoted field name in its failure message. unbind releases the activity and
 * sets every bound field back to null.
 */
package com.telbedor.id.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbedor.id.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class OmjukiActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. null marks the bindings as already released.
   */
  private OmjukiActivity target;

  @UiThread
  public OmjukiActivity_ViewBinding(OmjukiActivity target) {
    // The decor view is the window's root, so every view added by setContentView lies under it.
    // Binding must therefore come after setContentView, as it does in OmjukiActivity.onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OmjukiActivity_ViewBinding(OmjukiActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listChat = Utils.findRequiredViewAsType(source, R.id.listChat, "field 'listChat'", RecyclerView.class);
    target.txtUser = Utils.findRequiredViewAsType(source, R.id.txtUser, "field 'txtUser'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txtContent, "field 'txtContent'", TextView.class);
    target.txtLove = Utils.findRequiredViewAsType(source, R.id.txtLove, "field 'txtLove'", TextView.class);
    target.txtKomen = Utils.findRequiredViewAsType(source, R.id.txtKomen, "field 'txtKomen'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtHour = Utils.findRequiredViewAsType(source, R.id.txtHour, "field 'txtHour'", TextView.class);
    target.imgContent = Utils.findRequiredViewAsType(source, R.id.imgContent, "field 'imgContent'", ImageView.class);
    target.sliding = Utils.findRequiredViewAsType(source, R.id.slidingup, "field 'sliding'", SlidingUpPanelLayout.class);
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btnSend, "field 'btnSend'", ImageView.class);
    target.edtChat = Utils.findRequiredViewAsType(source, R.id.edtChat, "field 'edtChat'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OmjukiActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listChat = null;
    target.txtUser = null;
    target.txtContent = null;
    target.txtLove = null;
    target.txtKomen = null;
    target.txtDate = null;
    target.txtHour = null;
    target.imgContent = null;
    target.sliding = null;
    target.imgArrow = null;
    target.btnSend = null;
    target.edtChat = null;
  }
}
