/*
 * Shows RemindLogoBean entries as adapter_remind_style rows that hold only the image loaded from
 * each item's URL.
 */
package com.dallavex.yhy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.RemindLogoBean;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.yhy.R;

import java.util.List;

public class RemindStyleAdapter extends BaseQuickAdapter<RemindLogoBean, BaseViewHolder> implements LoadMoreModule {


    /**
     * No child views are registered, so taps reach the host only through the library's ordinary
     * item-click listener.
     */
    public RemindStyleAdapter(List<RemindLogoBean> list) {
        super(R.layout.adapter_remind_style,list);
    }

    @Override
    protected void convert(BaseViewHolder holder, RemindLogoBean item) {
        GlideImgLoaderUtils.show(getContext(), holder.getView(R.id.img), item.getUrl());
    }
}
