/*
 * Opens a web page in a WebView under a toolbar that shows the caller's title. initView sets the
 * title and back button, then passes the root layout and the address from getUrl to the static
 * loadUrl.
 */
package com.milanix.meilixinhai.app.module.news_details;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;

/**
 * 网页：extras "url" 和 "title"，页面在 WebView 里打开。
 */
public class NewsDetailsHtmlActivity extends BaseCustomActivity {
    @BindView(R.id.toolbar_news_details)
    Toolbar mToolbarNewsDetails;
    @BindView(R.id.nestedscrollview_news_details)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.activity_news_details)
    CoordinatorLayout mActivityNewsDetails;
    @BindView(R.id.title_news_datails)
    TextView mTitleNewsDatails;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_news_details);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitleNewsDatails.setText(getIntent().getStringExtra("title"));
        mToolbarNewsDetails.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbarNewsDetails.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        loadUrl(mActivityNewsDetails, getUrl());
    }

    /**
     * Subclasses may override this to take the address from elsewhere; here it is the "url" extra,
     * which is null if the caller left it out.
     */
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }

    /**
     * 在本页面布局（activity_news_details）的 WebView 里打开网址，链接也在其中打开；BianMingFragment 同用。
     */
    public static void loadUrl(View root, String url) {
        // The view is looked up by id under the given root, so any root passed in must contain
        // webview_news_details.
        WebView webView = (WebView) root.findViewById(R.id.webview_news_details);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
