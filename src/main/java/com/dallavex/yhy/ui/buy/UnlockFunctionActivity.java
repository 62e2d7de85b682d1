/*
 * Shows a plan-purchase screen: it asks the presenter for plan options, lists them in a horizontal
 * RecyclerView and, on buy, starts a WeChat, web-page or Alipay payment for the chosen plan. The
 * chosen plan is kept on the adapter's beans as select "1" (others "0"), and initDatas reads it
 * back when the buy button is pressed, but only while the agreement flag IsImg is true. A
 * successful Alipay callback or order-status query stores level "1" in SPUtils and closes the
 * activity. onResume, isQuery and doOnMainThread together decide whether coming back to the screen
 * triggers a delayed order-status query.
 */
package com.dallavex.yhy.ui.buy;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.dallavex.frame.mylibrary.aipay.PayUtils;
import com.dallavex.frame.mylibrary.base.BaseUiActivity;
import com.dallavex.frame.mylibrary.bean.PayBean;
import com.dallavex.frame.mylibrary.bean.PayInfoBean;
import com.dallavex.frame.mylibrary.commonality.AppManager;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.rx.SuccessBean;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.yhy.R;
import com.dallavex.yhy.adapter.BuyPriceAdapter;
import com.dallavex.yhy.presenter.buy.UnlockFunctionPresenter;
import com.dallavex.yhy.utils.LoginUtils;
import com.dallavex.yhy.wicket.PayDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class UnlockFunctionActivity extends BaseUiActivity<UnlockFunctionPresenter> {
    @BindView(R.id.rv_price)
    RecyclerView rvPrice;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.imageView)
    CircleImageView imageView;
    @BindView(R.id.tv_sname)
    TextView tvSname;
    @BindView(R.id.tv_hyxs)
    TextView tvHyxs;
    @BindView(R.id.btn_wechat)
    TextView btn_wechat;
    @BindView(R.id.btn_alipay)
    TextView btn_alipay;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_tc_name)
    TextView tvTcName;
    /**
     * Starts empty; onCompleteSuccess replaces its data, and each bean's select flag marks whether
     * that plan is the chosen one.
     */
    private BuyPriceAdapter mAdapter = new BuyPriceAdapter(new ArrayList<>());
    /**
     * Payment channel sent with the pay request and used by initDatas to pick a branch; the two
     * pay buttons switch it between "alipay" (default) and "weixin".
     */
    private String payType = "alipay";
    /**
     * Agreement checkbox state; it starts true, so buying is allowed until the user unticks img.
     */
    private boolean IsImg = true;
    private String msg= "正在查询中...";
    private PayUtils mPayUtils;
    private PayDialog mPayDialog;
    ProgressDialog mProgressDialog;
    private String aliPayInfoH5;
    /**
     * False until the end of the first onResume, so the initial resume never queries;
     * doOnMainThread clears it again on a "pay_pay" command to skip the next query.
     */
    private boolean isQuery;
    /**
     * When non-null, the WeChat branch opens the returned pay URL in a web view instead of the
     * SDK, and onResume queries this order number.
     */
    PayBean.FspayBean Fspay;

    @Override
    protected UnlockFunctionPresenter createPresenter() {
        return new UnlockFunctionPresenter(mContext);
    }

    @Override
    protected boolean isHideTopView() {
        return false;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected String setTitle() {
        return "解锁功能";
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_unlock_function;
    }

    @Override
    protected void setUpData() {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR needs API 23, hence the guard; LAYOUT_FULLSCREEN lets
        // the layout draw under the status bar.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            UnlockFunctionActivity.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        rvPrice.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvPrice.setAdapter(mAdapter);
        // Avatar and display name come from values cached in SPUtils, defaulting to an empty
        // string when absent.
        String headPic = SPUtils.getInstance().get("headpic", "");
        GlideImgLoaderUtils.showHead(mContext, imageView, headPic);
        String entityName = SPUtils.getInstance().get("entityName", "");
        tvSname.setText(entityName);
        if (LoginUtils.isMember()) {
            tvHyxs.setVisibility(View.GONE);
        }
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tvPrice.setText(mAdapter.getData().get(position).getPrice());
                tvTcName.setText("套餐:" + mAdapter.getData().get(position).getTitle());
            }
        });
        final Drawable drawable = mContext.getResources().getDrawable(R.mipmap.pay_check_light);
        final Drawable colorDrawable = mContext.getResources().getDrawable(R.mipmap.pay_check_gray);
        // setCompoundDrawables draws nothing for a drawable without bounds, so both icons get
        // their minimum size once here and are shared by both buttons.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        colorDrawable.setBounds(0, 0, colorDrawable.getMinimumWidth(), colorDrawable.getMinimumHeight());
        btn_wechat.setOnClickListener(v -> {
            // Each button keeps its existing left drawable and swaps only the right one, so the
            // tapped channel shows the light check and the other the gray one.
            btn_wechat.setCompoundDrawables(btn_wechat.getCompoundDrawables()[0], null, drawable, null);
            btn_alipay.setCompoundDrawables(btn_alipay.getCompoundDrawables()[0], null, colorDrawable, null);
            payType = "weixin";
        });
        btn_alipay.setOnClickListener(v -> {
            btn_alipay.setCompoundDrawables(btn_alipay.getCompoundDrawables()[0], null, drawable, null);
            btn_wechat.setCompoundDrawables(btn_wechat.getCompoundDrawables()[0], null, colorDrawable, null);
            payType = "alipay";
        });
        // Clears every bean's flag, marks the tapped one "1" and redraws, so exactly one plan
        // carries the flag that initDatas looks for.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                mAdapter.getData().get(i).setSelect("0");
            }
            tvPrice.setText(mAdapter.getData().get(position).getPrice());
            tvTcName.setText("套餐:" + mAdapter.getData().get(position).getTitle());
            mAdapter.getData().get(position).setSelect("1");
            mAdapter.notifyDataSetChanged();
        });
        mPayUtils = new PayUtils(mContext);
        mPayDialog = new PayDialog(mContext);
        // Spinner shown while onResume queries the order status.
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(msg);
        // Returning true swallows every key, including Back, and outside touches are disabled
        // above, so only the query callbacks dismiss it.
        mProgressDialog.setOnKeyListener((dialog, keyCode, event) -> true);
        mPresenter.fetch();
    }


    /**
     * Resolves the chosen plan and requests payment for it on the current channel.
     */
    private void initDatas() {
        String buy_id = "";
        // Takes the first bean flagged "1"; if none is flagged, for example with an empty list,
        // buy_id stays "" and is still sent.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getSelect().equals("1")) {
                buy_id = mAdapter.getData().get(i).getId();
                break;
            }
        }
        if (payType.equals("weixin")) {
            OkGoUtils.getInstance().getPaySkInfo(mContext, new NetSimpleCallBack<PayBean>() {
                @Override
                public void onSuccess(PayBean payBean, String type, String message) {
                    Log.e("dasdasdasda", new Gson().toJson(payBean));
                    // With no Fspay set, payment goes through the WeChat SDK with wxPayInfo;
                    // otherwise the fspay pay URL is opened in a web view and the result is
                    // checked later in onResume.
                    if (Fspay == null) {
                        mPayUtils.mWeChatPay(payBean.getWxPayInfo());
                    } else {
                        UIController.toWebViewActivity(mContext, "跳转中", payBean.getFspay().getPayUrl(), payBean.getFspay().getPayUrl());
                    }
                }
            }, payType, buy_id);
        } else {
            OkGoUtils.getInstance().getPaySkInfo2(mContext, new NetSimpleCallBack<String>() {
                @Override
                public void onSuccess(String aliPayWeb, String type, String message) {
                    // The lambda runs when PayUtils reports Alipay success: it stores level "1"
                    // and closes this screen.
                    mPayUtils.mALipay(aliPayWeb, () -> {
                        DialogUtils.showLongToast(mContext, "开通成功");
                        SPUtils.getInstance().put("level", "1");
                        AppManager.getInstance().killActivity(UnlockFunctionActivity.class);
                    });
                }
            }, payType, buy_id);

        }
    }

    @OnClick({R.id.img, R.id.btn_buy, R.id.btn_xieyi, R.id.btn_zhengce})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.img:
                // Tapping img flips the agreement flag and swaps its check image to match.
                if (IsImg) {
                    IsImg = false;
                    img.setBackgroundResource(R.mipmap.duihao_gray);
                } else {
                    IsImg = true;
                    img.setBackgroundResource(R.mipmap.duihao_light);
                }
                break;
            case R.id.btn_buy:
                // Payment starts only while the agreement is ticked; otherwise a toast asks the
                // user to accept it.
                if (IsImg) {
                    initDatas();
                } else {
                    DialogUtils.showLongToast(mContext, "请阅读并同意用户协议");
                }
                break;
            case R.id.btn_xieyi:
                UIController.toWebViewActivity(mContext, "用户协议", HttpCode.URL_AGREEMENT);
                break;
            case R.id.btn_zhengce:
                UIController.toWebViewActivity(mContext, "隐私政策", HttpCode.URL_PRIVACY);
                break;
        }
    }

    @Override
    public <T> void onCompleteSuccess(T result, String type, String message) {
        super.onCompleteSuccess(result, type, message);
        // The cast assumes every result reaching this screen is a PayInfoBean.
        PayInfoBean payInfoBean = (PayInfoBean) result;
        if (payInfoBean.getList().size() > 0) {
            // Preselects the third plan when there are at least three, else the last one; with 5
            // plans index 2 is chosen, with 2 plans index 1. An empty list leaves nothing selected
            // and the price text unchanged.
            if (payInfoBean.getList().size() >= 3) {
                payInfoBean.getList().get(2).setSelect("1");
                tvPrice.setText(payInfoBean.getList().get(2).getPrice());
                tvTcName.setText("套餐:" + payInfoBean.getList().get(2).getTitle());
            } else {
                payInfoBean.getList().get(payInfoBean.getList().size() - 1).setSelect("1");
                tvPrice.setText(payInfoBean.getList().get(payInfoBean.getList().size() - 1).getPrice());
                tvTcName.setText("套餐:" + payInfoBean.getList().get(payInfoBean.getList().size() - 1).getTitle());
            }
        }
        // The flag is set on the beans before they are handed over, so the adapter renders the
        // preselected plan on first draw.
        mAdapter.setNewData(payInfoBean.getList());
        if (payInfoBean.getInfo() != null) {
            mPayDialog.init(payInfoBean.getInfo());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (Fspay != null || !TextUtils.isEmpty(aliPayInfoH5)) {
            // A query runs only when a payment may be pending and isQuery is still true, i.e. not
            // on the first resume and not right after a "pay_pay" command.
            if (isQuery) {
                // Query the order status shortly after returning from the external payment page
                mProgressDialog.show();
                // The no-arg Handler binds to the main looper because onResume runs there, so the
                // query starts on the main thread 3000 ms after the spinner appears.
                Handler handler = new Handler();
                handler.postDelayed(() -> OkGoUtils.getInstance().getFsPayStatus(this, new NetSimpleCallBack<Void>() {
                    @Override
                    public void onSuccess(Void v, String type, String message) {
                        mProgressDialog.dismiss();
                        DialogUtils.showLongToast(mContext, "开通成功");
                        SPUtils.getInstance().put("level", "1");
                        AppManager.getInstance().killActivity(UnlockFunctionActivity.class);
                    }

                    @Override
                    public void onError(String type, String message) {
                        super.onError(type, message);
                        // Clearing Fspay stops later resumes from querying the same order again
                        // after a failed check.
                        Fspay = null;
                        mProgressDialog.dismiss();
                    }
                }, Fspay.getOrderNo()), 3000);

            }
        }
        // Set after the check so the first resume skips the query and every later one may run it.
        isQuery = true;
    }

    @Override
    protected void doOnMainThread(SuccessBean bean) {
        super.doOnMainThread(bean);
        // A "pay_pay" command clears isQuery so that the following onResume skips its status
        // query; that onResume then sets it back to true.
        if (bean.getCommand().equals("pay_pay")) {
            isQuery = false;
        }
    }
}
