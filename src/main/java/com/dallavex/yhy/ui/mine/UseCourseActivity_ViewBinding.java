/*
 * Connects UseCourseActivity's annotated fields and click handler to views found in a layout. The
 * constructor looks up each required view, assigns the fields and installs click listeners that
 * forward to onViewClicked, and unbind reverses that. The one-argument constructor searches the
 * activity's decor view. Views that get listeners are kept in fields so unbind can detach them
 * after it clears the activity's references.
 */
package com.dallavex.yhy.ui.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.yhy.R;

public class UseCourseActivity_ViewBinding implements Unbinder {
  private UseCourseActivity target;

  /**
   * These are held only so unbind can remove their click listeners.
   */
  private View viewTvOne;
  private View viewTvTwo;
  private View viewTvThree;
  private View viewBtnShare;

  @UiThread
  public UseCourseActivity_ViewBinding(UseCourseActivity target) {
    // Using the window's decor view as the search root makes every id in the activity's layout
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseCourseActivity_ViewBinding(final UseCourseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'tvOne' and method 'onViewClicked'");
    target.tvOne = Utils.castView(view, R.id.tv_one, "field 'tvOne'", TextView.class);
    viewTvOne = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // leads to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'tvTwo' and method 'onViewClicked'");
    target.tvTwo = Utils.castView(view, R.id.tv_two, "field 'tvTwo'", TextView.class);
    viewTvTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'tvThree' and method 'onViewClicked'");
    target.tvThree = Utils.castView(view, R.id.tv_three, "field 'tvThree'", TextView.class);
    viewTvThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are only looked up and cast; they get no listener.
    target.allTabManager = Utils.findRequiredViewAsType(source, R.id.all_tab_manager, "field 'allTabManager'", LinearLayout.class);
    target.viewTab = Utils.findRequiredViewAsType(source, R.id.view_tab, "field 'viewTab'", FrameLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The activity has no field for btn_share, so only its listener is installed, and the view is
    // kept here for unbind.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    viewBtnShare = view;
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
    UseCourseActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.allTabManager = null;
    target.viewTab = null;
    target.viewpager = null;

    // Removing the listeners stops the anonymous classes, which capture target, from calling into
    // the activity after unbind.
    viewTvOne.setOnClickListener(null);
    viewTvOne = null;
    viewTvTwo.setOnClickListener(null);
    viewTvTwo = null;
    viewTvThree.setOnClickListener(null);
    viewTvThree = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
  }
}
