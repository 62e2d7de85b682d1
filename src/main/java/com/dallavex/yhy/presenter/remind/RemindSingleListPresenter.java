/*
 * Backs a pull-to-refresh reminder list: fetch installs a listener whose onRefreshing asks
 * getuserRemindList for the reminders under remindid. onSuccess is not overridden, so the base
 * presenter handles the List<RemindBean> reply.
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

public class RemindSingleListPresenter extends BasePresenter<IBaseView, List<RemindBean>> {

    public RemindSingleListPresenter(Context mContext, SmoothRefreshLayout mRefreshLayout, RecyclerView mRecyclerView, BaseQuickAdapter mAdapter) {
        super(mContext, mRefreshLayout, mRecyclerView, mAdapter);
    }
    /**
     * remindid is private and is read at each refresh, so the value sent is whatever the field
     * holds at that moment.
     */
    private String remindid;

    @Override
    public void fetch() {
        setRefresh(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                mOkGoUtils.getuserRemindList(mContext, RemindSingleListPresenter.this, remindid);
            }
        });
    }
}
