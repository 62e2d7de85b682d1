/*
 * Wires RegistActivity's views and clicks. The constructor looks up each required view under a
 * source view and stores the five field views on the activity. It attaches a debounced click
 * listener to six views, all of which forward to the single onViewClicked(View). References to the
 * clickable views are kept so that unbind can detach their listeners and clear the activity's
 * fields. unbind may run only once; a second call throws.
 */
package com.dallavex.yhy.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.yhy.R;

public class RegistActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which also serves as the already-unbound flag.
   */
  private RegistActivity target;

  private View btnCodeClickView;

  private View btnBackClickView;

  private View btnXieyiClickView;

  private View btnYinsiClickView;

  private View llBoxClickView;

  private View btnLoginClickView;

  @UiThread
  public RegistActivity_ViewBinding(RegistActivity target) {
    // The window's decor view is the search root, so ids are found across the whole activity
    // content, and the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistActivity_ViewBinding(final RegistActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the requested class.
    // The quoted string only names the member in that error message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // btn_code is both a field and a click target, so it is found once as a plain view, then cast,
    // and the same view receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", MyButton.class);
    btnCodeClickView = view;
    // The debounced listener ignores further taps until a re-enable task, posted after the
    // previous tap, has run. A rapid double tap therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    target.cbArgree = Utils.findRequiredViewAsType(source, R.id.cb_argree, "field 'cbArgree'", CheckBox.class);
    // The remaining buttons are click-only, so only the view is kept for unbind and no activity
    // field is set.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xieyi, "method 'onViewClicked'");
    btnXieyiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_yinsi, "method 'onViewClicked'");
    btnYinsiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_box, "method 'onViewClicked'");
    llBoxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
    btnLoginClickView = view;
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
    RegistActivity target = this.target;
    // A second unbind fails fast instead of touching references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above trips on any later call.
    this.target = null;

    target.etPhone = null;
    target.etCode = null;
    target.btnCode = null;
    target.etPsd = null;
    target.cbArgree = null;

    // Removing each listener drops the anonymous class's reference to the activity, and nulling
    // the field drops this object's reference to the view.
    btnCodeClickView.setOnClickListener(null);
    btnCodeClickView = null;
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    btnXieyiClickView.setOnClickListener(null);
    btnXieyiClickView = null;
    btnYinsiClickView.setOnClickListener(null);
    btnYinsiClickView = null;
    llBoxClickView.setOnClickListener(null);
    llBoxClickView = null;
    btnLoginClickView.setOnClickListener(null);
    btnLoginClickView = null;
  }
}
