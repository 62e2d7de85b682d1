/*
 * Fills three LocationPermissionSettingsActivity fields from the layout: the all_tab_manager row,
 * the view_tab frame and the pager. Each of the five brand labels gets a listener that calls the
 * activity's onViewClicked with the tapped view, which picks the page from it. The label views are
 * kept only in this binding, so that unbind can take their listeners off. Unbind also nulls the
 * three activity fields and refuses a second call.
 */
package com.dallavex.yhy.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.yhy.R;

/**
 * ButterKnife binding for LocationPermissionSettingsActivity: the tab row, indicator and pager, and
 * the five brand tabs routed to onViewClicked.
 */
public class LocationPermissionSettingsActivity_ViewBinding implements Unbinder {
  private LocationPermissionSettingsActivity target;

  private View viewTabHw;
  private View viewTabXm;
  private View viewTabMz;
  private View viewTabVivo;
  private View viewTabOppo;

  @UiThread
  public LocationPermissionSettingsActivity_ViewBinding(LocationPermissionSettingsActivity target) {
    // This activity form binds against the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationPermissionSettingsActivity_ViewBinding(final LocationPermissionSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.allTabManager = Utils.findRequiredViewAsType(source, R.id.all_tab_manager, "field 'allTabManager'", LinearLayout.class);
    target.viewTab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'viewTab'", FrameLayout.class);
    // findRequiredViewAsType fails with the field name in its message when the id is missing or
    // the view has another type. A layout change that drops the pager therefore shows up at bind
    // time, not at the first tab tap.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The tab labels are click-only: no activity field is set, only this binding's reference.
    view = Utils.findRequiredView(source, R.id.tv_hw, "method 'onViewClicked'");
    viewTabHw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xm, "method 'onViewClicked'");
    viewTabXm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mz, "method 'onViewClicked'");
    viewTabMz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vivo, "method 'onViewClicked'");
    viewTabVivo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oppo, "method 'onViewClicked'");
    viewTabOppo = view;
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
    LocationPermissionSettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the clean-up makes any later unbind call hit the check above.
    this.target = null;

    target.allTabManager = null;
    target.viewTab = null;
    target.viewpager = null;

    // Removing each listener drops the tab view's reference to the activity through the captured
    // target.
    viewTabHw.setOnClickListener(null);
    viewTabHw = null;
    viewTabXm.setOnClickListener(null);
    viewTabXm = null;
    viewTabMz.setOnClickListener(null);
    viewTabMz = null;
    viewTabVivo.setOnClickListener(null);
    viewTabVivo = null;
    viewTabOppo.setOnClickListener(null);
    viewTabOppo = null;
  }
}
