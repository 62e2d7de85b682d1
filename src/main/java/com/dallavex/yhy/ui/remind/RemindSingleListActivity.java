/*
 * Shows a pull-to-refresh list of reminders loaded by RemindSingleListPresenter, with no click
 * handling. The adapter exists from construction with an empty list, so createPresenter can hand
 * it to the presenter together with the views. setUpData attaches the layout manager and the
 * adapter before calling fetch, so loaded rows have somewhere to appear.
 */
package com.dallavex.yhy.ui.remind;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.yhy.R;
import com.dallavex.yhy.adapter.RemindSingleAdapter;
import com.dallavex.yhy.presenter.remind.RemindSingleListPresenter;

import java.util.ArrayList;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class RemindSingleListActivity extends BaseActivity<RemindSingleListPresenter> {
    @BindView(R.id.mRefreshLayout)
    SmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Starts empty; the presenter fills it.
     */
    private RemindSingleAdapter mAdapter = new RemindSingleAdapter(new ArrayList<>());

    @Override
    protected String setTitle() {
        return "xxx";
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_remind_single_list;
    }

    @Override
    protected RemindSingleListPresenter createPresenter() {
        return new RemindSingleListPresenter(mContext, mRefreshLayout, mRecyclerView, mAdapter);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Called last, once the adapter is attached to the RecyclerView.
        mPresenter.fetch();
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
