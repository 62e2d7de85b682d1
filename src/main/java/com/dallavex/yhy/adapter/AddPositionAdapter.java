/*
 * Supplies RemindBean rows to a RecyclerView through BaseQuickAdapter, inflating
 * adapter_friends_position for each item, and opts into the library's load-more paging via
 * LoadMoreModule.
 */
package com.dallavex.yhy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.RemindBean;
import com.dallavex.yhy.R;

import java.util.List;

public class AddPositionAdapter extends BaseQuickAdapter<RemindBean, BaseViewHolder> implements LoadMoreModule {


    public AddPositionAdapter(List<RemindBean> list) {
        super(R.layout.adapter_friends_position,list);

    }

    @Override
    protected void convert(BaseViewHolder holder, RemindBean item) {



    }
}
