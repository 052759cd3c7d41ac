/*
 * Assigns the toolbar, txtGantangan, listNilai, listLB and listKicau fields of
 * EventDetailNilaiActivity from views found by id under a root view, each checked against its
 * field's type, and nulls them on unbind. The one-argument constructor takes the activity window's
 * decor view as root, so it must run after the layout is set.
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

public class EventDetailNilaiActivity_ViewBinding implements Unbinder {
  private EventDetailNilaiActivity target;

  @UiThread
  public EventDetailNilaiActivity_ViewBinding(EventDetailNilaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventDetailNilaiActivity_ViewBinding(EventDetailNilaiActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtGantangan = Utils.findRequiredViewAsType(source, R.id.txtGantangan, "field 'txtGantangan'", TextView.class);
    target.listNilai = Utils.findRequiredViewAsType(source, R.id.listNilai, "field 'listNilai'", RecyclerView.class);
    target.listLB = Utils.findRequiredViewAsType(source, R.id.listLB, "field 'listLB'", LinearLayout.class);
    target.listKicau = Utils.findRequiredViewAsType(source, R.id.listKicau, "field 'listKicau'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailNilaiActivity target = this.target;
    // target is cleared just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtGantangan = null;
    target.listNilai = null;
    target.listLB = null;
    target.listKicau = null;
  }
}
