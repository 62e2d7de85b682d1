/*
 * Shows a paged list of normal-type alarm messages and lets the user accept a friend invitation
 * from one of them. fetch builds the confirmation dialog, hooks paging to getAlarmList and makes
 * an item child click record its position and open the dialog. Confirming the dialog sends
 * acceptInviteFriend for that item's id. Page replies go through onSuccess to initLoad. An
 * accepted invite marks the item locally instead of reloading the list.
 */
package com.dallavex.yhy.presenter.msg;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.base.IBaseView;
import com.dallavex.frame.mylibrary.bean.MsgBean;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.rx.RxBusHelper;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.wicket.HintDialog;
import com.dallavex.yhy.adapter.MsgAdapter;

import java.io.Serializable;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class MsgPresenter extends BasePresenter<IBaseView, MsgBean> {
    /**
     * Position of the last tapped item, read when the dialog is confirmed.
     */
    int index;
    private HintDialog mArgmentDialog;

    public MsgPresenter(Context mContext, SmoothRefreshLayout mRefreshLayout, RecyclerView mRecyclerView, BaseQuickAdapter mAdapter) {
        super(mContext, mRefreshLayout, mRecyclerView, mAdapter);
    }

    @Override
    public void fetch() {
        // Each fetch call builds a fresh dialog and registers the click and paging handlers again,
        // replacing the earlier ones.
        mArgmentDialog = new HintDialog(mContext);
        // The item is taken when the dialog is confirmed, not when fetch runs or the answer comes.
        mArgmentDialog.setListener(() -> {
            int position = index;
            // mAdapter must be a MsgAdapter, or the casts here throw ClassCastException. The id
            // sent belongs to the item at position, boxed into a one-element Integer array.
            OkGoUtils.getInstance().acceptInviteFriend(mContext, new NetSimpleCallBack<MsgBean>() {
                    @Override
                    public void onSuccess(MsgBean data, String code, String msg) {
                        DialogUtils.showShortToast(mContext, msg);
                        RxBusHelper.post("rx_refresh_home");
                        ((MsgAdapter)(mAdapter)).getData().get(position).setState(9);
                        // The item's state is set to 9 on the line above, and notifyDataSetChanged
                        // redraws the whole list without fetching it again.
                        mAdapter.notifyDataSetChanged();
                    }
                }, new Integer[]{((MsgAdapter)(mAdapter)).getData().get(position).getId()});
        });
        // Each page request sends the type string normal and the page value as it stands when the
        // lambda runs.
        setRefreshLoadAdatper(() -> mOkGoUtils.getAlarmList(mContext, this, new Serializable[]{"normal", page}));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            index = position;
            mArgmentDialog.showPop("提示", "同意好友邀请将双方共享位置，您也可以随时解除关系！是否同意接受邀请？", "同意");
        });
    }

    @Override
    public void onSuccess(MsgBean data, String code, String msg) {
        super.onSuccess(data, code, msg);
        // The reply's list and its lastepage value both go to initLoad.
        initLoad(data.getList(), data.getLastepage());
    }
}
