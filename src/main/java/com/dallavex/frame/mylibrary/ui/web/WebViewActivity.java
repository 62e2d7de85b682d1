package com.dallavex.frame.mylibrary.ui.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.base.BasePresenter;
import com.dallavex.frame.mylibrary.utils.DialogUtils;

/**
 * In-app browser: shows the "title" extra and loads the "url" extra. Web links stay in the page;
 * any other scheme (a payment app, a phone number) is handed to the system. With the "pay" extra
 * the page is only a bridge to a payment app, so it closes once it has handed over.
 */
public class WebViewActivity extends BaseActivity<BasePresenter> {
    private WebView mWebView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_web_view;
    }

    @Override
    protected String setTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected boolean isHideTopView() {
        return false;
    }

    @Override
    protected boolean isShowLoading() {
        return false;
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        boolean isPay = !TextUtils.isEmpty(getIntent().getStringExtra("pay"));
        mWebView = findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return openOutside(request.getUrl(), isPay);
            }
        });
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    private boolean openOutside(Uri uri, boolean isPay) {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return false;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
            if (isPay) {
                finish();
            }
        } catch (ActivityNotFoundException e) {
            DialogUtils.showShortToast(mContext, "未安装可打开此链接的应用");
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
