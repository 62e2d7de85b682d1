/*
 * Shows TwoTipsBean entries as adapter_two_tips rows with a name and an icon loaded from the
 * item's icon URL through GlideImgLoaderUtils, with load-more paging available.
 */
package com.dallavex.yhy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.TwoTipsBean;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.yhy.R;

import java.util.List;

public class TwoTipsAdapter extends BaseQuickAdapter<TwoTipsBean, BaseViewHolder> implements LoadMoreModule {


    public TwoTipsAdapter(List<TwoTipsBean> list) {
        super(R.layout.adapter_two_tips,list);
    }

    @Override
    protected void convert(BaseViewHolder holder, TwoTipsBean item) {
        holder.setText(R.id.item_name,item.getName());
        // The icon is loaded again on every bind, so recycled rows show the current item's image.
        GlideImgLoaderUtils.show(getContext(), holder.getView(R.id.item_icon), item.getIcon());
    }
}
