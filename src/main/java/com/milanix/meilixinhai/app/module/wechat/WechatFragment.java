/*
 * Inflates fragment_wechat and has ButterKnife fill the three view fields from it; no adapter,
 * data or listener is set up here.
 */
package com.milanix.meilixinhai.app.module.wechat;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.milanix.meilixinhai.app.R;

/**
 * 微信页（列表、下拉刷新、悬浮按钮）。目前没有入口。
 */
public class WechatFragment extends Fragment {
    /**
     * Package-private so the generated binding can assign it; binding throws if the layout lacks
     * this id.
     */
    @BindView(R.id.recycler_wechat)
    RecyclerView mRecyclerWechat;
    @BindView(R.id.swiper_wechat)
    SwipeRefreshLayout mSwiperWechat;
    @BindView(R.id.floatingactionbutton_wechat)
    FloatingActionButton mFloatingActionButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager itself adds the returned view to
        // container.
        View view = inflater.inflate(R.layout.fragment_wechat, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
