/*
 * Connects HomeFragment2 to its inflated layout. The constructor looks up each required view by
 * id, casts it into the fragment's fields, and routes five clickable views to onViewClicked. The
 * views that carry listeners are kept in their own fields so unbind can detach them, and unbind
 * also nulls every bound field on the fragment.
 */
package com.dallavex.yhy.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.yhy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class HomeFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind, and null afterwards as the marker that bindings
   * were cleared.
   */
  private HomeFragment2 target;

  private View ckdwView;
  private View msgView;
  private View addView;
  private View jingbaoView;
  private View titelclickView;

  public HomeFragment2_ViewBinding(final HomeFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or holds another type, so the layout must
    // contain every view listed here.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmoothRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvDian = Utils.findRequiredViewAsType(source, R.id.tv_dian, "field 'tvDian'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_loa, "field 'tvAddress'", TextView.class);
    View view;
    // tv_ckdw is both a field and a click target, so it is found once, cast, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_ckdw, "field 'tvCkdw' and method 'onViewClicked'");
    target.tvCkdw = Utils.castView(view, R.id.tv_ckdw, "field 'tvCkdw'", TextView.class);
    ckdwView = view;
    // Each listener is ButterKnife's debouncing one and forwards the clicked view, so
    // onViewClicked tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_mine = Utils.findRequiredViewAsType(source, R.id.yv_hp, "field 'img_mine'", CircleImageView.class);
    // This view and the three after it are only click targets and get no field on the fragment.
    view = Utils.findRequiredView(source, R.id.img_msg, "method 'onViewClicked'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jingbao, "method 'onViewClicked'");
    jingbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titelclick, "method 'onViewClicked'");
    titelclickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment2 target = this.target;
    // A second call throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvDian = null;
    target.tvTime = null;
    target.tvAddress = null;
    target.tvCkdw = null;
    target.img_mine = null;

    // Listeners are removed so the views no longer hold a path back to the fragment.
    ckdwView.setOnClickListener(null);
    ckdwView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    addView.setOnClickListener(null);
    addView = null;
    jingbaoView.setOnClickListener(null);
    jingbaoView = null;
    titelclickView.setOnClickListener(null);
    titelclickView = null;
  }
}
