/*
 * Lists alarm contacts, showing each entry's phone number in an adapter_contacts row.
 */
package com.dallavex.yhy.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.bean.AkeyAlarmBean;
import com.dallavex.yhy.R;

import java.util.List;

public class ContactsAdapter extends BaseQuickAdapter<AkeyAlarmBean.ListBean, BaseViewHolder> {


    public ContactsAdapter(List<AkeyAlarmBean.ListBean> list) {
        super(R.layout.adapter_contacts,list);
        // Registering btn_del makes the library route taps on each row's delete button to the
        // host's child-click listener, along with the row position.
        addChildClickViewIds(R.id.btn_del);
    }

    @Override
    protected void convert(BaseViewHolder holder, AkeyAlarmBean.ListBean item) {
        holder.setText(R.id.tv_phone,item.getTel());
    }
}
