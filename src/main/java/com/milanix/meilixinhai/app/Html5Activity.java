package com.milanix.meilixinhai.app;

import com.milanix.meilixinhai.app.module.news_details.NewsDetailsHtmlActivity;

/**
 * 网页：网址在 extras 的 Bundle "bundle" 里（"url"）；页面同 NewsDetailsHtmlActivity。
 */
public class Html5Activity extends NewsDetailsHtmlActivity {
    @Override
    protected String getUrl() {
        return getIntent().getBundleExtra("bundle").getString("url");
    }
}
