/*
 * Renders PositionAppointBean entries as adapter_power_remainder rows with a head image, nickname
 * and a low-battery reminder line. img_del taps go to the host's child-click listener.
 */
package com.dallavex.yhy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.PositionAppointBean;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.yhy.R;

import java.util.List;

public class PowerReminderAdapter extends BaseQuickAdapter<PositionAppointBean, BaseViewHolder> implements LoadMoreModule {


    public PowerReminderAdapter(List<PositionAppointBean> list) {
        super(R.layout.adapter_power_remainder,list);
        addChildClickViewIds(R.id.img_del);
    }

    @Override
    protected void convert(BaseViewHolder holder, PositionAppointBean item) {
        GlideImgLoaderUtils.showHead(getContext(), holder.getView(R.id.img_mine), item.getHeadpic());
        holder
                .setText(R.id.item_name,item.getNickname())
                .setText(R.id.item_address,"电量低于"+item.getPower()+"提醒");
        ;

    }
}
