/*
 * Connects FenceToChooseActivity's map, location icon and address text to views from a source
 * view, and attaches debouncing click listeners to the back and OK buttons. Both listeners pass
 * the clicked view to the same onViewClicked, which tells them apart by id. The one-argument
 * constructor takes the window's decor view as the source. unbind nulls the three view fields,
 * detaches both listeners, and throws if called again.
 */
package com.dallavex.yhy.ui.remind;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dallavex.yhy.R;

public class FenceToChooseActivity_ViewBinding implements Unbinder {
  private FenceToChooseActivity target;

  private View btnBackView;

  private View btnOkView;

  public FenceToChooseActivity_ViewBinding(FenceToChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FenceToChooseActivity_ViewBinding(final FenceToChooseActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.map is missing or is not a MapView.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.imgLoc = Utils.findRequiredViewAsType(source, R.id.img_loc, "field 'imgLoc'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through lets onViewClicked switch on the button's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FenceToChooseActivity target = this.target;
    // target is nulled on the first call, so this check makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;
    target.imgLoc = null;
    target.tvAddress = null;

    // Removing both listeners drops their references to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
