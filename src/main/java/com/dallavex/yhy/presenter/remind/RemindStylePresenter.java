/*
 * Loads the selectable reminder icons. fetch installs a refresh listener that calls
 * userRemindicon, and onSuccess puts the List<RemindLogoBean> reply into the adapter.
 */
package com.dallavex.yhy.presenter.remind;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.bean.RemindLogoBean;

import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class RemindStylePresenter extends BasePresenter<IBaseView, List<RemindLogoBean>> {

    public RemindStylePresenter(Context mContext, SmoothRefreshLayout mRefreshLayout, RecyclerView mRecyclerView, BaseQuickAdapter mAdapter) {
        super(mContext, mRefreshLayout, mRecyclerView, mAdapter);
    }

    @Override
    public void fetch() {
        setRefresh(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshing() {
                // RemindStylePresenter.this is passed because a plain this here would be the
                // anonymous listener.
                mOkGoUtils.userRemindicon(mContext, RemindStylePresenter.this);
            }
        });
    }

    @Override
    public void onSuccess(List<RemindLogoBean> data, String code, String msg) {
        super.onSuccess(data, code, msg);
        // The whole list is swapped on every reply, so a refresh shows the server's current icons
        // rather than adding to the old ones.
        mAdapter.setNewData(data);
    }
}
