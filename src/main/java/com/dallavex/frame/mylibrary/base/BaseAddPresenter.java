/*
 * Presenter that drives a four-column image-picker grid for add screens. initAddImg builds the
 * grid with an adapter whose entries are picked image strings plus an "Add" button entry. Tapping
 * "Add" opens the photo picker. Tapping any other entry removes it. onActivityResult merges the
 * picked images, putting "Add" back at the end while the list is below ChoosePicAdapter.SIZE_PIC.
 */
package com.dallavex.frame.mylibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.adapter.ChoosePicAdapter;
import com.dallavex.frame.mylibrary.decoration.GridSpacingItemDecoration;
import com.dallavex.frame.mylibrary.net.CjResponse;
import com.dallavex.frame.mylibrary.utils.DialogUtils;
import com.dallavex.frame.mylibrary.utils.ScreenUtils;
import com.dallavex.frame.mylibrary.utils.SelectPhotoUtils;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class BaseAddPresenter extends BasePresenter<IBaseView, CjResponse> {
    private ChoosePicAdapter mPicAdapter;

    public BaseAddPresenter() {
        super();
    }

    public BaseAddPresenter(Context context) {
        super(context);
    }

    public BaseAddPresenter(Context context, SmoothRefreshLayout smoothRefreshLayout) {
        super(context, smoothRefreshLayout);
    }

    public BaseAddPresenter(Context context, SmoothRefreshLayout smoothRefreshLayout, RecyclerView recyclerView, BaseQuickAdapter mAdapter) {
        super(context, smoothRefreshLayout, recyclerView, mAdapter);
    }

    public ChoosePicAdapter initAddImg(RecyclerView recyclerView) {
        // Four columns, with spacing from ScreenUtils.wideAdaptation for 10 and no outer edge
        // spacing.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.wideAdaptation(mContext, 10), false));
        recyclerView.setAdapter(mPicAdapter = new ChoosePicAdapter(new ArrayList<>()));
        mPicAdapter.addPicBtn();
        mPicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The "Add" string marks the picker button, so a tap is told apart by its data value,
            // not by its position.
            if (mPicAdapter.getData().get(position).equals("Add")) {
                SelectPhotoUtils.pickePhoto(mContext, 12);
            } else {
                removePicData(position);
            }
        });
        return mPicAdapter;
    }

    public void removePicData(int position) {
        // At position 12 the entry is removed from the data list and "Add" is appended; other
        // positions go through the adapter's own remove.
        if (position == 12) {
            mPicAdapter.getData().remove(position);
            mPicAdapter.getData().add("Add");
        } else {
            mPicAdapter.remove(position);
        }
        mPicAdapter.notifyDataSetChanged();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100//选择照片
                && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                List<String> pics = data.getStringArrayListExtra("result");
              // The count includes the "Add" entry. With 5 images plus Add (6 entries), picking 8
              // gives 14 and is refused; picking 7 gives 13 and is accepted, leaving 12 images
              // once "Add" is removed.
              if (mPicAdapter.getData().size() + pics.size() > 13) {
                    DialogUtils.showShortToast(mContext, "不能超过12张！");
                } else {
                    // "Add" is taken out first so the new images follow the existing ones, and it
                    // is re-appended only while the list is below SIZE_PIC.
                    mPicAdapter.getData().remove("Add");
                    for (int i = 0; i < pics.size(); i++) {
                        mPicAdapter.getData().add(pics.get(i));
                    }
                    if (mPicAdapter.getData().size() < ChoosePicAdapter.SIZE_PIC) {
                        mPicAdapter.getData().add("Add");
                    }
                    mPicAdapter.notifyDataSetChanged();
                }
            }
        }
    }
  
}
