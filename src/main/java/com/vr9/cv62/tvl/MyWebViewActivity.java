/*
 * Loads the given address in a WebView with JavaScript on, and closes on the back arrow.
 */
package com.vr9.cv62.tvl;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vr9.cv62.tvl.base.BaseActivity;

/**
 * Shows the page of the "url" extra.
 */
public class MyWebViewActivity extends BaseActivity {
    public WebView web_view;

    @Override
    public int getLayout() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        web_view = findViewById(R.id.web_view);
        // Without a client of its own, the WebView would hand clicked links to an outside browser;
        // the default client keeps them in this view.
        web_view.setWebViewClient(new WebViewClient());
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }
}
