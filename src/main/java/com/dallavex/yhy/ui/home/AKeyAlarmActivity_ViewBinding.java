/*
 * Connects AKeyAlarmActivity's views and click handler. The constructor looks up rv_name and
 * tvText and stores them in the activity's fields, and routes both buttons to onViewClicked.
 * unbind clears all of these again. The one-argument constructor uses the window's decor view as
 * the root for every lookup.
 */
package com.dallavex.yhy.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.yhy.R;

public class AKeyAlarmActivity_ViewBinding implements Unbinder {
  private AKeyAlarmActivity target;

  private View btnContactsView;

  private View btnAlarmView;

  public AKeyAlarmActivity_ViewBinding(AKeyAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AKeyAlarmActivity_ViewBinding(final AKeyAlarmActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted string names the field in that error.
    target.rv_name = Utils.findRequiredViewAsType(source, R.id.rv_name, "field 'rv_name'", RecyclerView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_contacts, "method 'onViewClicked'");
    btnContactsView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alarm, "method 'onViewClicked'");
    btnAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AKeyAlarmActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_name = null;
    target.tvText = null;

    // The listeners are detached before the references are dropped, so the buttons no longer hold
    // the activity through the anonymous listeners.
    btnContactsView.setOnClickListener(null);
    btnContactsView = null;
    btnAlarmView.setOnClickListener(null);
    btnAlarmView = null;
  }
}
