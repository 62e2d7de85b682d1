/*
 * Renders RemindBean reminders as adapter_remind_single rows showing the person's head image,
 * heart_name, reminder name and time, plus one icon shared by every row. img_del taps go to the
 * host's child-click listener.
 */
package com.dallavex.yhy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.RemindBean;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.yhy.R;

import java.util.List;

public class RemindSingleAdapter extends BaseQuickAdapter<RemindBean, BaseViewHolder> implements LoadMoreModule {


    /**
     * Only stores the URL; rows already bound keep their old icon until the host makes the adapter
     * rebind, e.g. with a notify call.
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * Single icon URL used for every row, read by convert at each bind.
     */
    private String icon;

    public RemindSingleAdapter(List<RemindBean> list) {
        super(R.layout.adapter_remind_single,list);
        addChildClickViewIds(R.id.img_del);
    }

    @Override
    protected void convert(BaseViewHolder holder, RemindBean item) {
        GlideImgLoaderUtils.showHead(getContext(), holder.getView(R.id.img_mine), item.getHeadpic());
        GlideImgLoaderUtils.show(getContext(), holder.getView(R.id.item_icon), icon);
        holder.setText(R.id.item_name,item.getHeart_name())
                .setText(R.id.item_title,item.getRemind_name())
                 .setText(R.id.item_time,item.getTime());
    }
}
