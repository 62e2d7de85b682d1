/*
 * Shows a three-level node list built entirely from locally created beans. setUpData gives the
 * bound RecyclerView a vertical LinearLayoutManager and a NodeSectionAdapter, then hands the
 * adapter the tree from getEntity. The presenter is created, but this class makes no calls on it.
 */
package com.dallavex.yhy.ui.mine;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.NodeFaqBean;
import com.dallavex.frame.mylibrary.bean.NodeFaqValueBean;
import com.dallavex.frame.mylibrary.bean.NodeTitleBean;
import com.dallavex.yhy.R;
import com.dallavex.yhy.adapter.NodeSectionAdapter;
import com.dallavex.yhy.presenter.mine.FaqPresenter;

import java.util.ArrayList;
import java.util.List;

public class FaqActivity extends BaseActivity<FaqPresenter> {


    @BindView(R.id.mrv)
    RecyclerView mrv;

    /**
     * Created along with the activity, before any views are bound, and attached to the list in
     * setUpData.
     */
    private NodeSectionAdapter mAdapter = new NodeSectionAdapter();



    @Override
    protected boolean isHideTopView() {
        return false;
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_faq;
    }

    @Override
    protected String setTitle() {
        return "常用问题";
    }

    @Override
    protected void setUpData(@Nullable Bundle savedInstanceState) {
        mrv.setLayoutManager(new LinearLayoutManager(mContext));
        mrv.setAdapter(mAdapter);
        // setNewData replaces any previous contents with a freshly built tree on each setup.
        mAdapter.setNewData(getEntity());




    }

    /**
     * Builds a fixed tree of 8 NodeTitleBean roots. Each root has 6 NodeFaqBean children, because
     * o runs 0 through 5 inclusive. Each child holds one NodeFaqValueBean, giving 8 + 48 + 48 =
     * 104 nodes in all.
     */
    private List<BaseNode> getEntity() {
        List<BaseNode> list = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            List<BaseNode> mDataBList = new ArrayList<>();
            for (int o = 0; o <= 5; o++) {
                List<BaseNode> mDataVList = new ArrayList<>();
                mDataVList.add(new NodeFaqValueBean("sfbhdjdhfjsjfsjfd"));

                mDataBList.add(new NodeFaqBean(mDataVList, "Second Node " + o));


            }
            list.add(new NodeTitleBean(mDataBList, "First Node " + i));
        }

        return list;
    }

    @Override
    protected FaqPresenter createPresenter() {
        return new FaqPresenter(mContext);
    }
}
