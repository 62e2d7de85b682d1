/*
 * Fills AddPositionActivity's refresh-layout and list fields with views found in a source view,
 * and routes add-button clicks to onViewClicked through a debouncing listener. unbind clears those
 * fields and the listener, and may succeed only once.
 */
package com.dallavex.yhy.ui.remind;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.yhy.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class AddPositionActivity_ViewBinding implements Unbinder {
  private AddPositionActivity target;

  private View btnAddView;

  public AddPositionActivity_ViewBinding(AddPositionActivity target) {
    // Uses the window's decor view as the source, so the activity's layout must already be
    // inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddPositionActivity_ViewBinding(final AddPositionActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmoothRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredView throws if the id is absent, and the description text is used in that error.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddPositionActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Detaching the listener drops its reference to the activity.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
