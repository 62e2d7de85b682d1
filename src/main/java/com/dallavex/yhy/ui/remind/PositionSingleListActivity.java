/*
 * Shows a pull-to-refresh list of positions whose loading is handed to
 * PositionSingleListPresenter. The adapter is created with the instance, so createPresenter can
 * pass it to the presenter along with the RecyclerView and the refresh layout. setUpData attaches
 * a linear layout manager and the adapter, then calls fetch.
 */
package com.dallavex.yhy.ui.remind;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.yhy.R;
import com.dallavex.yhy.adapter.PositionSingleAdapter;
import com.dallavex.yhy.presenter.remind.PositionSingleListPresenter;

import java.util.ArrayList;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class PositionSingleListActivity extends BaseActivity<PositionSingleListPresenter> {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    SmoothRefreshLayout mRefreshLayout;

    /**
     * Starts with an empty list that the presenter fills.
     */
    private PositionSingleAdapter mAdapter = new PositionSingleAdapter(new ArrayList<>());

    @Override
    protected String setTitle() {
        return "位置";
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_position_single_list;
    }

    @Override
    protected PositionSingleListPresenter createPresenter() {
        return new PositionSingleListPresenter(mContext, mRefreshLayout, mRecyclerView, mAdapter);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // Tapping any row opens a new PositionSingleListActivity; the row position is not used.
        mAdapter.setOnItemClickListener((adapter, view, position) -> UIController.toOtherActivity(mContext, PositionSingleListActivity.class));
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
