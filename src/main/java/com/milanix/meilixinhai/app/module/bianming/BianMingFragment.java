/*
 * Fragment page that reuses the news-details layout to show one web page: newInstance stores url
 * and title as arguments, managerArguments copies them into fields during onCreate, and initView,
 * which runs later from onCreateView, sets the title and passes the root layout and url to
 * NewsDetailsHtmlActivity.loadUrl.
 */
package com.milanix.meilixinhai.app.module.bianming;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseFragment;
import com.milanix.meilixinhai.app.module.news_details.NewsDetailsHtmlActivity;

/**
 * 便民服务的一页：在 WebView 里打开给定网址，页面同 NewsDetailsHtmlActivity。
 */
public class BianMingFragment extends BaseFragment {
    @BindView(R.id.toolbar_news_details)
    Toolbar mToolbarNewsDetails;
    @BindView(R.id.nestedscrollview_news_details)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.activity_news_details)
    CoordinatorLayout mActivityNewsDetails;
    @BindView(R.id.title_news_datails)
    TextView mTitleNewsDatails;
    private String url;
    private String title;

    public static BianMingFragment newInstance(String url, String title) {
        BianMingFragment fragment = new BianMingFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments() {
        // Runs only when arguments exist, so a fragment made without newInstance keeps url and
        // title null.
        url = getArguments().getString("url");
        title = getArguments().getString("title");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_news_details;
    }

    @Override
    public void initView() {
        mTitleNewsDatails.setText(title);
        NewsDetailsHtmlActivity.loadUrl(mActivityNewsDetails, url);
    }

    @Override
    public String getUmengFragmentName() {
        // The page name is the host's class name, a dash and BianMingFragment, so the same
        // fragment in different hosts is counted as different pages.
        return getContext().getClass().getSimpleName() + "-" + getClass().getSimpleName();
    }
}
