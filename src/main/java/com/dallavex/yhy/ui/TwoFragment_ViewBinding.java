/*
 * Looks up TwoFragment's views in the inflated root and keeps the three clickable views, so unbind
 * can detach their listeners. The constructor fills rvTips and gives each button a
 * DebouncingOnClickListener. Each listener forwards the clicked View to onViewClicked, where the
 * fragment tells the buttons apart by id. unbind undoes all of this and can run only once.
 */
package com.dallavex.yhy.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.yhy.R;

/**
 * Binds TwoFragment's tips grid and routes its three reminder buttons to onViewClicked(View);
 * fragment form, so the root view is passed in.
 */
public class TwoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. The null check in unbind uses it to reject a second
   * call.
   */
  private TwoFragment target;

  private View btnAddressYuedingView;

  private View btnDidianliangView;

  private View btnMyAddressView;

  @UiThread
  public TwoFragment_ViewBinding(final TwoFragment target, View source) {
    this.target = target;

    // A single local holds each lookup in turn, and each result is copied into its own field
    // before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType throws with the quoted description when the id is missing or the view
    // is not a RecyclerView, so a layout mismatch fails at bind time.
    target.rvTips = Utils.findRequiredViewAsType(source, R.id.rv_tips, "field 'rvTips'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_address_yueding, "method 'onViewClicked'");
    btnAddressYuedingView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_didianliang, "method 'onViewClicked'");
    btnDidianliangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_address, "method 'onViewClicked'");
    btnMyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws instead of working on fields that are already null.
    this.target = null;

    target.rvTips = null;

    // Each listener is removed before its field is dropped, so the view no longer holds the
    // fragment through that anonymous listener.
    btnAddressYuedingView.setOnClickListener(null);
    btnAddressYuedingView = null;
    btnDidianliangView.setOnClickListener(null);
    btnDidianliangView = null;
    btnMyAddressView.setOnClickListener(null);
    btnMyAddressView = null;
  }
}
