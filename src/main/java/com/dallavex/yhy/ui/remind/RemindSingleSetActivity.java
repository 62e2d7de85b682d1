/*
 * Gathers three inputs before saving. The person and the place come back from two picker screens
 * through onActivityResult into heartUid and address, and the two checkboxes are read at save
 * time. onViewClicked validates these in a fixed order and only then asks the presenter to add the
 * entry. On success, the presenter's callback shows the server message, posts a refresh event and
 * closes the screen.
 */
package com.dallavex.yhy.ui.remind;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.AddressBean;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.bean.TwoTipsBean;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.rx.RxBusHelper;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.yhy.R;
import com.dallavex.yhy.presenter.remind.RemindSingleSetPresenter;

/**
 * Adds one entry to the reminder category passed as "obj" (a TwoTipsBean): the person it is about,
 * a place, and whether to remind on arrival, on leaving or both. The entry is sent as remindid,
 * i = the mode (1 arrive, 2 leave, 3 both), require = the person's heart_uid, position = the
 * place's address.
 */
public class RemindSingleSetActivity extends BaseActivity<RemindSingleSetPresenter> {
    @BindView(R.id.tv_care_name)
    TextView tvCareName;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @BindView(R.id.cb_type1)
    CheckBox cbType1;
    @BindView(R.id.cb_type2)
    CheckBox cbType2;

    /**
     * Null when opened without a category (the unused footer path of RemindSingleActivity).
     */
    private TwoTipsBean bean;
    /**
     * heartUid and address stay null until a picker returns, and the save checks test exactly that
     * with TextUtils.isEmpty.
     */
    private String heartUid;
    private String address;

    @Override
    protected RemindSingleSetPresenter createPresenter() {
        return new RemindSingleSetPresenter(mContext);
    }

    @Override
    protected String setTitle() {
        if (getIntent().getExtras() != null) {
            // Besides building the title, this reads the category into bean. With no extras bean
            // stays null, and the title falls back to 添加提醒 (add reminder).
            bean = (TwoTipsBean) getIntent().getExtras().getSerializable("obj");
        }
        return bean == null ? "添加提醒" : bean.getName();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_remind_single_set;
    }

    @Override
    protected boolean isHideTopView() {
        return false;
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    /**
     * Nothing to prepare: all inputs start empty and are filled by the pickers.
     */
    @Override
    protected void setUpData(Bundle savedInstanceState) {

    }

    @Override
    @OnClick({R.id.tv_care_name, R.id.btn_add_select, R.id.btn_save})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.tv_care_name:
                // Request code 1 marks the person picker and 2 the place picker; onActivityResult
                // branches on these same values.
                UIController.toOtherResultActivity(mContext, CarePeopleActivity.class, 1);
                break;
            case R.id.btn_add_select:
                UIController.toOtherResultActivity(mContext, FenceToChooseActivity.class, 2);
                break;
            case R.id.btn_save:
                // Checks stop at the first gap. With no person chosen, only the person prompt
                // shows, even if the place and mode are also missing.
                if (TextUtils.isEmpty(heartUid)) {
                    DialogUtils.showShortToast(mContext, "请选择关心的人！");
                } else if (TextUtils.isEmpty(address)) {
                    DialogUtils.showShortToast(mContext, "请选择地址！");
                } else if (!cbType1.isChecked() && !cbType2.isChecked()) {
                    DialogUtils.showShortToast(mContext, "请选择提醒设置！");
                } else {
                    // The case with neither box checked was rejected above. So mode is 3 when both
                    // are checked, 1 for only cbType1, and 2 for only cbType2.
                    int mode = cbType1.isChecked() && cbType2.isChecked() ? 3 : cbType1.isChecked() ? 1 : 2;
                    // Without a category, a null remindid is sent rather than the save failing
                    // here.
                    mPresenter.adduserRemindList(bean == null ? null : bean.getId(), mode, heartUid, address);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both pickers answer with result 101 and the choice under "value".
        if (data != null && requestCode == 1 && resultCode == 101) {
            HomeBean.ListBean listBean = (HomeBean.ListBean) data.getExtras().getSerializable("value");
            heartUid = listBean.getHeart_uid();
            tvCareName.setText(listBean.getName());
        }
        if (data != null && requestCode == 2 && resultCode == 101) {
            AddressBean addressBean = (AddressBean) data.getExtras().getSerializable("value");
            address = addressBean.getAddress();
            tvSelectAddress.setText(address);
        }
    }

    @Override
    public <T> void onCompleteSuccess(T data, String code, String msg) {
        super.onCompleteSuccess(data, code, msg);
        // The category screen reloads on this event.
        DialogUtils.showShortToast(mContext, msg);
        RxBusHelper.post("refresh_remind");
        finish();
    }
}
