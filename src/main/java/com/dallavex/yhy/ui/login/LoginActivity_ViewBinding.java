/*
 * Finds the phone and code inputs and the code button in the laid-out screen, stores them in
 * LoginActivity's fields, and gives three buttons a listener that hands the tapped view to the
 * activity's onViewClicked. The click views are kept in this binding's own fields, not the
 * activity's, so unbind can detach their listeners after it has nulled the activity fields. After
 * unbind the binding is spent.
 */
package com.dallavex.yhy.ui.login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.yhy.R;

/**
 * Binds LoginActivity's views and routes the code, login and register clicks to
 * onViewClicked(View).
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnCodeClickView;

  private View btnLoginClickView;

  private View btnRegistClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    // One lookup serves both the btnCode field and the click listener; castView throws if the view
    // under this id is not a MyButton.
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", MyButton.class);
    btnCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_login and btn_regist are click-only: no activity field holds them, only this binding.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "method 'onViewClicked'");
    btnRegistClickView = view;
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
    LoginActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;

    btnCodeClickView.setOnClickListener(null);
    btnCodeClickView = null;
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;
    btnRegistClickView.setOnClickListener(null);
    btnRegistClickView = null;
  }
}
