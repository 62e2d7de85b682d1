/*
 * Shows a pull-to-refresh list of low-battery reminders. The activity hands its views and adapter
 * to a presenter, which loads the rows; the base class decides when createPresenter and setUpData
 * run. setUpData uses both the bound views and mPresenter.
 */
package com.dallavex.yhy.ui.remind;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.yhy.R;
import com.dallavex.yhy.adapter.PowerReminderAdapter;
import com.dallavex.yhy.presenter.remind.ReminderLowPowerPresenter;

import java.util.ArrayList;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * Pull-to-refresh list of the low-battery reminders ("电量低于X提醒") of the people the user cares
 * about; the presenter fills the adapter.
 */
public class ReminderLowPowerActivity extends BaseActivity<ReminderLowPowerPresenter> {
    @BindView(R.id.mRefreshLayout)
    SmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Built with the activity, so the presenter and the RecyclerView get the same adapter instance
     * and share its list.
     */
    private PowerReminderAdapter mAdapter = new PowerReminderAdapter(new ArrayList<>());

    @Override
    protected ReminderLowPowerPresenter createPresenter() {
        // Reads the bound fields, so the binding has to have run first for the presenter to get
        // real views rather than nulls.
        return new ReminderLowPowerPresenter(mContext, mRefreshLayout, mRecyclerView, mAdapter);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_reminder_low_power;
    }

    @Override
    protected String setTitle() {
        return "电量提醒";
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
        // The layout manager and adapter are attached before fetch, so rows the presenter adds
        // have a list to appear in.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        mPresenter.fetch();
    }
}
