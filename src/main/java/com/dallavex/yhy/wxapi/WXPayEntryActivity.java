/*
 * Receives WeChat Pay results from the WeChat SDK. Each incoming intent, whether at creation or
 * through onNewIntent, is passed to handleIntent, which calls back onResp. A successful payment
 * stores level "1" in SPUtils and closes UnlockFunctionActivity; cancel and failure only show a
 * toast. The activity finishes after any payment response.
 */
package com.dallavex.yhy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dallavex.frame.mylibrary.commonality.AppManager;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.SPUtils;
import com.dallavex.yhy.R;
import com.dallavex.yhy.ui.buy.UnlockFunctionActivity;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
        setContentView(R.layout.pay_result);
        
    	api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest callback when the activity is reused.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
    public void onReq(BaseReq req)
    {
    }

	@Override
	public void onResp(BaseResp resp) {
        Log.e("aaaaaaaaaaaaaaaaaaa", String.valueOf(resp.errCode));
        // 5 是微信支付的响应类型
        if(resp.getType() == 5){
			if(resp.errCode== BaseResp.ErrCode.ERR_USER_CANCEL) {
                DialogUtils.showLongToast(this, "取消支付");
			}else if(resp.errCode==BaseResp.ErrCode.ERR_OK){
                DialogUtils.showLongToast(this, "开通成功");
                // A successful purchase is recorded locally as the string "1", not an int.
                SPUtils.getInstance().put("level","1");
                AppManager.getInstance().killActivity(UnlockFunctionActivity.class);
            }
                else{
                DialogUtils.showLongToast(this, "支付失败");
			}
            // Non-payment responses skip this block, leaving the activity open.
            finish();
		}
	}
}
