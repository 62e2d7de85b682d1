/*
 * Plain RecyclerView adapter that renders HomeBean.ListBean entries as homepro_item cards with
 * avatar, name, phone and a fixed locating placeholder in the address field. Taps reach the host
 * through the single OnItemClickListener callback, carrying the row position and a flag saying
 * whether the settings control (1) or the whole card (2) was pressed. The list passed in is kept
 * by reference, so the host edits it in place and notifies the adapter. setItemClickListener has
 * to be called before any tap.
 */
package com.dallavex.yhy.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meetsl.scardview.SCardView;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.view.MyTextView;
import com.dallavex.yhy.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class HomeProAdapter extends RecyclerView.Adapter {
    /**
     * Backing list shared with the caller; getItemCount and onBindViewHolder read it directly, so
     * positions are indices into the caller's list.
     */
    private final ArrayList<HomeBean.ListBean> newInfo;
    private final FragmentActivity activity;
    /**
     * Created once from the activity so onCreateViewHolder only inflates; passing parent with
     * attachToRoot false gives the row the RecyclerView's layout params without adding it to the
     * parent.
     */
    private final LayoutInflater inflater;
    /**
     * Sole receiver of tap events; it stays null until setItemClickListener is called, and both
     * click handlers call it without a check.
     */
    private HomeProAdapter.OnItemClickListener mOnItemClickListener;
    public HomeProAdapter(FragmentActivity activity, ArrayList<HomeBean.ListBean> newInfo){
        this.newInfo=newInfo;
        this.activity=activity;
        inflater = LayoutInflater.from(activity);

    }

    public void setItemClickListener(HomeProAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(inflater.inflate(R.layout.homepro_item, parent, false));
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            // Glide ties the request to the activity's lifecycle and loads the item's image URL
            // into the round avatar.
            Glide.with(activity).load(newInfo.get(position).getImg()).into(((ItemHolder)holder).mImgMine);
            ((ItemHolder)holder).mItemName.setText(newInfo.get(position).getName());
            ((ItemHolder)holder).mItemPhone.setText(newInfo.get(position).getTel());
            ((ItemHolder)holder).mTvAddress.setText("定位中...");
            ((ItemHolder)holder).mItemSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onitemClick(position,1);
                }
            });
           ((ItemHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   mOnItemClickListener.onitemClick(position,2);
               }
           });
        }
    }

    @Override
    public int getItemCount() {
        return newInfo.size();
    }

    /**
     * Looks up the card's child views once per holder, so later binds reuse them without calling
     * findViewById again.
     */
    private class ItemHolder extends RecyclerView.ViewHolder {

        private SCardView mBtnFullTimeJob;
        private CircleImageView mImgMine;
        private TextView mItemName;
        private TextView mItemPhone;
        private TextView mTvTime;
        private MyTextView mItemSet;
        private TextView mTvAddress;

        public ItemHolder(View itemView) {
            super(itemView);
            mBtnFullTimeJob= itemView.findViewById(R.id.btn_full_time_job);
            mImgMine= itemView.findViewById(R.id.img_mine);
            mItemName= itemView.findViewById(R.id.item_name);
            mItemPhone= itemView.findViewById(R.id.item_phone);
            mTvTime= itemView.findViewById(R.id.tv_time);
            mItemSet= itemView.findViewById(R.id.item_set);
            mTvAddress= itemView.findViewById(R.id.tv_address);
        }
    }

    public interface OnItemClickListener {
        void onitemClick(int position,int flag);
    }
}
