/*
 * Loads the reminders under remindid into a pull-to-refresh list. Each refresh calls
 * getuserRemindList with this presenter passed along, and onSuccess hands the returned list to the
 * adapter through setNewData.
 */
package com.dallavex.yhy.presenter.remind;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.bean.RemindBean;

import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class RemindSinglePresenter extends BasePresenter<IBaseView, List<RemindBean>> {
    /**
     * Public so the caller can set it. It is read each time a refresh fires, not captured when
     * fetch runs.
     */
    public String remindid;

    public RemindSinglePresenter(Context mContext, SmoothRefreshLayout mRefreshLayout, RecyclerView mRecyclerView, BaseQuickAdapter mAdapter) {
        super(mContext, mRefreshLayout, mRecyclerView, mAdapter);
    }

    @Override
    public void fetch() {
        setRefresh(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                mOkGoUtils.getuserRemindList(mContext, RemindSinglePresenter.this, remindid);
            }
        });
    }

    @Override
    public void onSuccess(List<RemindBean> data, String code, String msg) {
        super.onSuccess(data, code, msg);
        // setNewData replaces the adapter's data with this reply after the base onSuccess has run.
        mAdapter.setNewData(data);
    }
}
