/*
 * Binds AboutWeActivity's three labels and routes the update-check button to the no-argument
 * onViewClicked through a debounced listener. unbind clears the labels, removes that listener and
 * refuses a second call.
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

public class AboutWeActivity_ViewBinding implements Unbinder {
  private AboutWeActivity target;

  private View btnCheckUpdataClickView;

  @UiThread
  public AboutWeActivity_ViewBinding(AboutWeActivity target) {
    // Ids are looked up from the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutWeActivity_ViewBinding(final AboutWeActivity target, View source) {
    this.target = target;

    View view;
    target.tvVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_version_number, "field 'tvVersionNumber'", TextView.class);
    target.tvVersionTime = Utils.findRequiredViewAsType(source, R.id.tv_version_time, "field 'tvVersionTime'", TextView.class);
    target.tvVersionContent = Utils.findRequiredViewAsType(source, R.id.tv_version_content, "field 'tvVersionContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_check_updata, "method 'onViewClicked'");
    btnCheckUpdataClickView = view;
    // The clicked view is not forwarded because the target method takes no parameters.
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
    AboutWeActivity target = this.target;
    // A repeated unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionNumber = null;
    target.tvVersionTime = null;
    target.tvVersionContent = null;

    // Removing the listener releases the anonymous class's hold on the activity.
    btnCheckUpdataClickView.setOnClickListener(null);
    btnCheckUpdataClickView = null;
  }
}
