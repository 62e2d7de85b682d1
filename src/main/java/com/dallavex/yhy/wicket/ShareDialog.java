/*
 * Bottom sheet with two share buttons that each close the sheet and send the same title,
 * description and download link through the Umeng share utility, differing only in the WeChat
 * target. Back press and outside taps dismiss it, as does the pop_confirm view.
 */
package com.dallavex.yhy.wicket;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dallavex.frame.mylibrary.base.BaseDialog;
import com.dallavex.frame.mylibrary.base.MobileConstants;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.utils.UmengShareUtils;
import com.dallavex.yhy.R;

public class ShareDialog extends BaseDialog {

    private TextView btn_wechat, btn_alipay;

    public ShareDialog(Context context) {
        super(context);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.pop_share;
    }

    @Override
    protected int setGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isBackCancelable() {
        return true;
    }

    @Override
    protected int setAnimationStyle() {
        return R.style.AnimationFade;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected void initView() {
        btn_wechat = findViewById(R.id.btn_wechat);
        btn_alipay = findViewById(R.id.btn_alipay);
        btn_wechat.setOnClickListener(view -> {
            dismiss();
            // The cast requires the dialog to be built with an Activity; any other Context throws
            // ClassCastException on tap.
            UmengShareUtils.ShareLink((Activity) mContext, MobileConstants.WX_SHARE_TITLE, MobileConstants.WX_SHARE_DISCRIBE, HttpCode.URL_SHARE_LINK_DOWN_YINGYONGBAO, SHARE_MEDIA.WEIXIN);
        });
        btn_alipay.setOnClickListener(view -> {
            dismiss();
            // Despite its field name, this button shares to WeChat Moments (WEIXIN_CIRCLE).
            UmengShareUtils.ShareLink((Activity) mContext, MobileConstants.WX_SHARE_TITLE, MobileConstants.WX_SHARE_DISCRIBE, HttpCode.URL_SHARE_LINK_DOWN_YINGYONGBAO, SHARE_MEDIA.WEIXIN_CIRCLE);
        });
        findViewById(R.id.pop_confirm).setOnClickListener(view -> {
            dismiss();
        });
    }

    @Override
    protected void initLayout(WindowManager.LayoutParams params) {
        // A full-width window, which with bottom gravity makes the sheet span the screen edge to
        // edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
    }
}
