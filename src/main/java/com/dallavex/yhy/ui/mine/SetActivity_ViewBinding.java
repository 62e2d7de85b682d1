/*
 * Binds SetActivity to its layout on the UI thread. Two text views are cast into tvFinger and
 * tvCache, and five rows each get a click listener that forwards to onViewClicked. Two of those
 * rows, btn_logout and btn_logoff, are also stored in the activity as plain Views so it can hide
 * them. Unbind clears the four activity fields and the five listeners, and succeeds only once.
 */
package com.dallavex.yhy.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.yhy.R;

/**
 * ButterKnife binding for SetActivity: the two value texts, the two account rows, and every row's
 * click routed to onViewClicked.
 */
public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View viewBtnAbout;
  private View viewBtnFinger;
  private View viewBtnClear;
  private View viewBtnLogout;
  private View viewBtnLogoff;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // The search root is the decor view, so call this after setContentView, or the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    target.tvFinger = Utils.findRequiredViewAsType(source, R.id.tv_finger, "field 'tvFinger'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_about, "method 'onViewClicked'");
    viewBtnAbout = view;
    // The debouncing listener passes a tap on only when no other debounced click is still being
    // handled, so a fast double tap on a row such as clear reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finger, "method 'onViewClicked'");
    viewBtnFinger = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onViewClicked'");
    viewBtnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No castView is needed because the field type is View itself, so any view with this id is
    // accepted.
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = view;
    viewBtnLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logoff, "field 'btnLogoff' and method 'onViewClicked'");
    target.btnLogoff = view;
    viewBtnLogoff = view;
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
    SetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFinger = null;
    target.tvCache = null;
    target.btnLogout = null;
    target.btnLogoff = null;

    // The five click views are held only here, so this is where their listeners, which capture the
    // activity, are removed.
    viewBtnAbout.setOnClickListener(null);
    viewBtnAbout = null;
    viewBtnFinger.setOnClickListener(null);
    viewBtnFinger = null;
    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
    viewBtnLogout.setOnClickListener(null);
    viewBtnLogout = null;
    viewBtnLogoff.setOnClickListener(null);
    viewBtnLogoff = null;
  }
}
