package com.dallavex.frame.mylibrary.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

/**
 * One page of the first-run guide banner: its title and image resource.
 */
public class GuideBean implements BaseBannerInfo {

    private final String title;
    private final int imgRes;

    /** flag is not used by the banner. */
    public GuideBean(String title, int imgRes, boolean flag) {
        this.title = title;
        this.imgRes = imgRes;
    }

    @Override
    public Object getXBannerUrl() {
        // The banner gets a drawable resource id, not a URL, so its image loader must accept an
        // int.
        return imgRes;
    }

    @Override
    public String getXBannerTitle() {
        return title;
    }
}
