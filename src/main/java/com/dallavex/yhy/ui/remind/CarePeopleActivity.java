/*
 * Lists the people the user cares about, using HomePresenter and HomeAdapter, with rename and
 * remove actions per row. Tapping a row child stores its position in index and opens
 * FriendSetDialog. Choice 1 opens an edit dialog prefilled with the current name; any other choice
 * asks to confirm removal. The edit and confirm dialogs call the server with the id of the row at
 * index and update the list only on success. Tapping a whole row returns that entry through
 * UIController.onBack, and the add button opens HisLocationActivity.
 */
package com.dallavex.yhy.ui.remind;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.commonality.UIController;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.wicket.EditViewDialog;
import com.dallavex.frame.mylibrary.wicket.HintDialog;
import com.dallavex.yhy.R;
import com.dallavex.yhy.adapter.HomeAdapter;
import com.dallavex.yhy.presenter.home.HomePresenter;
import com.dallavex.yhy.ui.mine.HisLocationActivity;
import com.dallavex.yhy.wicket.FriendSetDialog;

import java.util.ArrayList;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class CarePeopleActivity extends BaseActivity<HomePresenter> {
    @BindView(R.id.mRefreshLayout)
    SmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    HomeAdapter mHomeAdapter=new HomeAdapter(new ArrayList<>());
    /**
     * Shared by all three dialogs; it is set only in the item-child listener, so those dialogs act
     * on the row last tapped there.
     */
    int index;
    private HintDialog mHintDialog;
    private EditViewDialog mEditViewDialog;
    private FriendSetDialog mFriendSetDialog;
    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(mContext,mRefreshLayout,mRecyclerView,mHomeAdapter);
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_care_people;
    }

    @Override
    protected String setTitle() {
        return "我关心的人";
    }

    @Override
    protected boolean isHideTopView() {
        return false;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mHomeAdapter);
        mHintDialog=new HintDialog(mContext);
        mHintDialog.setListener(()->{
            OkGoUtils.getInstance().deleteFriend(mContext, new NetSimpleCallBack<Void>() {
                @Override
                public void onSuccess(Void data, String code, String message) {
                    // The row is removed only after the server reports success.
                    mHomeAdapter.remove(index);
                }
            },mHomeAdapter.getData().get(index).getId());
        });
        mEditViewDialog=new EditViewDialog(mContext);
        mEditViewDialog.setListener((editor)->{
            OkGoUtils.getInstance().setMyheartUserNickname(mContext, new NetSimpleCallBack<Void>() {
                @Override
                public void onSuccess(Void data, String code, String message) {
                    // Updates the local copy with the edited text, then notifyDataSetChanged
                    // redraws every row.
                    mHomeAdapter.getData().get(index).setName(editor);
                    mHomeAdapter.notifyDataSetChanged();
                }
            },editor,mHomeAdapter.getData().get(index).getId());
        });
        mFriendSetDialog=new FriendSetDialog(mContext);
        mFriendSetDialog.setListener(which->{
            // A value of 1 means rename; every other value falls through to removal.
            if(which==1){
                mEditViewDialog.showPop("请编辑备注",
                        mHomeAdapter.getData().get(index).getName());
            }else {
                mHintDialog.showPop("确认移除该好友？");
            }
        });
        mHomeAdapter.setOnItemChildClickListener((adapter,view,position)->{
            index=position;
            mFriendSetDialog.showPop(position);
        });
        mHomeAdapter.setOnItemClickListener((adapter,view,position)->{
            // Passes the tapped entry back to the caller through UIController.onBack.
            UIController.onBack(mContext, mHomeAdapter.getData().get(position));
        });
        mPresenter.fetch();
    }
    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        UIController.toOtherActivity(mContext, HisLocationActivity.class);
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }
}
