/*
 * Shows the presenter's icon list in a four-column grid and ends the screen with the tapped item
 * as its result. One adapter instance, created with the activity, is shared by this screen and the
 * presenter, and the presenter's fetch fills it.
 */
package com.dallavex.yhy.ui.remind;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.yhy.R;
import com.dallavex.yhy.adapter.RemindStyleAdapter;
import com.dallavex.yhy.presenter.remind.RemindStylePresenter;

import java.util.ArrayList;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/**
 * Icon picker for a new reminder: a tapped icon goes back to AddRemindActivity as the "value"
 * extra with result code 101.
 */
public class RemindStyleActivity extends BaseActivity<RemindStylePresenter> {
    @BindView(R.id.mRefreshLayout)
    SmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private RemindStyleAdapter mAdapter = new RemindStyleAdapter(new ArrayList<>());

    @Override
    protected RemindStylePresenter createPresenter() {
        return new RemindStylePresenter(mContext, mRefreshLayout, mRecyclerView, mAdapter);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_remind_style;
    }

    @Override
    protected String setTitle() {
        return "选择图标";
    }

    @Override
    protected boolean isHideTopView() {
        return false;
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        // Four icons per row, so the row count follows from the item count; for example, 10 icons
        // take 3 rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerView.setAdapter(mAdapter);
        // The item is read from the adapter's data at tap time, so it reflects what the presenter
        // loaded, not the empty starting list.
        mAdapter.setOnItemClickListener((adapter, view, position) ->
                UIController.onBack(mContext, mAdapter.getData().get(position)));
        mPresenter.fetch();
    }
}
