/*
 * Fills TwoPlusFragment's five view fields from the root view in the constructor and nulls them
 * again in unbind. No listeners are attached, so unbind only clears fields.
 */
package com.dallavex.yhy.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dallavex.yhy.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds TwoPlusFragment's map and person card; fragment form, so the root view is passed in.
 */
public class TwoPlusFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null afterwards marks the binding as cleared.
   */
  private TwoPlusFragment target;

  @UiThread
  public TwoPlusFragment_ViewBinding(TwoPlusFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, when the id is absent or the view is of
    // another class.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoPlusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind throws instead of running again.
    this.target = null;

    // After this the fragment's map field is null, which is why its onDestroyView tests map before
    // using it.
    target.map = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvAddress = null;
  }
}
