/*
 * Sets the fragment's img field from the given root view, and clears it again on unbind, which may
 * be called only once.
 */
package com.dallavex.yhy.ui.mine.fragemnt;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavex.yhy.R;

/**
 * ButterKnife binding for UseCourseFragment; fragment form, so the root view is passed in.
 */
public class UseCourseFragment_ViewBinding implements Unbinder {
  private UseCourseFragment target;

  /**
   * There is no single-argument form: a fragment has no window, so the caller passes the
   * fragment's inflated root as source.
   */
  @UiThread
  public UseCourseFragment_ViewBinding(UseCourseFragment target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseCourseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
  }
}
