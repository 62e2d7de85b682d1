/*
 * Fills CarePeopleActivity's refresh-layout and list fields from a source view, and forwards
 * add-button taps to onViewClicked through a debouncing listener. unbind resets the fields and
 * detaches that listener, and it may be called only once.
 */
package com.dallavex.yhy.ui.remind;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.yhy.R;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class CarePeopleActivity_ViewBinding implements Unbinder {
  private CarePeopleActivity target;

  private View btnAddView;

  public CarePeopleActivity_ViewBinding(CarePeopleActivity target) {
    // The decor view is used as the source, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CarePeopleActivity_ViewBinding(final CarePeopleActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmoothRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Throws if btn_add is not found in the source view.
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
    CarePeopleActivity target = this.target;
    // A second unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Clearing the listener releases the activity held by the anonymous click handler.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
