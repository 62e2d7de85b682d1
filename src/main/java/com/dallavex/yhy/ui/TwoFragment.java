/*
 * Shows a four-column grid of items loaded by TwoPresenter, with a footer that opens
 * AddRemindActivity, and routes taps to the related screens. setUpData wires the adapter and
 * footer, and setInitVisible asks the presenter to fetch. The result list then replaces the
 * adapter's data in onCompleteSuccess.
 */
package com.dallavex.yhy.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseFragment;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.yhy.R;
import com.dallavex.yhy.adapter.TwoTipsAdapter;
import com.dallavex.yhy.presenter.home.TwoPresenter;
import com.dallavex.yhy.ui.remind.AddPositionActivity;
import com.dallavex.yhy.ui.remind.AddRemindActivity;
import com.dallavex.yhy.ui.remind.RemindSingleActivity;
import com.dallavex.yhy.ui.remind.ReminderLowPowerActivity;
import com.dallavex.yhy.ui.track.MyAddressActivity;

import java.util.ArrayList;
import java.util.List;

public class TwoFragment extends BaseFragment<TwoPresenter> {

    /**
     * Starts empty; setNewData in onCompleteSuccess swaps in the presenter's list.
     */
    private TwoTipsAdapter mAdapter=new TwoTipsAdapter(new ArrayList<>());
    @BindView(R.id.rv_tips)
    RecyclerView rvTips;
    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_two;
    }

    @Override
    protected TwoPresenter createPresenter() {
        return new TwoPresenter(mContext);
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        rvTips.setLayoutManager(new GridLayoutManager(mContext,4));
        rvTips.setAdapter(mAdapter);
        // With setFooterViewAsFlow(true) the footer sits in the grid after the items instead of
        // taking a full row.
        mAdapter.addFooterView(getFooterView());
        mAdapter.setFooterViewAsFlow(true);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped item itself is passed to RemindSingleActivity, so position must index the
            // adapter's current data.
            UIController.toOtherActivity(mContext,RemindSingleActivity.class,mAdapter.getData().get(position));
        });
    }

    /**
     * A freshly inflated footer; Fragment.getView() still gives the fragment's root view.
     */
    public View getFooterView() {
        // Inflated against rvTips' parent for layout params but not attached, since the adapter
        // adds it itself.
        View view=getLayoutInflater().inflate(R.layout.footer_twotips,(ViewGroup)rvTips.getParent(),false);
        view.setOnClickListener(v -> {
            UIController.toOtherActivity(mContext, AddRemindActivity.class);
        });
        return view;
    }

    @OnClick({R.id.btn_address_yueding, R.id.btn_didianliang, R.id.btn_my_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_address_yueding:
                UIController.toOtherActivity(mContext,AddPositionActivity.class);
                break;
            case R.id.btn_didianliang:
                UIController.toOtherActivity(mContext,ReminderLowPowerActivity.class);
                break;
            case R.id.btn_my_address:
                UIController.toOtherActivity(mContext,MyAddressActivity.class);
                break;
        }
    }

    @Override
    public void setInitVisible() {
        // No showLoading call here, in line with isShowLoading returning false.
        mPresenter.fetch();
    }

    @Override
    public <T> void onCompleteSuccess(T data, String code, String msg) {
        super.onCompleteSuccess(data, code, msg);
        // Replaces the whole list rather than appending to it.
        mAdapter.setNewData((List)data);
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }
}
