/*
 * Shows HomeBean.ListBean entries as adapter_home rows with name, time, address and a head image
 * loaded through GlideImgLoaderUtils.showHead, with load-more paging available.
 */
package com.dallavex.yhy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.yhy.R;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeBean.ListBean, BaseViewHolder> implements LoadMoreModule {


    public HomeAdapter(List<HomeBean.ListBean> list) {
        super(R.layout.adapter_home,list);
        // Taps on item_set go to the host's child-click listener instead of the row click
        // listener, so the control and the row can act differently.
        addChildClickViewIds(R.id.item_set);

    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBean.ListBean item) {

        holder.setText(R.id.item_name,item.getName())
                .setText(R.id.tv_time,item.getTime()) ;
        GlideImgLoaderUtils.showHead(getContext(), holder.getView(R.id.img_mine), item.getImg());
        holder.setText(R.id.tv_address,item.getAddress());
    }
}
