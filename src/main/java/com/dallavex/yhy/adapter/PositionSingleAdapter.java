/*
 * Renders PositionAppointBean entries as adapter_position_single rows showing the person's head
 * image, nickname, the entry's name and its address. Taps on a row's img_del icon go to the host's
 * child-click listener with the row position, and load-more paging is available.
 */
package com.dallavex.yhy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.PositionAppointBean;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.yhy.R;

import java.util.List;

public class PositionSingleAdapter extends BaseQuickAdapter<PositionAppointBean, BaseViewHolder> implements LoadMoreModule {


    public PositionSingleAdapter(List<PositionAppointBean> list) {
        super(R.layout.adapter_position_single,list);
        addChildClickViewIds(R.id.img_del);
    }

    @Override
    protected void convert(BaseViewHolder holder, PositionAppointBean item) {
        GlideImgLoaderUtils.showHead(getContext(), holder.getView(R.id.img_mine), item.getHeadpic());
        // Two separate fields are used here: item_name takes getNickname while item_title takes
        // getName.
        holder.setText(R.id.item_name,item.getNickname())
                .setText(R.id.item_title,item.getName())
                .setText(R.id.item_address,item.getAddress())
        ;
    }
}
