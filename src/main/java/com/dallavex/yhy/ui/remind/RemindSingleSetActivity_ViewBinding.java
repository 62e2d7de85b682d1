/*
 * Connects RemindSingleSetActivity to its layout on the UI thread. The person label (which is also
 * clickable), the address label and the two checkboxes go into the activity's fields. The person
 * label and the add-select and save buttons forward their taps to onViewClicked. Binding throws if
 * a required view is missing, and unbind undoes everything at most once.
 */
package com.dallavex.yhy.ui.remind;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.yhy.R;

/**
 * ButterKnife binding for RemindSingleSetActivity: the chosen person and place, the two mode boxes,
 * and the three clickable views routed to onViewClicked.
 */
public class RemindSingleSetActivity_ViewBinding implements Unbinder {
  private RemindSingleSetActivity target;

  private View viewTvCareName;
  private View viewBtnAddSelect;
  private View viewBtnSave;

  @UiThread
  public RemindSingleSetActivity_ViewBinding(RemindSingleSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemindSingleSetActivity_ViewBinding(final RemindSingleSetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_care_name, "field 'tvCareName' and method 'onViewClicked'");
    // tv_care_name is looked up once and used both as the tvCareName field and as a click source,
    // so it appears in both the field clean-up and the listener clean-up.
    target.tvCareName = Utils.castView(view, R.id.tv_care_name, "field 'tvCareName'", TextView.class);
    viewTvCareName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_select, "method 'onViewClicked'");
    viewBtnAddSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These field-only lookups come after the listeners. Each lookup is independent, and all of
    // them finish before the constructor returns.
    target.tvSelectAddress = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
    target.cbType1 = Utils.findRequiredViewAsType(source, R.id.cb_type1, "field 'cbType1'", CheckBox.class);
    target.cbType2 = Utils.findRequiredViewAsType(source, R.id.cb_type2, "field 'cbType2'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemindSingleSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCareName = null;
    target.tvSelectAddress = null;
    target.cbType1 = null;
    target.cbType2 = null;

    // Removing the listeners drops the views' hold on the activity, which each anonymous listener
    // captured as target.
    viewTvCareName.setOnClickListener(null);
    viewTvCareName = null;
    viewBtnAddSelect.setOnClickListener(null);
    viewBtnAddSelect = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
