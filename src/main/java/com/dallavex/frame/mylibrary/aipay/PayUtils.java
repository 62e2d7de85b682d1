package com.dallavex.frame.mylibrary.aipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.dallavex.frame.mylibrary.bean.WxPayBean;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Starts a payment in WeChat or Alipay. The WeChat result comes back in WXPayEntryActivity; the
 * Alipay result comes back here, and only a paid order (resultStatus 9000) reaches the listener.
 */
public class PayUtils {

    private static final String ALIPAY_PAID = "9000";
    private static final String ALIPAY_CANCELLED = "6001";

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public PayUtils(Context context) {
        mContext = context;
    }

    /**
     * Sends the prepaid order to WeChat with the server's values unchanged. If WeChat is not
     * installed, only a toast is shown and nothing is sent.
     */
    public void mWeChatPay(WxPayBean wxPayBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, wxPayBean.getAppid());
        if (!api.isWXAppInstalled()) {
            DialogUtils.showShortToast(mContext, "请先安装微信");
            return;
        }
        // The app id is registered with WeChat before the request, which sendReq needs.
        api.registerApp(wxPayBean.getAppid());
        PayReq req = new PayReq();
        req.appId = wxPayBean.getAppid();
        req.partnerId = wxPayBean.getPartnerid();
        req.prepayId = wxPayBean.getPrepayid();
        req.packageValue = wxPayBean.getPackageValue();
        req.nonceStr = wxPayBean.getNoncestr();
        req.timeStamp = wxPayBean.getTimestamp();
        req.sign = wxPayBean.getSign();
        api.sendReq(req);
    }

    /**
     * Pays an Alipay order string. PayTask blocks, so it runs off the main thread; the outcome is
     * handled on the main thread.
     */
    public void mALipay(String orderInfo, OnPaySuccessListener listener) {
        new Thread(() -> {
            // The context must be an Activity, or this cast throws. payV2 blocks this worker
            // thread until Alipay returns. true lets Alipay show its own loading view.
            Map<String, String> result = new PayTask((Activity) mContext).payV2(orderInfo, true);
            // A missing resultStatus gives null, which matches neither constant and ends up as the
            // failure toast.
            String status = result.get("resultStatus");
            // Posted so the listener and the toasts run on the main thread.
            mHandler.post(() -> {
                if (ALIPAY_PAID.equals(status)) {
                    listener.onPaySuccess();
                } else if (ALIPAY_CANCELLED.equals(status)) {
                    DialogUtils.showShortToast(mContext, "取消支付");
                } else {
                    DialogUtils.showShortToast(mContext, "支付失败");
                }
            });
        }).start();
    }

    public interface OnPaySuccessListener {
        void onPaySuccess();
    }
}
