/*
 * Wires HisLocationActivity to its layout on the UI thread. Five views go into the activity's
 * fields: btnBack, etPhone, tvPhone, btn_chakan and llAdd. Four views forward their taps to the
 * single onViewClicked: btn_back, btn_chakan, btn_address_list and btn_wechat. The constructor
 * must run after the layout is set, and unbind reverses every assignment and works only once.
 */
package com.dallavex.yhy.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.frame.mylibrary.view.MyImageView;
import com.dallavex.frame.mylibrary.view.MyTextView;
import com.dallavex.yhy.R;

/**
 * Binds HisLocationActivity's views and routes the back, contacts, WeChat and invite clicks to
 * onViewClicked(View).
 */
public class HisLocationActivity_ViewBinding implements Unbinder {
  private HisLocationActivity target;

  private View btnBackClickView;

  private View btnAddressListClickView;

  private View btnWechatClickView;

  private View btnChakanClickView;

  @UiThread
  public HisLocationActivity_ViewBinding(HisLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HisLocationActivity_ViewBinding(final HisLocationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    // The view found once is cast for the btnBack field and also kept in btnBackClickView, so the
    // same object is both a field and a click source.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", MyImageView.class);
    btnBackClickView = view;
    // The anonymous listener captures the final target parameter, so the activity stays reachable
    // from this view until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_chakan, "field 'btn_chakan' and method 'onViewClicked'");
    target.btn_chakan = Utils.castView(view, R.id.btn_chakan, "field 'btn_chakan'", MyTextView.class);
    btnChakanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    // btn_address_list and btn_wechat have no activity field; this binding's fields are the only
    // references it keeps to them.
    view = Utils.findRequiredView(source, R.id.btn_address_list, "method 'onViewClicked'");
    btnAddressListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onViewClicked'");
    btnWechatClickView = view;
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
    HisLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.etPhone = null;
    target.tvPhone = null;
    target.btn_chakan = null;
    target.llAdd = null;

    // The click views are held here rather than in the activity, so their listeners can still be
    // removed after target's fields have been nulled above.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnAddressListClickView.setOnClickListener(null);
    btnAddressListClickView = null;
    btnWechatClickView.setOnClickListener(null);
    btnWechatClickView = null;
    btnChakanClickView.setOnClickListener(null);
    btnChakanClickView = null;
  }
}
