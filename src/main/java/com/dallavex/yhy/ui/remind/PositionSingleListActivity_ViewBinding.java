/*
 * Looks up the refresh layout and the RecyclerView in PositionSingleListActivity's layout and
 * assigns them to its fields, searching from the decor view when given only the activity. Neither
 * view gets a click listener, so unbind only has to null the two fields.
 */
package com.dallavex.yhy.ui.remind;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavex.yhy.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class PositionSingleListActivity_ViewBinding implements Unbinder {
  private PositionSingleListActivity target;

  public PositionSingleListActivity_ViewBinding(PositionSingleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PositionSingleListActivity_ViewBinding(PositionSingleListActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmoothRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PositionSingleListActivity target = this.target;
    // Because target is nulled first, a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
