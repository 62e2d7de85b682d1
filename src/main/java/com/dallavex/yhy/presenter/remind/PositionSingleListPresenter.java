/*
 * Wires a refresh listener onto the list's SmoothRefreshLayout through setRefresh when fetch runs.
 * The listener's onRefreshing has no statements, and there is no onSuccess override, so reply
 * handling is left to the base presenter.
 */
package com.dallavex.yhy.presenter.remind;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.bean.UserBean;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class PositionSingleListPresenter extends BasePresenter<IBaseView, UserBean> {
    public PositionSingleListPresenter(Context mContext, SmoothRefreshLayout mRefreshLayout, RecyclerView mRecyclerView, BaseQuickAdapter mAdapter) {
        super(mContext, mRefreshLayout, mRecyclerView, mAdapter);
    }

    @Override
    public void fetch() {
        setRefresh(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {

            }
        });
    }
}
