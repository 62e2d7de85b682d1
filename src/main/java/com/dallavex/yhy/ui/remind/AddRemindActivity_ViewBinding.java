/*
 * Connects AddRemindActivity's name field, logo field and logo image to views from a source view.
 * et_logo acts as both a bound field and a click target, so it is looked up once and then cast.
 * Clicks on the logo field and the save button each pass the clicked view to onViewClicked, where
 * the activity tells the two apart by id. unbind releases the fields and both listeners.
 */
package com.dallavex.yhy.ui.remind;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.yhy.R;

public class AddRemindActivity_ViewBinding implements Unbinder {
  private AddRemindActivity target;

  private View etLogoView;

  private View btnSaveView;

  public AddRemindActivity_ViewBinding(AddRemindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddRemindActivity_ViewBinding(final AddRemindActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_logo, "field 'etLogo' and method 'onViewClicked'");
    // castView throws if the view found for et_logo is not a TextView.
    target.etLogo = Utils.castView(view, R.id.et_logo, "field 'etLogo'", TextView.class);
    etLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwarding p0 lets the activity's switch on getId separate the logo tap from the save
        // tap.
        target.onViewClicked(p0);
      }
    });
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddRemindActivity target = this.target;
    // Guards against a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etLogo = null;
    target.img_logo = null;

    // Both listeners are detached so neither keeps the activity reachable after unbinding.
    etLogoView.setOnClickListener(null);
    etLogoView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
