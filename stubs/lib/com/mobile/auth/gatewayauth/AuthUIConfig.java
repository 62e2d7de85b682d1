// Stands in for the carrier number sign-in SDK's AuthUIConfig (com.mobile.auth.gatewayauth, a
// sign-in service, not served by any registry): how its sign-in page would look. The stand-in shows
// no page, so the settings are only kept. Own code, written from the project's callers.
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

/**
 * Gathers sign-in page settings through the nested Builder's chained setters, each writing one
 * field of the single instance the Builder creates with itself. No code here reads those fields
 * back. create returns that same instance, not a copy, so setters called on the Builder afterwards
 * still change it.
 */
public class AuthUIConfig {
    int statusBarColor, navColor, numberColor, numberSizeDp, logoWidth, logoHeight, switchAccTextSizeDp,
            switchOffsetYB, switchAccTextColor, logBtnTextSizeDp, logBtnHeight, logBtnMarginLeftAndRight,
            privacyOffsetYB;
    boolean lightColor, checkboxHidden, switchAccHidden, sloganHidden;
    String navText, switchAccText, logBtnText, privacyBefore, privacyEnd, vendorPrivacyPrefix,
            vendorPrivacySuffix;
    Drawable navReturnImgDrawable, logoImgDrawable, logBtnBackgroundDrawable;
    /** {name, url} of the app's own privacy documents. */
    String[] appPrivacyOne, appPrivacyTwo;

    private AuthUIConfig() {
    }

    public static class Builder {
        private final AuthUIConfig mConfig = new AuthUIConfig();

        public Builder setStatusBarColor(int statusBarColor) {
            mConfig.statusBarColor = statusBarColor;
            return this;
        }

        public Builder setLightColor(boolean lightColor) {
            mConfig.lightColor = lightColor;
            return this;
        }

        public Builder setNavColor(int navColor) {
            mConfig.navColor = navColor;
            return this;
        }

        public Builder setNavText(String navText) {
            mConfig.navText = navText;
            return this;
        }

        public Builder setNavReturnImgDrawable(Drawable navReturnImgDrawable) {
            mConfig.navReturnImgDrawable = navReturnImgDrawable;
            return this;
        }

        public Builder setLogoImgDrawable(Drawable logoImgDrawable) {
            mConfig.logoImgDrawable = logoImgDrawable;
            return this;
        }

        public Builder setNumberColor(int numberColor) {
            mConfig.numberColor = numberColor;
            return this;
        }

        public Builder setNumberSizeDp(int numberSizeDp) {
            mConfig.numberSizeDp = numberSizeDp;
            return this;
        }

        public Builder setLogoWidth(int logoWidth) {
            mConfig.logoWidth = logoWidth;
            return this;
        }

        public Builder setLogoHeight(int logoHeight) {
            mConfig.logoHeight = logoHeight;
            return this;
        }

        public Builder setCheckboxHidden(boolean checkboxHidden) {
            mConfig.checkboxHidden = checkboxHidden;
            return this;
        }

        public Builder setSwitchAccHidden(boolean switchAccHidden) {
            mConfig.switchAccHidden = switchAccHidden;
            return this;
        }

        public Builder setSwitchAccText(String switchAccText) {
            mConfig.switchAccText = switchAccText;
            return this;
        }

        public Builder setSwitchAccTextSizeDp(int switchAccTextSizeDp) {
            mConfig.switchAccTextSizeDp = switchAccTextSizeDp;
            return this;
        }

        public Builder setSwitchOffsetY_B(int switchOffsetYB) {
            mConfig.switchOffsetYB = switchOffsetYB;
            return this;
        }

        public Builder setSwitchAccTextColor(int switchAccTextColor) {
            mConfig.switchAccTextColor = switchAccTextColor;
            return this;
        }

        public Builder setSloganHidden(boolean sloganHidden) {
            mConfig.sloganHidden = sloganHidden;
            return this;
        }

        public Builder setLogBtnText(String logBtnText) {
            mConfig.logBtnText = logBtnText;
            return this;
        }

        public Builder setLogBtnTextSizeDp(int logBtnTextSizeDp) {
            mConfig.logBtnTextSizeDp = logBtnTextSizeDp;
            return this;
        }

        public Builder setPrivacyBefore(String privacyBefore) {
            mConfig.privacyBefore = privacyBefore;
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable logBtnBackgroundDrawable) {
            mConfig.logBtnBackgroundDrawable = logBtnBackgroundDrawable;
            return this;
        }

        public Builder setLogBtnHeight(int logBtnHeight) {
            mConfig.logBtnHeight = logBtnHeight;
            return this;
        }

        public Builder setLogBtnMarginLeftAndRight(int logBtnMarginLeftAndRight) {
            mConfig.logBtnMarginLeftAndRight = logBtnMarginLeftAndRight;
            return this;
        }

        public Builder setPrivacyEnd(String privacyEnd) {
            mConfig.privacyEnd = privacyEnd;
            return this;
        }

        public Builder setPrivacyOffsetY_B(int privacyOffsetYB) {
            mConfig.privacyOffsetYB = privacyOffsetYB;
            return this;
        }

        public Builder setVendorPrivacyPrefix(String vendorPrivacyPrefix) {
            mConfig.vendorPrivacyPrefix = vendorPrivacyPrefix;
            return this;
        }

        public Builder setVendorPrivacySuffix(String vendorPrivacySuffix) {
            mConfig.vendorPrivacySuffix = vendorPrivacySuffix;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            mConfig.appPrivacyOne = new String[]{name, url};
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            mConfig.appPrivacyTwo = new String[]{name, url};
            return this;
        }

        public AuthUIConfig create() {
            return mConfig;
        }
    }
}
