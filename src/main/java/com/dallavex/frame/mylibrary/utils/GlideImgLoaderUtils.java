package com.dallavex.frame.mylibrary.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * Image loading through Glide.
 */
public class GlideImgLoaderUtils {

    public static void show(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void show(Context context, ImageView imageView, File file) {
        Glide.with(context).load(file).into(imageView);
    }

    /**
     * Avatars sit in round views, which can't draw Glide's cross-fade, so it is left out.
     */
    public static void showHead(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).dontAnimate().into(imageView);
    }

    public static void showHead(Context context, ImageView imageView, File file) {
        Glide.with(context).load(file).dontAnimate().into(imageView);
    }

    /**
     * The advertising file is replaced in place, so it is never served from a cache.
     */
    public static void showAdverting(Context context, ImageView imageView, File file) {
        Glide.with(context).load(file).centerCrop().skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }
}
