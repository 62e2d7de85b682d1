/*
 * Generated ButterKnife binder for MyAddressActivity: it fills the four view fields from the
 * layout and wires the track button to onViewClicked, and unbind clears them again.
 */
package com.dallavex.yhy.ui.track;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dallavex.yhy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  private View btnGuijiView;

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    View view;
    // The button has no field on the activity; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_guiji, "method 'onViewClicked'");
    btnGuijiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAddressActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;
    target.imgHead = null;
    target.tvTime = null;
    target.tvAddress = null;

    btnGuijiView.setOnClickListener(null);
    btnGuijiView = null;
  }
}
