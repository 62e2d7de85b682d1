/*
 * Binds selectable price options (PayInfoBean.ListBean) to adapter_buy_price rows. Each row shows
 * the current price, title, intro and a struck-through cost price, and its background and icon
 * come from the item's select flag. Convert reads that flag only at bind time, so whatever changes
 * the choice must refresh the list.
 */
package com.dallavex.yhy.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.PayInfoBean;
import com.dallavex.yhy.R;

import java.util.List;

public class BuyPriceAdapter extends BaseQuickAdapter<PayInfoBean.ListBean, BaseViewHolder> {


    public BuyPriceAdapter(List<PayInfoBean.ListBean> list) {
        super(R.layout.adapter_buy_price,list);

    }

    @Override
    protected void convert(BaseViewHolder holder, PayInfoBean.ListBean item) {
        // A select value of exactly "1" marks the chosen option and gives the checked background
        // and selected icon; any other string gives the plain pair. Both are set on every bind, so
        // recycled rows never keep a previous item's look. Prices are "¥" plus the raw value, e.g.
        // price 9.9 gives "¥9.9".
        holder.setBackgroundResource(R.id.ll_item,item.getSelect().equals("1")?R.drawable.box_bg_check:R.drawable.box_bg)
                .setImageResource(R.id.img_select,item.getSelect().equals("1")?R.mipmap.ic_pay_way_selected:R.mipmap.ic_pay_way_unselected)
                .setText(R.id.tv_c_price,"¥"+item.getPrice())
                .setText(R.id.tv_buy_name,item.getTitle())
                .setText(R.id.tv_old_price,"¥"+item.getCost_price())
                .setText(R.id.item_intro,item.getIntro())
                ;
        // Strike-through is added to the paint's flags, so the cost price reads as the crossed-out
        // old price beside the current one.
        TextView textView=holder.getView(R.id.tv_old_price);
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
