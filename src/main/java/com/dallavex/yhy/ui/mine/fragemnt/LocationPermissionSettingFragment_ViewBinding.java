/*
 * Finds the LinearLayout with id ll in the fragment's view and assigns it to the fragment's ll
 * field; unbind clears that field and fails if called twice. Only a two-argument constructor
 * exists, so the caller must supply the root view.
 */
package com.dallavex.yhy.ui.mine.fragemnt;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallavex.yhy.R;

public class LocationPermissionSettingFragment_ViewBinding implements Unbinder {
  private LocationPermissionSettingFragment target;

  @UiThread
  public LocationPermissionSettingFragment_ViewBinding(LocationPermissionSettingFragment target,
      View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationPermissionSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
