/*
 * Binds HomeFragment to its layout in the same way: eleven views are looked up by id and stored in
 * the fragment's fields, and six views route clicks to onViewClicked. Three of those six are also
 * fields (scv_mr, img_msg, tv_ckdw), while btn_add, btn_jingbao and titelclick are click-only.
 * unbind reverses both parts and may run only once.
 */
package com.dallavex.yhy.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meetsl.scardview.SCardView;
import com.dallavex.frame.mylibrary.view.MyImageView;
import com.dallavex.yhy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, after which null marks the binding as spent.
   */
  private HomeFragment target;

  /**
   * These views are kept only to detach their click listeners in unbind.
   */
  private View scvMrView;
  private View msgView;
  private View ckdwView;
  private View addView;
  private View jingbaoView;
  private View titelclickView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmoothRefreshLayout.class);
    View view;
    // scv_mr is bound from the fragment's own layout and sends its clicks to onViewClicked.
    // HomeFragment2 instead finds this card inside an inflated header and gives it its own
    // listener.
    view = Utils.findRequiredView(source, R.id.scv_mr, "field 'scvMr' and method 'onViewClicked'");
    target.scvMr = Utils.castView(view, R.id.scv_mr, "field 'scvMr'", SCardView.class);
    scvMrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Two separate lists are bound, mRecyclerView and recyclerView, and each is required to exist.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // img_msg must be a MyImageView, because castView throws if the view at that id has another
    // type.
    view = Utils.findRequiredView(source, R.id.img_msg, "field 'img_msg' and method 'onViewClicked'");
    target.img_msg = Utils.castView(view, R.id.img_msg, "field 'img_msg'", MyImageView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are display-only and get no listener.
    target.yvHp = Utils.findRequiredViewAsType(source, R.id.yv_hp, "field 'yvHp'", CircleImageView.class);
    target.tvNmame = Utils.findRequiredViewAsType(source, R.id.tv_nmame, "field 'tvNmame'", TextView.class);
    target.tvLoa = Utils.findRequiredViewAsType(source, R.id.tv_loa, "field 'tvLoa'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ckdw, "field 'tvCkdw' and method 'onViewClicked'");
    target.tvCkdw = Utils.castView(view, R.id.tv_ckdw, "field 'tvCkdw'", TextView.class);
    ckdwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining three ids are wired for clicks without any field.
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
    HomeFragment target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed. The local copy of target keeps the fragment
    // reachable for these assignments after this.target is cleared.
    target.tvTitle = null;
    target.mRefreshLayout = null;
    target.scvMr = null;
    target.mRecyclerView = null;
    target.recyclerView = null;
    target.img_msg = null;
    target.yvHp = null;
    target.tvNmame = null;
    target.tvLoa = null;
    target.tv_date = null;
    target.tvCkdw = null;

    // Each of the six listeners is detached and its view reference dropped.
    scvMrView.setOnClickListener(null);
    scvMrView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    ckdwView.setOnClickListener(null);
    ckdwView = null;
    addView.setOnClickListener(null);
    addView = null;
    jingbaoView.setOnClickListener(null);
    jingbaoView = null;
    titelclickView.setOnClickListener(null);
    titelclickView = null;
  }
}
