/*
 * Binds ReminderLowPowerActivity's refresh layout and list from a view tree into its fields, and
 * nulls them on unbind. The activity passes these fields to its presenter, so the binding has to
 * run before that presenter is created.
 */
package com.dallavex.yhy.ui.remind;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavex.yhy.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * ButterKnife binding for ReminderLowPowerActivity's refresh layout and list.
 */
public class ReminderLowPowerActivity_ViewBinding implements Unbinder {
  private ReminderLowPowerActivity target;

  @UiThread
  public ReminderLowPowerActivity_ViewBinding(ReminderLowPowerActivity target) {
    // Without an explicit root view, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReminderLowPowerActivity_ViewBinding(ReminderLowPowerActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or when the view is not of the named type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmoothRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReminderLowPowerActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
