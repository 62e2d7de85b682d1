/*
 * Assigns RemindSingleListActivity's refresh layout and RecyclerView from its layout, searching
 * from the decor view when given only the activity. No listeners are set, so unbind just nulls
 * those two fields. It nulls target first, so a second call throws IllegalStateException.
 */
package com.dallavex.yhy.ui.remind;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavex.yhy.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class RemindSingleListActivity_ViewBinding implements Unbinder {
  private RemindSingleListActivity target;

  public RemindSingleListActivity_ViewBinding(RemindSingleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemindSingleListActivity_ViewBinding(RemindSingleListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmoothRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RemindSingleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
