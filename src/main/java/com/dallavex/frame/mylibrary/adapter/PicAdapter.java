/*
 * Shows a read-only grid of image files as square, center-cropped tiles three to a row, reusing
 * the picker's item layout.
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
import java.util.List;

/**
 * 功能：查看图片Adapter
 */
public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public PicAdapter(List data) {
        super(R.layout.adapter_choose_pic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String url) {
        ImageView imageView = helper.getView(R.id.img);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        if (!AutoUtils.autoed(imageView)) {
            // Sides are a third of the first getScreenSize entry less a margin from
            // wideAdaptation(…, 8), and are set only when AutoUtils.autoed reports false for the
            // view.
            int size = (int) ((ScreenUtils.getScreenSize(getContext(), true)[0]
                    - com.dallavex.frame.mylibrary.utils.ScreenUtils.wideAdaptation(getContext(), 8)) / 3f);
            params.height = size;
            params.width = size;
            imageView.setLayoutParams(params);
        }
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each string is wrapped in a File before loading through GlideImgLoaderUtils, the same
        // way the picker loads its picture tiles.
        GlideImgLoaderUtils.show(getContext(), imageView, new File(url));
    }
}
