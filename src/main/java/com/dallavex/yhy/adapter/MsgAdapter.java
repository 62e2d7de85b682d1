/*
 * Shows friend requests from MsgBean.ListBean as adapter_msg rows. Each row has a head image, a
 * sentence built around the requester's masked phone number, and an accept button whose text and
 * style follow the request's state. Taps on item_accept go to the host's child-click listener.
 */
package com.dallavex.yhy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.MsgBean;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.yhy.R;

import java.util.List;

public class MsgAdapter extends BaseQuickAdapter<MsgBean.ListBean, BaseViewHolder> implements LoadMoreModule {


    public MsgAdapter(List<MsgBean.ListBean> list) {
        super(R.layout.adapter_msg,list);
        addChildClickViewIds(R.id.item_accept);

    }

    @Override
    protected void convert(BaseViewHolder holder, MsgBean.ListBean item) {
        GlideImgLoaderUtils.showHead(getContext(), holder.getView(R.id.img), item.getHeadpic());
        String phone=item.getTel();
        // hide the middle digits of the phone number
        String result = phone.substring(0,3) + "****" + phone.substring(7,phone.length());
        // The appended text says the requester asks to add you as a friend and that, once
        // accepted, you share live locations.
        holder.setText(R.id.item_name,result+"请求添加您为好友，同意后，您将与ta共享实时位置");
        MyButton item_accept=holder.getView(R.id.item_accept);
        // State 0 gives the "处理" (handle) button with setTouch(true) and the button background.
        // Any other state gives "已处理" (handled), setTouch(false) and a grey background. Both
        // branches set every property, so recycled rows don't keep a previous state.
        if(item.getState()==0){
            item_accept.setText("处理");
            item_accept.setTouch(true);
            item_accept.setBackgroundResource(R.drawable.tpv_btn_background);
            item_accept.setTextColor(getContext().getResources().getColor(R.color.white));
        }else{
            item_accept.setText("已处理");
            item_accept.setTouch(false);
            item_accept.setBackgroundResource(R.drawable.bg_25dp_gray);
            item_accept.setTextColor(getContext().getResources().getColor(R.color.white));
        }
    }
}
