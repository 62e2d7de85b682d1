/*
 * Connects LocationAgreedActivity's fields to the views in its layout and sends clicks on three of
 * those views to onViewClicked. The one-argument constructor searches from the window's decor
 * view. unbind clears the fields and the click listeners, and it can run only once because it
 * nulls target first.
 */
package com.dallavex.yhy.ui.remind;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.yhy.R;

public class LocationAgreedActivity_ViewBinding implements Unbinder {
  private LocationAgreedActivity target;

  private View tvCareNameView;

  private View btnAddSelectView;

  private View btnSaveView;

  public LocationAgreedActivity_ViewBinding(LocationAgreedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LocationAgreedActivity_ViewBinding(final LocationAgreedActivity target, View source) {
    this.target = target;

    View view;
    // The care-name view is both a bound field and a click source, so it is looked up once and
    // also stored here for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_care_name, "field 'tvCareName' and method 'onViewClicked'");
    target.tvCareName = Utils.castView(view, R.id.tv_care_name, "field 'tvCareName'", TextView.class);
    tvCareNameView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    target.cbType1 = Utils.findRequiredViewAsType(source, R.id.cb_type1, "field 'cbType1'", CheckBox.class);
    target.cbType2 = Utils.findRequiredViewAsType(source, R.id.cb_type2, "field 'cbType2'", CheckBox.class);
    // The add-select and save buttons are click sources only, not activity fields, so the only
    // references to them are kept in this class for unbind.
    view = Utils.findRequiredView(source, R.id.btn_add_select, "method 'onViewClicked'");
    btnAddSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    LocationAgreedActivity target = this.target;
    // A second call fails here instead of calling setOnClickListener on views that have already
    // been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCareName = null;
    target.etName = null;
    target.tvSelectAddress = null;
    target.cbType1 = null;
    target.cbType2 = null;

    tvCareNameView.setOnClickListener(null);
    tvCareNameView = null;
    btnAddSelectView.setOnClickListener(null);
    btnAddSelectView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
