/*
 * Backs a pull-to-refresh list of point appointments. fetch installs a refresh listener whose
 * onRefreshing requests getPointappointmentlist. No onSuccess override is present, so the
 * List<PositionAppointBean> reply is handled by the base presenter.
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

public class AddPositionPresenter extends BasePresenter<IBaseView, List<PositionAppointBean>> {

    public AddPositionPresenter(Context mContext, SmoothRefreshLayout mRefreshLayout, RecyclerView mRecyclerView, BaseQuickAdapter mAdapter) {
        super(mContext, mRefreshLayout, mRecyclerView, mAdapter);
    }

    @Override
    public void fetch() {
        setRefresh(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // AddPositionPresenter.this is needed because a plain this inside the anonymous
                // listener would refer to the listener, not the presenter.
                mOkGoUtils.getPointappointmentlist(mContext, AddPositionPresenter.this);
            }
        });
    }


}
