// Stands in for XBanner's BaseBannerInfo (com.stx.xhb.androidx, not served by any registry): one
// page of a banner. Own code, written from the project's callers.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    /** What the page shows (a URL, a resource, ...). */
    Object getXBannerUrl();

    String getXBannerTitle();
}
