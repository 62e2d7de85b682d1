/*
 * Lists messages in a RecyclerView inside a pull-to-refresh layout. The activity builds an empty
 * MsgAdapter and passes it with both views to MsgPresenter. In setUpData it attaches the adapter
 * and asks the presenter to fetch.
 */
package com.dallavex.yhy.ui.msg;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.yhy.R;
import com.dallavex.yhy.adapter.MsgAdapter;
import com.dallavex.yhy.presenter.msg.MsgPresenter;

import java.util.ArrayList;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class MsgActivity extends BaseActivity<MsgPresenter> {


    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmoothRefreshLayout mRefreshLayout;

    private MsgAdapter mAdapter;
    {
        mAdapter = new MsgAdapter(new ArrayList<>());
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_msg;
    }

    @Override
    protected MsgPresenter createPresenter() {
        return new MsgPresenter(mContext,mRefreshLayout, mRecyclerView, mAdapter);
    }

    @Override
    protected String setTitle() {
        return "消息";
    }

    @Override
    protected boolean isHideTopView() {
        return false;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }


    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // The layout manager and adapter are set before fetch, so the list is ready to display
        // items before the presenter starts loading.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.fetch();

    }
}
