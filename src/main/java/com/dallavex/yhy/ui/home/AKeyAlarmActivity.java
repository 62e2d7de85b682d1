/*
 * Shows the signed-in member's emergency contacts in a list and lets them add a contact, delete
 * one, or send an alarm. mPresenter.fetch() starts the first load, and onCompleteSuccess receives
 * the result as an AkeyAlarmBean, replaces the adapter data and toggles tvText. Adding and
 * deleting go through OkGoUtils. Deletion is coordinated by the index field, which the item-child
 * click writes and the HintDialog confirm listener reads. Both the add-contact dialog and the
 * alarm request are gated behind LoginUtils.isMemberToJump.
 */
package com.dallavex.yhy.ui.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.AkeyAlarmBean;
import com.dallavex.frame.mylibrary.decoration.DividerItemDecoration;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.wicket.HintDialog;
import com.dallavex.yhy.R;
import com.dallavex.yhy.adapter.ContactsAdapter;
import com.dallavex.yhy.presenter.home.AkeyAlarmPresenter;
import com.dallavex.yhy.utils.LoginUtils;
import com.dallavex.yhy.wicket.AddEmergencyContactPersonDialog;

import java.util.ArrayList;

public class AKeyAlarmActivity extends BaseActivity<AkeyAlarmPresenter> {

    @BindView(R.id.rv_name)
    RecyclerView rv_name;
    @BindView(R.id.tv_text)
    TextView tvText;
    private ContactsAdapter mAdapter;
    private AddEmergencyContactPersonDialog mInputPhoneDialog;
    private HintDialog mHintDialog;
    /**
     * Position of the contact picked for deletion. It is set on the item-child click and read when
     * the hint dialog is confirmed, so it must be written before showPop.
     */
    private int index;

    public AKeyAlarmActivity() {
        // The adapter is built with an empty list in the constructor so it exists before setUpData
        // attaches it and before any data arrives.
        mAdapter = new ContactsAdapter(new ArrayList<>());
    }

    @Override
    protected AkeyAlarmPresenter createPresenter() {
        return new AkeyAlarmPresenter(mContext);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        rv_name.setLayoutManager(new LinearLayoutManager(mContext));
        rv_name.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        rv_name.setAdapter(mAdapter);
        // The root is passed with attachToRoot false, so the parent only supplies layout params
        // and the view is not added to it here.
        mAdapter.setEmptyView(getEmptyView());
        mInputPhoneDialog = new AddEmergencyContactPersonDialog(mContext);
        // The phone and type from the dialog are sent with addAlarmUser. On success the server
        // message is shown as a toast and autoRefresh reloads the list so the new contact appears.
        mInputPhoneDialog.setListener((phone, type) -> {
            OkGoUtils.getInstance().addAlarmUser(mContext, new NetSimpleCallBack<Void>() {
                @Override
                public void onSuccess(Void data, String code, String msg) {
                    DialogUtils.showShortToast(mContext, msg);
                    mPresenter.autoRefresh();
                }
            }, phone, type);
        });
        mHintDialog = new HintDialog(mContext);
        mHintDialog.setListener(() -> {
            // The id is read with get(index) before the row is removed below, because after remove
            // the same index points at a different item or is out of range.
            OkGoUtils.getInstance().delAlarmUser(mContext, new NetSimpleCallBack<Void>() {
                @Override
                public void onError(String code, String msg) {
                    super.onError(code, msg);
                    mPresenter.autoRefresh();
                }

                @Override
                public void onSuccess(Void data, String code, String msg) {
                }
            }, mAdapter.getData().get(index).getId());
            // The row is removed right after the request is sent, without waiting for a reply. If
            // the request fails, onError calls autoRefresh to reload the list from the server.
            mAdapter.remove(index);
            // Hides tvText once the last contact is gone, matching the rule in onCompleteSuccess.
            if (mAdapter.getData().size() == 0) {
                tvText.setVisibility(View.GONE);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            index = position;
            mHintDialog.showPop("确认删除该联系人？");
        });
        mPresenter.fetch();
    }

    private View getEmptyView() {
        return getLayoutInflater().inflate(R.layout.empty_no_contacts, (ViewGroup) rv_name.getParent(), false);
    }

    @Override
    @OnClick({R.id.btn_contacts, R.id.btn_alarm})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.btn_contacts://紧急联系人
                // When isMemberToJump returns false the dialog is not shown.
                if (LoginUtils.isMemberToJump(mContext)) {
                    mInputPhoneDialog.show();
                }
                break;
            case R.id.btn_alarm://一键告警
                if (LoginUtils.isMemberToJump(mContext)) {
                    OkGoUtils.getInstance().sendAlarm(mContext, new NetSimpleCallBack<Void>() {
                        @Override
                        public void onSuccess(Void data, String code, String msg) {
                            DialogUtils.showShortToast(mContext, msg);
                        }
                    });
                }
                break;
        }
    }

    @Override
    public <T> void onCompleteSuccess(T data, String code, String msg) {
        super.onCompleteSuccess(data, code, msg);
        // The data is cast to AkeyAlarmBean. tvText is shown only when the list has at least one
        // contact: 0 items hides it, 3 items shows it.
        mAdapter.setNewData(((AkeyAlarmBean) data).getList());
        if (((AkeyAlarmBean) data).getList().size() > 0) {
            tvText.setVisibility(View.VISIBLE);
        } else {
            tvText.setVisibility(View.GONE);
        }
    }

    @Override
    protected String setTitle() {
        return "紧急求助";
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_a_key_alarm;
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected boolean isHideTopView() {
        return false;
    }

}
