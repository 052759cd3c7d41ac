/*
 * Assigns EventActivity's five bound view fields by looking each id up under a root view and
 * checking it against the field's type, and nulls them again on unbind. The one-argument
 * constructor uses the window's decor view as root, so it finds the views only after
 * setContentView has run. An id that is missing, or a view of another type, makes the constructor
 * fail instead of leaving a field null.
 */
package com.telbedor.id.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbedor.id.R;

public class EventActivity_ViewBinding implements Unbinder {
  private EventActivity target;

  @UiThread
  public EventActivity_ViewBinding(EventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventActivity_ViewBinding(EventActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listKelas = Utils.findRequiredViewAsType(source, R.id.listKelas, "field 'listKelas'", RecyclerView.class);
    target.txtEvent = Utils.findRequiredViewAsType(source, R.id.txtEvent, "field 'txtEvent'", TextView.class);
    target.txtTanggal = Utils.findRequiredViewAsType(source, R.id.txtTanggal, "field 'txtTanggal'", TextView.class);
    target.swipelayout = Utils.findRequiredViewAsType(source, R.id.swipelayout, "field 'swipelayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventActivity target = this.target;
    // target is nulled just below, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listKelas = null;
    target.txtEvent = null;
    target.txtTanggal = null;
    target.swipelayout = null;
  }
}
