/*
 * Shows picked or photographed pictures as square tiles, four to a row, with an "Add" marker
 * string kept at the end of the data list while it holds fewer than SIZE_PIC items. convert draws
 * the marker as the add icon and any other string as a local file through Glide. setNewData,
 * addData and remove each re-place the marker after changing the list, so data changes should go
 * through these overrides rather than through getData() directly.
 */
package com.dallavex.frame.mylibrary.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.utils.GlideImgLoaderUtils;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.autolayout.utils.ScreenUtils;

import java.io.File;
import java.util.Collection;
import java.util.List;

/**
 * 功能：选择或拍照 图片附件 Adapter
 */
public class ChoosePicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public static final String ADD = "Add";
    /**
     * Cap on list size with the marker counted: 11 pictures plus the marker reach it, while 12
     * pictures leave no marker.
     */
    public static final int SIZE_PIC = 12;

    public ChoosePicAdapter(List data) {
        super(R.layout.adapter_choose_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String pathOrUrl) {
        ImageView imageView = helper.getView(R.id.img);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (!AutoUtils.autoed(imageView)) {
            // Sides are the first getScreenSize entry less a margin from wideAdaptation(…, 70),
            // divided by 4; a 1080 px width less a 120 px margin gives 240 px. Sizing is skipped
            // when AutoUtils.autoed reports true.
            int size = (int) ((ScreenUtils.getScreenSize(getContext(), true)[0]
                    - com.dallavex.frame.mylibrary.utils.ScreenUtils.wideAdaptation(getContext(), 70)) / 4f);
            params.height = size;
            params.width = size;
            imageView.setLayoutParams(params);
        }
        if (pathOrUrl.equals(ADD)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.mipmap.icon_add_pic);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideImgLoaderUtils.show(getContext(), imageView, new File(pathOrUrl));
        }
    }

    /**
     * 添加一个添加二字
     */
    public void addPicBtn() {
        getData().add(ADD);
        notifyDataSetChanged();
    }

    /**
     * 去除手动添加的二字移除
     */
    public void removePicBtn() {
        getData().remove(ADD);
        notifyDataSetChanged();
    }

    @Override
    public void setNewData(List<String> data) {
        super.setNewData(data);
        if (getData().size() < SIZE_PIC) addPicBtn();
        else removePicBtn();
    }

    @Override
    public void addData(Collection<? extends String> newData) {
        super.addData(newData);
        // After super.addData the marker sits before the new items; taking it out and adding it
        // back moves it to the end.
        removePicBtn();
        if (getData().size() < SIZE_PIC) addPicBtn();
        else removePicBtn();
    }


    @Override
    public void remove(int position) {
        super.remove(position);
        // A list that was full held no tile; removing any picture from it brings the tile back.
        if (!getData().contains(ADD)) addPicBtn();
    }
}
