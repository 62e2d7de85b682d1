/*
 * Binds the activity's annotated views and click handlers: the constructor finds each view id
 * under a root view, assigns it to the matching activity field, and routes clicks on img, btn_buy,
 * btn_xieyi and btn_zhengce to onViewClicked. unbind reverses this by nulling those fields and
 * detaching the listeners. It must be created after the activity's layout is set, and unbind may
 * be called only once.
 */
package com.dallavex.yhy.ui.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.yhy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UnlockFunctionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it and uses the null to detect a second call.
   */
  private UnlockFunctionActivity target;

  /**
   * The four click views are kept so unbind can detach their listeners.
   */
  private View imgClickView;

  private View btnBuyView;

  private View btnXieyiView;

  private View btnZhengceView;

  public UnlockFunctionActivity_ViewBinding(UnlockFunctionActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public UnlockFunctionActivity_ViewBinding(final UnlockFunctionActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws, and the description string names the field or method
    // in the error.
    target.rvPrice = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rvPrice'", RecyclerView.class);
    // img is both a field and a click target, so it is looked up once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onViewClicked'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", CircleImageView.class);
    target.tvSname = Utils.findRequiredViewAsType(source, R.id.tv_sname, "field 'tvSname'", TextView.class);
    target.tvHyxs = Utils.findRequiredViewAsType(source, R.id.tv_hyxs, "field 'tvHyxs'", TextView.class);
    target.btn_wechat = Utils.findRequiredViewAsType(source, R.id.btn_wechat, "field 'btn_wechat'", TextView.class);
    target.btn_alipay = Utils.findRequiredViewAsType(source, R.id.btn_alipay, "field 'btn_alipay'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTcName = Utils.findRequiredViewAsType(source, R.id.tv_tc_name, "field 'tvTcName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'onViewClicked'");
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xieyi, "method 'onViewClicked'");
    btnXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zhengce, "method 'onViewClicked'");
    btnZhengceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnlockFunctionActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPrice = null;
    target.img = null;
    target.imageView = null;
    target.tvSname = null;
    target.tvHyxs = null;
    target.btn_wechat = null;
    target.btn_alipay = null;
    target.tvPrice = null;
    target.tvTcName = null;

    // Removing the listeners ensures the views no longer keep the activity reachable through these
    // anonymous classes.
    imgClickView.setOnClickListener(null);
    imgClickView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    btnXieyiView.setOnClickListener(null);
    btnXieyiView = null;
    btnZhengceView.setOnClickListener(null);
    btnZhengceView = null;
  }
}
