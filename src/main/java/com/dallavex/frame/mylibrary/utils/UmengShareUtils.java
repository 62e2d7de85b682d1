/*
 * Builds a web-link share for one platform and starts it at once through Umeng's ShareAction. The
 * anonymous listener turns the outcome into a short toast on the same Activity that started the
 * share.
 */
package com.dallavex.frame.mylibrary.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web link through Umeng share and tells the user how it went.
 */
public class UmengShareUtils {

    public static void ShareLink(Activity activity, String title, String description, String url, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(description);
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    // onStart shows nothing, so only a result, an error or a cancel is ever
                    // reported to the user.
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        DialogUtils.showShortToast(activity, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // The Throwable's message is appended to the prefix, so a null message
                        // shows as the text "null".
                        DialogUtils.showShortToast(activity, "分享失败：" + t.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        DialogUtils.showShortToast(activity, "分享已取消");
                    }
                })
                .share();
    }
}
