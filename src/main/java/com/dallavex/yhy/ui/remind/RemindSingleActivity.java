/*
 * Shows the reminders of one category, which is passed in the launch intent as the extra "obj". A
 * title-bar action deletes the whole category, and a per-row action deletes a single reminder.
 * setTitle reads that bean and stores its id in the presenter, and setUpData relies on bean
 * already being set when it reads the icon. A deleted row is removed from the list at once, and
 * the list is reloaded only if the request reports an error. Deleting the category closes the
 * screen on success, and a "refresh_remind" event from doOnMainThread reloads the list.
 */
package com.dallavex.yhy.ui.remind;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.RemindBean;
import com.dallavex.frame.mylibrary.bean.TwoTipsBean;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.rx.SuccessBean;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.frame.mylibrary.wicket.HintDialog;
import com.dallavex.yhy.R;
import com.dallavex.yhy.adapter.RemindSingleAdapter;
import com.dallavex.yhy.presenter.remind.RemindSinglePresenter;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class RemindSingleActivity extends BaseActivity<RemindSinglePresenter> {
    @BindView(R.id.mRefreshLayout)
    SmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private RemindSingleAdapter mAdapter = new RemindSingleAdapter(new ArrayList<>());

    /**
     * mHintDialog confirms deleting the whole category; mDelDialog confirms deleting the row at
     * index.
     */
    private HintDialog mDelDialog, mHintDialog;
    private TwoTipsBean bean;

    @Override
    protected RemindSinglePresenter createPresenter() {
        return new RemindSinglePresenter(mContext, mRefreshLayout, mRecyclerView, mAdapter);
    }

    @Override
    protected String setTitle() {
        // getExtras returns null when the intent has no extras, which would make this line throw
        // NullPointerException.
        bean = (TwoTipsBean) getIntent().getExtras().getSerializable("obj");
        mPresenter.remindid = bean.getId();
        return setTitleRight(bean.getName(), "删除分类");
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_remind_single;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setIcon(bean.getIcon());
        mHintDialog = new HintDialog(mContext);
        mHintDialog.setListener(() -> {
            // The category id is sent as a one-element array; on success the server message is
            // shown and the screen finishes.
            OkGoUtils.getInstance().deluserRemind(mContext, new NetSimpleCallBack<List<RemindBean>>() {
                @Override
                public void onSuccess(List<RemindBean> data, String code, String msg) {
                    DialogUtils.showShortToast(mContext, msg);
                    finish();
                }
            }, new String[]{mPresenter.remindid});
        });

        mDelDialog = new HintDialog(mContext);
        mDelDialog.setListener(() -> {
            // Nothing is done on success because the row has already been removed below.
            OkGoUtils.getInstance().delUserremindlist(mContext, new NetSimpleCallBack<Void>() {
                @Override
                public void onSuccess(Void data, String code, String msg) {

                }

                @Override
                public void onError(String code, String msg) {
                    super.onError(code, msg);
                    // On failure the message is shown and the list is reloaded, so it again
                    // matches the server.
                    DialogUtils.showShortToast(mContext, msg);
                    mPresenter.autoRefresh();
                }
            }, new String[]{mAdapter.getData().get(index).getId()});
            // Runs right after the request is started, without waiting for its response.
            mAdapter.remove(index);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Saves the tapped row for the confirm listener; for example, tapping the third row
            // sets index to 2.
            index = position;
            mDelDialog.showPop("确认删除该条提醒么？");
        });

        mPresenter.fetch();
    }

    /**
     * Inflates a footer using the RecyclerView's parent for layout parameters without attaching
     * it, because false is passed. Its button opens RemindSingleSetActivity without the category
     * bean, unlike the btn case in onViewClicked.
     */
    public View getView() {
        View view = getLayoutInflater().inflate(R.layout.footer_remind_single, (ViewGroup) mRecyclerView.getParent(),
                false);
        MyButton btn = view.findViewById(R.id.btn);
        btn.setOnClickListener(v -> {
            UIController.toOtherActivity(mContext, RemindSingleSetActivity.class);
        });
        return view;
    }

    @Override
    @OnClick(R.id.btn)
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.act_title_main_right:
                // Only asks for confirmation; the delete request is sent from mHintDialog's
                // listener.
                mHintDialog.showPop("确认删除该分类么？");
                break;
            case R.id.btn:
                // Passes the category bean on to the settings screen.
                UIController.toOtherActivity(mContext, RemindSingleSetActivity.class, bean);
                break;
        }
    }

    /**
     * Row position of the last delete tap, read when mDelDialog is confirmed.
     */
    private int index;

    @Override
    protected void doOnMainThread(SuccessBean successBean) {
        super.doOnMainThread(successBean);
        // Any other command is ignored.
        if (successBean.getCommand().equals("refresh_remind"))
            mPresenter.autoRefresh();
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected boolean isHideTopView() {
        return false;
    }
}
