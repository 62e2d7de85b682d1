/*
 * Connects the fragment's annotated view fields to views in the inflated layout: the constructor
 * looks up each id in source and assigns it, and unbind sets the same fields back to null so the
 * fragment stops referencing the views.
 */
package com.dallavex.yhy.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.frame.mylibrary.view.MyTextView;
import com.dallavex.yhy.R;

public class TwoProFragment_ViewBinding implements Unbinder {
  private TwoProFragment target;

  public TwoProFragment_ViewBinding(TwoProFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name appears in that error.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.btn_chakan = Utils.findRequiredViewAsType(source, R.id.btn_chakan, "field 'btn_chakan'", MyTextView.class);
    target.btn_weixin = Utils.findRequiredViewAsType(source, R.id.btn_weixin, "field 'btn_weixin'", MyButton.class);
    target.mRlToolbar = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'mRlToolbar'", RelativeLayout.class);
    target.btn_qq_list = Utils.findRequiredViewAsType(source, R.id.btn_qq_list, "field 'btn_qq_list'", MyButton.class);
    target.tv_guize = Utils.findRequiredViewAsType(source, R.id.tv_guize, "field 'tv_guize'", TextView.class);
  }

  @Override
  public void unbind() {
    TwoProFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so even a partly finished unbind
    // counts as done.
    this.target = null;

    target.etPhone = null;
    target.tvPhone = null;
    target.llPhone = null;
    target.btn_chakan = null;
    target.btn_weixin = null;
    target.mRlToolbar = null;
    target.btn_qq_list = null;
    target.tv_guize = null;
  }
}
