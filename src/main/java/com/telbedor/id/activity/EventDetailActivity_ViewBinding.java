/*
 * Assigns EventDetailActivity's eight bound view fields by looking each id up under a root view
 * and checking it against the declared type, and nulls them on unbind. The one-argument
 * constructor uses the window's decor view, which holds the layout only after setContentView. A
 * missing id, or a view of another type, makes the constructor fail instead of leaving a field
 * null. Unbinding twice throws, since the first call clears target.
 */
package com.telbedor.id.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telbedor.id.R;

public class EventDetailActivity_ViewBinding implements Unbinder {
  private EventDetailActivity target;

  @UiThread
  public EventDetailActivity_ViewBinding(EventDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventDetailActivity_ViewBinding(EventDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listRanking = Utils.findRequiredViewAsType(source, R.id.listRanking, "field 'listRanking'", RecyclerView.class);
    target.txtEvent = Utils.findRequiredViewAsType(source, R.id.txtEvent, "field 'txtEvent'", TextView.class);
    target.txtLomba = Utils.findRequiredViewAsType(source, R.id.txtLomba, "field 'txtLomba'", TextView.class);
    target.btnStatus = Utils.findRequiredViewAsType(source, R.id.btnStatus, "field 'btnStatus'", TextView.class);
    target.listKicau = Utils.findRequiredViewAsType(source, R.id.listKicau, "field 'listKicau'", LinearLayout.class);
    target.listLB = Utils.findRequiredViewAsType(source, R.id.listLB, "field 'listLB'", LinearLayout.class);
    target.btnInfo = Utils.findRequiredViewAsType(source, R.id.btnInfo, "field 'btnInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailActivity target = this.target;
    // Guards against a repeat unbind; target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.listRanking = null;
    target.txtEvent = null;
    target.txtLomba = null;
    target.btnStatus = null;
    target.listKicau = null;
    target.listLB = null;
    target.btnInfo = null;
  }
}
