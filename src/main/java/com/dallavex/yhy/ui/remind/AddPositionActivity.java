/*
 * Shows the user's position-appointment entries in a pull-to-refresh list and lets the user delete
 * one. The presenter gets the refresh layout, list and adapter, loads data through fetch, and
 * onCompleteSuccess replaces the adapter's rows with the result. Tapping a row child stores the
 * row's position and identifiers, then asks for confirmation. Confirming sends the delete request
 * and removes the row at once. On success the matching fence is also deleted through
 * LocationAgreedPresenter. On error a toast is shown and the list reloads. A "refresh_remind"
 * event also reloads the list.
 */
package com.dallavex.yhy.ui.remind;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.PositionAppointBean;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.rx.SuccessBean;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.wicket.HintDialog;
import com.dallavex.yhy.R;
import com.dallavex.yhy.adapter.PositionSingleAdapter;
import com.dallavex.yhy.presenter.remind.AddPositionPresenter;
import com.dallavex.yhy.presenter.remind.LocationAgreedPresenter;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class AddPositionActivity extends BaseActivity<AddPositionPresenter> {
    @BindView(R.id.mRefreshLayout)
    SmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Built at field initialisation so the same adapter instance exists before createPresenter
     * runs and can be shared with the presenter.
     */
    private PositionSingleAdapter mAdapter=new PositionSingleAdapter(new ArrayList<>());
    LocationAgreedPresenter mLocationAgreedPresenter;
    /**
     * Parsed from the selected row's point id when a row child is tapped, and read later in the
     * delete success callback.
     */
    long mFenceId;
    private HintDialog mHintDialog;
    /**
     * Position of the row chosen for deletion. It is set only by the item-child click listener and
     * read by the dialog listener, so the dialog must be opened from that click.
     */
    private int index;
    @Override
    protected AddPositionPresenter createPresenter() {
        return new AddPositionPresenter(mContext,mRefreshLayout,mRecyclerView,mAdapter);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_add_position;
    }

    @Override
    protected String setTitle() {
        return "位置约定";
    }

    @Override
    protected boolean isHideTopView() {
        return false;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        mLocationAgreedPresenter=new LocationAgreedPresenter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter,view,position)->{
            index=position;
            mLocationAgreedPresenter.fenceName=mAdapter.getData().get(index).getUtel();
            // Long.parseLong throws NumberFormatException if the service id or point id is not a
            // decimal number, and the confirmation dialog is then never shown.
            mLocationAgreedPresenter.serviceId=Long.parseLong(mAdapter.getData().get(index).getBaidu_sid());
            mFenceId=Long.parseLong(mAdapter.getData().get(index).getPointid());
            mHintDialog.showPop("确认删除该条好友位置提醒服务么？");
        });
        mHintDialog=new HintDialog(mContext);
        mHintDialog.setListener(()->{
            // The row id passed as the last argument is read before mAdapter.remove(index) runs,
            // so the request targets the chosen row.
            OkGoUtils.getInstance().delPointAppointment(mContext, new NetSimpleCallBack<Void>() {
                @Override
                public void onSuccess(Void data, String code, String message) {
                    mLocationAgreedPresenter.deleteFence(mFenceId);
                }

                @Override
                public void onError(String code, String message) {
                    super.onError(code, message);
                    DialogUtils.showShortToast(mContext,message);
                    // Reloading from the server brings back the row that was removed before the
                    // request finished.
                    mPresenter.autoRefresh();
                }
            },mAdapter.getData().get(index).getId());
            // Runs as soon as the request is queued, not after it succeeds, so the row disappears
            // immediately.
            mAdapter.remove(index);
        });
        mPresenter.fetch();

    }
    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        UIController.toOtherActivity(mContext,LocationAgreedActivity.class);
    }

    @Override
    public <T> void onCompleteSuccess(T data, String code, String message) {
        super.onCompleteSuccess(data, code, message);
        // Unchecked cast: every success result delivered here is assumed to be a List of
        // PositionAppointBean.
        mAdapter.setNewData((List<PositionAppointBean>)data);
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void doOnMainThread(SuccessBean successBean) {
        super.doOnMainThread(successBean);
        // Only the "refresh_remind" command triggers a reload; other commands are handled only by
        // the base class.
        if(successBean.getCommand().equals("refresh_remind")){
            mPresenter.autoRefresh();
        }
    }
}
