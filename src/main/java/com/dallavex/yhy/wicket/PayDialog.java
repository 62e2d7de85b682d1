/*
 * Dialog for picking a payment method, "alipay" or "weixin". Calling init with the payment info
 * before showDialog decides which of the two rows are visible. Tapping either button moves a
 * shared check mark to it and records the choice, and confirm closes the dialog and hands the
 * recorded string to the listener.
 */
package com.dallavex.yhy.wicket;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.base.BaseDialog;
import com.dallavex.frame.mylibrary.bean.PayInfoBean;
import com.dallavex.yhy.R;

//微信 支付宝 选择 弹框
public class PayDialog extends BaseDialog {

    private OnConfirmListener listener;
    /**
     * Starts as "alipay" and changes only on a button tap; hiding a row in showDialog does not
     * reset it.
     */
    private String payType = "alipay"; // 当前选择的支付方式
    private PayInfoBean.InfoBean infoBean;
    private LinearLayout ll_wechat;

    private ImageView img_wechat_youhui;
    private LinearLayout ll_alipay;
    private ImageView img_alipay_youhui;
    private TextView btn_wechat;
    private TextView btn_alipay;

    public PayDialog(Context context) {
        super(context);
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void OnComplet(String type);
    }

    @Override
    protected void initView() {

        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_login_checklist_s);
        // setCompoundDrawables uses the drawable's own bounds, so they must be set or the check
        // mark draws with zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        ll_wechat = findViewById(R.id.ll_wechat);
        img_wechat_youhui = findViewById(R.id.img_wechat_youhui);
        ll_alipay = findViewById(R.id.ll_alipay);
        img_alipay_youhui = findViewById(R.id.img_alipay_youhui);
        btn_wechat = findViewById(R.id.btn_wechat);
        btn_alipay = findViewById(R.id.btn_alipay);

        btn_wechat.setOnClickListener(v -> {
            // Index 0 is the left drawable: both buttons keep it but lose the right-hand check,
            // then the tapped one gets the check back, so only one shows it.
            btn_wechat.setCompoundDrawables(btn_wechat.getCompoundDrawables()[0], null, null, null);
            btn_alipay.setCompoundDrawables(btn_alipay.getCompoundDrawables()[0], null, null, null);
            btn_wechat.setCompoundDrawables(btn_wechat.getCompoundDrawables()[0], null, drawable, null);
            payType = "weixin";
        });
        btn_alipay.setOnClickListener(v -> {
            btn_wechat.setCompoundDrawables(btn_wechat.getCompoundDrawables()[0], null, null, null);
            btn_alipay.setCompoundDrawables(btn_alipay.getCompoundDrawables()[0], null, null, null);
            btn_alipay.setCompoundDrawables(btn_alipay.getCompoundDrawables()[0], null, drawable, null);
            payType = "alipay";

        });

        findViewById(R.id.pop_diss).setOnClickListener(v -> {
            dismiss();
        });
        // Closes first, then reports payType; with no listener, confirm only closes.
        findViewById(R.id.pop_confirm).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.OnComplet(payType);
            }
        });

    }

    @Override
    public void showDialog() {
        super.showDialog();
        // Without init the rows keep their layout visibility; otherwise "1" shows a row and any
        // other value hides it.
        if (infoBean != null) {
            ll_wechat.setVisibility(infoBean.getShow_wechat().equals("1") ? View.VISIBLE : View.GONE);
            ll_alipay.setVisibility(infoBean.getShow_alipay().equals("1") ? View.VISIBLE : View.GONE);
        }
    }

    public void init(PayInfoBean.InfoBean infoBean) {
        // Only stored here; takes effect at the next showDialog.
        this.infoBean = infoBean;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pop_pay_type;
    }

    @Override
    protected int setAnimationStyle() {
        return R.style.app_dialog_animation;
    }

    @Override
    protected int setGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected boolean isBackCancelable() {
        return true;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }
}
