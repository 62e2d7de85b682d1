/*
 * Assigns RemindSingleActivity's refresh layout and RecyclerView fields and sends clicks on the
 * view with id btn to onViewClicked. That view is kept in btnView so unbind can remove its
 * listener. unbind nulls target first, so calling it twice throws IllegalStateException.
 */
package com.dallavex.yhy.ui.remind;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.yhy.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class RemindSingleActivity_ViewBinding implements Unbinder {
  private RemindSingleActivity target;

  private View btnView;

  public RemindSingleActivity_ViewBinding(RemindSingleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemindSingleActivity_ViewBinding(final RemindSingleActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmoothRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // btn is a click source only, not an activity field, so its reference is held here for unbind.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    // Debouncing drops rapid repeat taps, so a double tap opens the settings screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RemindSingleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    btnView.setOnClickListener(null);
    btnView = null;
  }
}
