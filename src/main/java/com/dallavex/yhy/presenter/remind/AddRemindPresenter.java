/*
 * Creates a user reminder from a name and an icon value: adduserRemind checks both and then sends
 * the request, and onSuccess closes AddRemindActivity.
 */
package com.dallavex.yhy.presenter.remind;

import android.content.Context;
import android.text.TextUtils;

import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.commonality.AppManager;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.yhy.ui.remind.AddRemindActivity;

public class AddRemindPresenter extends BasePresenter<IBaseView, Void> {
    public AddRemindPresenter(Context mContext) {
        super(mContext);
    }

    public void adduserRemind(String title, String text) {
        // The name is checked first, then the icon. An empty or null value shows a toast and
        // returns before any request is made.
        if (TextUtils.isEmpty(title)) {
            DialogUtils.showShortToast(mContext, "请输入提醒名称");
            return;
        }
        if (TextUtils.isEmpty(text)) {
            DialogUtils.showShortToast(mContext, "请选择提醒图标");
            return;
        }
        mOkGoUtils.adduserRemind(mContext, this, title, text);
    }

    @Override
    public void onSuccess(Void data, String code, String msg) {
        super.onSuccess(data, code, msg);
        // AddRemindActivity closes only after the base onSuccess has run, and no message is shown
        // here.
        AppManager.getInstance().killActivity(AddRemindActivity.class);
    }
}
