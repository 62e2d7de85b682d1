/*
 * Shows low-power alarm entries in a pull-to-refresh list. Each refresh calls getPowerAlarmList,
 * and onSuccess replaces the adapter's data with the List<PositionAppointBean> reply after the
 * base onSuccess has run.
 */
package com.dallavex.yhy.presenter.remind;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.bean.PositionAppointBean;

import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class ReminderLowPowerPresenter extends BasePresenter<IBaseView, List<PositionAppointBean>> {


    public ReminderLowPowerPresenter(Context mContext, SmoothRefreshLayout mRefreshLayout, RecyclerView mRecyclerView, BaseQuickAdapter mAdapter) {
        super(mContext, mRefreshLayout, mRecyclerView, mAdapter);
    }


    @Override
    public void fetch() {
        setRefresh(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // The outer presenter, not the anonymous listener, is handed to the request as its
                // second argument.
                mOkGoUtils.getPowerAlarmList(mContext, ReminderLowPowerPresenter.this);
            }
        });
    }

    @Override
    public void onSuccess(List<PositionAppointBean> data, String code, String msg) {
        super.onSuccess(data, code, msg);
        // Each reply replaces the list rather than being appended, so this class keeps no paging
        // state.
        mAdapter.setNewData(data);
    }
}
