/*
 * Connects GifActivity's views and click handler. It fills the six view fields, and gives eight
 * views a debouncing click listener that forwards to onViewClicked. Five views are both a field
 * and a click target, one (iv) is only a field, and three (the title back button, tv_start and
 * tv_end) are only click targets. A separate View reference is kept for every clickable view so
 * unbind can detach its listener. The one-argument constructor uses the window's decor view as the
 * root for every lookup.
 */
package com.dallavex.yhy.ui.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.frame.mylibrary.view.MyTextView;
import com.dallavex.yhy.R;

public class GifActivity_ViewBinding implements Unbinder {
  private GifActivity target;

  private View ivTime1View;

  private View ivTime2View;

  private View ivKthyView;

  private View ivCkgjView;

  private View btnGuijiView;

  private View actTitleMainLeftView;

  private View tvStartView;

  private View tvEndView;

  public GifActivity_ViewBinding(GifActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GifActivity_ViewBinding(final GifActivity target, View source) {
    this.target = target;

    // iv is looked up only as a field and gets no listener.
    target.iv = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'iv'", ImageView.class);
    View view;
    // For a view that is both a field and a click target, it is fetched once with
    // findRequiredView. castView then checks its type before assigning the field. The description
    // names both uses, so an error for a missing id says which member needed it.
    view = Utils.findRequiredView(source, R.id.iv_time1, "field 'ivTime1' and method 'onViewClicked'");
    target.ivTime1 = Utils.castView(view, R.id.iv_time1, "field 'ivTime1'", ImageView.class);
    ivTime1View = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time2, "field 'ivTime2' and method 'onViewClicked'");
    target.ivTime2 = Utils.castView(view, R.id.iv_time2, "field 'ivTime2'", ImageView.class);
    ivTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kthy, "field 'ivKthy' and method 'onViewClicked'");
    target.ivKthy = Utils.castView(view, R.id.iv_kthy, "field 'ivKthy'", ImageView.class);
    ivKthyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ckgj, "field 'ivCkgj' and method 'onViewClicked'");
    target.ivCkgj = Utils.castView(view, R.id.iv_ckgj, "field 'ivCkgj'", ImageView.class);
    ivCkgjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guiji, "field 'btnGuiji' and method 'onViewClicked'");
    target.btnGuiji = Utils.castView(view, R.id.btn_guiji, "field 'btnGuiji'", MyTextView.class);
    btnGuijiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title back button, tv_start and tv_end have no fields in GifActivity. Only their View
    // references are kept, for use in unbind.
    view = Utils.findRequiredView(source, R.id.act_title_main_left, "method 'onViewClicked'");
    actTitleMainLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end, "method 'onViewClicked'");
    tvEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GifActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field this binding set, so the activity holds no views after unbinding.
    target.iv = null;
    target.ivTime1 = null;
    target.ivTime2 = null;
    target.ivKthy = null;
    target.ivCkgj = null;
    target.btnGuiji = null;

    // Each listener is removed before its reference is dropped, so none of the eight views keeps
    // the activity reachable through its anonymous listener.
    ivTime1View.setOnClickListener(null);
    ivTime1View = null;
    ivTime2View.setOnClickListener(null);
    ivTime2View = null;
    ivKthyView.setOnClickListener(null);
    ivKthyView = null;
    ivCkgjView.setOnClickListener(null);
    ivCkgjView = null;
    btnGuijiView.setOnClickListener(null);
    btnGuijiView = null;
    actTitleMainLeftView.setOnClickListener(null);
    actTitleMainLeftView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
    tvEndView.setOnClickListener(null);
    tvEndView = null;
  }
}
