/*
 * Connects PostActivity's view fields to the views of its layout. The constructor looks up each id
 * under source and stores the view, cast to its type, in the matching field, and unbind sets every
 * field back to null. The one-argument constructor searches the whole window, so it must run after
 * setContentView.
 */
package com.telbedor.id.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbedor.id.R;

public class PostActivity_ViewBinding implements Unbinder {
  private PostActivity target;

  @UiThread
  public PostActivity_ViewBinding(PostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostActivity_ViewBinding(PostActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view has another class, and the
    // message names the field. A layout change therefore fails when the views are bound, not later
    // when a field is used.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnUpload = Utils.findRequiredViewAsType(source, R.id.btnUpload, "field 'btnUpload'", RelativeLayout.class);
    // Two field names differ from their ids: imageView is bound to R.id.imgPost and videoView to
    // R.id.videoPost.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imgPost, "field 'imageView'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoPost, "field 'videoView'", VideoView.class);
    target.btnPost = Utils.findRequiredViewAsType(source, R.id.btnPost, "field 'btnPost'", TextView.class);
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edtContent, "field 'edtContent'", EditText.class);
    target.txtUser = Utils.findRequiredViewAsType(source, R.id.txtUser, "field 'txtUser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostActivity target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnUpload = null;
    target.imageView = null;
    target.videoView = null;
    target.btnPost = null;
    target.edtContent = null;
    target.txtUser = null;
  }
}
