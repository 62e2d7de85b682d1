/*
 * Connects ThreeFragment's bound fields and its onViewClicked handler to views in an inflated
 * layout, and undoes that in unbind. The constructor looks up each required view in source. It
 * casts and assigns the views that back fields, and attaches a DebouncingOnClickListener
 * forwarding to onViewClicked for every id in the fragment's @OnClick list. Views that only have a
 * click handler are kept in private fields so that unbind can detach their listeners. unbind may
 * run once: it clears the target, nulls every bound fragment field and removes each listener it
 * set.
 */
package com.dallavex.yhy.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.yhy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ThreeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the bindings as already released.
   */
  private ThreeFragment target;

  /**
   * Each of these holds a view that received a click listener, whether or not it also backs a
   * fragment field, so unbind can reach it.
   */
  private View tvNameView;
  private View imgHeadView;
  private View btnHkjView;
  private View btnRenewView;
  private View btnChangeView;
  private View btnFaqView;
  private View clWdlView;
  private View btnSetView;
  private View btnMyTrackView;
  private View btnUseCourseView;
  private View btnShareView;
  private View btnLocationJurisdictionView;

  public ThreeFragment_ViewBinding(final ThreeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has another type. A layout mismatch therefore surfaces at bind time instead of as a
    // null later.
    target.tvHkjTitle = Utils.findRequiredViewAsType(source, R.id.tv_hkj_title, "field 'tvHkjTitle'", TextView.class);
    target.tvHkjHint = Utils.findRequiredViewAsType(source, R.id.tv_hkj_hint, "field 'tvHkjHint'", TextView.class);
    View view;
    // Views that are both a field and a click target are fetched untyped first and then cast, so
    // the same View instance gets the listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameView = view;
    // The debouncing listener ignores repeated clicks until it re-enables itself, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_head, "field 'mineHead' and method 'onViewClicked'");
    target.mineHead = Utils.castView(view, R.id.img_head, "field 'mineHead'", CircleImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hkj, "field 'btn_hkj' and method 'onViewClicked'");
    target.btn_hkj = Utils.castView(view, R.id.btn_hkj, "field 'btn_hkj'", MyButton.class);
    btnHkjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_renew, "field 'btn_renew' and method 'onViewClicked'");
    target.btn_renew = Utils.castView(view, R.id.btn_renew, "field 'btn_renew'", MyButton.class);
    btnRenewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btn_change' and method 'onViewClicked'");
    target.btn_change = Utils.castView(view, R.id.btn_change, "field 'btn_change'", MyButton.class);
    btnChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_faq, "field 'btn_faq' and method 'onViewClicked'");
    target.btn_faq = Utils.castView(view, R.id.btn_faq, "field 'btn_faq'", LinearLayout.class);
    btnFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_wdl, "field 'clWdl' and method 'onViewClicked'");
    target.clWdl = Utils.castView(view, R.id.cl_wdl, "field 'clWdl'", ConstraintLayout.class);
    clWdlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // cl_ydl is only a field and gets no listener, so it is not kept for unbind.
    target.clYdl = Utils.findRequiredViewAsType(source, R.id.cl_ydl, "field 'clYdl'", ConstraintLayout.class);
    // From here on the ids carry only the click handler: the description names the method alone,
    // and no fragment field is set.
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'onViewClicked'");
    btnSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_track, "method 'onViewClicked'");
    btnMyTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use_course, "method 'onViewClicked'");
    btnUseCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_location_jurisdiction, "method 'onViewClicked'");
    btnLocationJurisdictionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ThreeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled so the fragment no longer holds the released views; fragment code
    // that touches them afterwards sees null.
    target.tvHkjTitle = null;
    target.tvHkjHint = null;
    target.tvName = null;
    target.mineHead = null;
    target.btn_hkj = null;
    target.btn_renew = null;
    target.btn_change = null;
    target.btn_faq = null;
    target.clWdl = null;
    target.clYdl = null;

    // Listeners are removed so these views stop calling into the fragment.
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    btnHkjView.setOnClickListener(null);
    btnHkjView = null;
    btnRenewView.setOnClickListener(null);
    btnRenewView = null;
    btnChangeView.setOnClickListener(null);
    btnChangeView = null;
    btnFaqView.setOnClickListener(null);
    btnFaqView = null;
    clWdlView.setOnClickListener(null);
    clWdlView = null;
    btnSetView.setOnClickListener(null);
    btnSetView = null;
    btnMyTrackView.setOnClickListener(null);
    btnMyTrackView = null;
    btnUseCourseView.setOnClickListener(null);
    btnUseCourseView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnLocationJurisdictionView.setOnClickListener(null);
    btnLocationJurisdictionView = null;
  }
}
