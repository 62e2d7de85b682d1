/*
 * Generated ButterKnife binder for FriendSetDialog. It looks up the title and the three option
 * views inside the dialog window, stores them in the dialog's fields, and routes clicks on all
 * three options to the single onViewClicked(View), which tells them apart by id. Each clickable
 * view is also kept here so unbind can detach its listener and clear every reference.
 */
package com.dallavex.yhy.wicket;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.frame.mylibrary.view.MyTextView;
import com.dallavex.yhy.R;

public class FriendSetDialog_ViewBinding implements Unbinder {
  private FriendSetDialog target;

  private View popChangeNameView;

  private View popRelieveFriendView;

  private View popDismissView;

  @UiThread
  public FriendSetDialog_ViewBinding(FriendSetDialog target) {
    // The dialog's window decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendSetDialog_ViewBinding(final FriendSetDialog target, View source) {
    this.target = target;

    // The title is bound as a field only; it gets no click listener.
    target.popTitle = Utils.findRequiredViewAsType(source, R.id.pop_title, "field 'popTitle'", TextView.class);
    View view;
    // Found as a plain View first and cast separately, because the same view also needs the click
    // listener; the description string only feeds the error message.
    view = Utils.findRequiredView(source, R.id.pop_change_name, "field 'popChangeName' and method 'onViewClicked'");
    target.popChangeName = Utils.castView(view, R.id.pop_change_name, "field 'popChangeName'", MyTextView.class);
    popChangeNameView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after the last handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_relieve_friend, "field 'popRelieveFriend' and method 'onViewClicked'");
    target.popRelieveFriend = Utils.castView(view, R.id.pop_relieve_friend, "field 'popRelieveFriend'", MyTextView.class);
    popRelieveFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pop_dismiss, "field 'popDismiss' and method 'onViewClicked'");
    target.popDismiss = Utils.castView(view, R.id.pop_dismiss, "field 'popDismiss'", MyTextView.class);
    popDismissView = view;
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
    FriendSetDialog target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popTitle = null;
    target.popChangeName = null;
    target.popRelieveFriend = null;
    target.popDismiss = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the dialog.
    popChangeNameView.setOnClickListener(null);
    popChangeNameView = null;
    popRelieveFriendView.setOnClickListener(null);
    popRelieveFriendView = null;
    popDismissView.setOnClickListener(null);
    popDismissView = null;
  }
}
