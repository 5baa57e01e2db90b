/*
 * Fetches and shows one category of news items from a server with RxJava, keyed by the category
 * string passed to newInstance. requestNews turns that string into a PublishType, adds the stored
 * login token and posts the request; mObserver then fills the adapter and switches its empty view
 * between loading, no-data and error layouts. Pull-to-refresh, the tap-to-retry views and every
 * onResume all go through requestNews, and one mSubscription field is shared with
 * requestNewsDetail, so starting any request unsubscribes the previous one. Tapping a row opens
 * either a web page or a native detail screen, depending on the row's link flag.
 */
package com.milanix.meilixinhai.app.module.news.shijian;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.base.BaseFragment;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.NewsInfo;
import com.milanix.meilixinhai.app.module.news.NewsAdapter;
import com.milanix.meilixinhai.app.module.news_details.NewsDetailsActivity;
import com.milanix.meilixinhai.app.module.news_details.NewsDetailsHtmlActivity;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.SPUtils;
import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新闻/资讯 填充页
 */
public class ShiJianFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Bundle key under which newInstance stores the category string and managerArguments reads it
     * back.
     */
    private static final String Type = "Type";
    /**
     * Category string; requestNews compares it with string resources to choose the PublishType.
     */
    private String getType;
    @BindView(R.id.news_list)
    RecyclerView mNewsList;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private View notDataView;//没有数据
    private View errorView;//加载出错
    /**
     * Handle of the request in flight. Both request methods call unsubscribe() on it before
     * assigning a new one.
     */
    private Subscription mSubscription;
    BaseQuickAdapter baseQuickAdapter;

    //延迟1秒后加载请求
    private int delayMillis = 1000;

    /**
     * The system recreates fragments through this no-argument constructor, so the category has to
     * travel in the arguments Bundle, not in a constructor parameter.
     */
    public ShiJianFragment() {// 必须有一个空的构造 不可私有化！！！！！
    }

    public static ShiJianFragment newInstance(String type) {
        ShiJianFragment fragment = new ShiJianFragment();
        Bundle args = new Bundle();
        args.putString(Type, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments() {
        // getArguments() is null when the fragment was built without newInstance, so this call
        // would then throw.
        getType = getArguments().getString(Type);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_news_default_style;
    }

    @Override
    public void initView() {
        // Setup runs before requestNews because the request's failure paths use the adapter and
        // the inflated empty views. onResume then sends the same request again, and unsubscribe
        // drops the first one.
        initSwipeRefresh();
        initEmptyView();
        initRecyclerView();

        requestNews();//请求新闻
    }

    private void initRecyclerView() {
        mNewsList.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        // The adapter starts with null data, so its empty view (the loading, no-data or error
        // layout) fills the list until a response arrives.
        baseQuickAdapter = new NewsAdapter(getContext(), R.layout.news_item_default, null);
        baseQuickAdapter.openLoadAnimation();
        baseQuickAdapter.setOnLoadMoreListener(this);
        mNewsList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<NewsInfo> data = adapter.getData();
                // The link flag is compared as the text "1.0". Any other value, including null,
                // opens the native detail screen.
                if (TextUtils.equals(data.get(position).getIsLink(), "1.0")) {
                    //链接转入
                    Bundle bundle = new Bundle();
                    bundle.putString("url", data.get(position).getLinkUrl());
                    bundle.putString("title", data.get(position).getTitle());
                    Intent intent1 = new Intent(getContext(), NewsDetailsHtmlActivity.class);
                    intent1.putExtras(bundle);
                    startActivity(intent1);
                    // After opening the web page, it also posts a detail request for the row's
                    // guid; mDetailObserver only logs the rows of that response.
                    requestNewsDetail(data.get(position).getRowGuid());
                } else {
                    Bundle bundle = new Bundle();
                    // The two target screens read different extra keys: "RowGuid"/"Title" here,
                    // "url"/"title" for the web-page screen.
                    bundle.putString("RowGuid", data.get(position).getRowGuid());
                    bundle.putString("Title", data.get(position).getTitle());
                    Intent intent = new Intent(getContext(), NewsDetailsActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        mNewsList.setAdapter(baseQuickAdapter);
    }

    private void requestNewsDetail(String rowGuid) {
        unsubscribe();
        HashMap<String, String> map = new HashMap<>();
        // The token is read with "" as the default. If it is missing or empty, no request is sent
        // and the user is asked to log in again.
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        if (!TextUtils.isEmpty(getToken) && !TextUtils.equals(getToken, "")) {
            map.put("Token", getToken);
            map.put("RowGuid", rowGuid);
            mSubscription = Network.getNewsDetailAPI().GetNewsDetailApp(Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mDetailObserver);
        } else {
            ToastUtil.showLong("请重新登录");
        }
    }

    /**
     * Handles the detail request's response. Only onNext does anything, logging the rows or noting
     * a null result.
     */
    Observer<ResponseModel> mDetailObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onNext(ResponseModel resultModel) {
            if (resultModel == null) {
                Log.i("responseData", "resultModel is null");
            } else {
                Log.i("responseData", resultModel.getRows().toString());
            }
        }
    };

    private void initEmptyView() {
        // Both views are inflated against the list's parent without attaching them, so the adapter
        // can show either as its empty view. A tap on either one retries the load.
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mNewsList.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRequestAgain();
            }
        });
        errorView = getActivity().getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mNewsList.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRequestAgain();
            }
        });
    }

    private void onRequestAgain() {
        // Puts the loading layout up first, so the user sees progress until mObserver replaces it
        // with data, no-data or error.
        onLoading();
        requestNews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the list from the start, including the first resume after initView.
        onLoading();
        requestNews();
    }

    private void onLoading() {
        // Inflates a new loading layout on each call; the no-data and error views are reused from
        // initEmptyView.
        baseQuickAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mNewsList.getParent());
    }

    private void onErrorView() {
        baseQuickAdapter.setEmptyView(errorView);
    }

    private void onDataView() {
        baseQuickAdapter.setEmptyView(notDataView);
    }


    private void initSwipeRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Pull-to-refresh stays off until a load returns rows; mObserver.onNext turns it on.
        mSwipeRefreshLayout.setEnabled(false);//自动加载的时候取消刷新事件
    }

    @Override
    public void onRefresh() {
        // Turns load-more off so it cannot run during a refresh. The next non-empty result turns
        // it back on.
        baseQuickAdapter.setEnableLoadMore(false);
        onRequestAgain();//下拉刷新
    }

    @Override
    public void onLoadMoreRequested() {
        // No further page is fetched. After delayMillis (1000 ms), the adapter is told the list
        // has ended, and refresh, which was disabled meanwhile, is enabled again.
        mSwipeRefreshLayout.setEnabled(false);//取消刷新事件
        mNewsList.postDelayed(new Runnable() {
            @Override
            public void run() {
                baseQuickAdapter.loadMoreEnd();
                mSwipeRefreshLayout.setEnabled(true);//打开刷新事件
            }
        }, delayMillis);
    }

    /**
     * 加载新闻数据，Rxjava请求
     */
    private void requestNews() {
        unsubscribe();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        if (!TextUtils.isEmpty(getToken) && !TextUtils.equals(getToken, "")) {
            HashMap<String, String> map = new HashMap<>();
            // Categories map in order to PublishType "1" through "10", from yunfuwu to
            // weilianmeng. A category matching none of them sends the request without a
            // PublishType, with only NewsType "1".
            if (TextUtils.equals(getType,getString(R.string.yunfuwu))) {
                map.put("PublishType", "1");
            }else if (TextUtils.equals(getType,getString(R.string.weizhisheng))) {
                map.put("PublishType", "2");
            }else if (TextUtils.equals(getType,getString(R.string.weixiusheng))) {
                map.put("PublishType", "3");
            }else if (TextUtils.equals(getType,getString(R.string.weiwenhua))) {
                map.put("PublishType", "4");
            }else if (TextUtils.equals(getType,getString(R.string.weizhiyuan))) {
                map.put("PublishType", "5");
            }else if (TextUtils.equals(getType,getString(R.string.weibangyang))) {
                map.put("PublishType", "6");
            }else if (TextUtils.equals(getType,getString(R.string.weijifen))) {
                map.put("PublishType", "7");
            }else if (TextUtils.equals(getType,getString(R.string.weishengtai))) {
                map.put("PublishType", "8");
            }else if (TextUtils.equals(getType,getString(R.string.weijiafeng))) {
                map.put("PublishType", "9");
            }else if (TextUtils.equals(getType,getString(R.string.weilianmeng))) {
                map.put("PublishType", "10");
            }
            map.put("NewsType", "1");
            // logged before the token is added so it stays out of the log
            String postString =  BaseCustomActivity.changeArrayDateToJson(map);
            map.put("Token", getToken);
            Log.i("http", "Post data : " + postString);
            // The request runs on the io scheduler, and results come back on the main thread
            // because mObserver updates views.
            mSubscription = Network.getNewsAPI().GetNewsApp(Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mObserver);
        } else {
            ToastUtil.showLong("请重新登录");
            // Without a token, the loading layout is replaced by the no-data view and any refresh
            // spinner is stopped.
            onDataView();
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 解绑订阅
     */
    private void unsubscribe() {
        // The isUnsubscribed check skips handles that have already finished or been cancelled.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending request so mObserver does not update this fragment's views after it is
        // destroyed.
        unsubscribe();
    }

    Observer<ResponseModel> mObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {
        }

        // Clears the rows of an earlier load so the error view shows, stops the spinner, and keeps
        // refresh off until a later load succeeds.
        @Override
        public void onError(Throwable e) {
            Logger.e("onError" + e.getMessage());
            baseQuickAdapter.setNewData(null);
            onErrorView();
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mSwipeRefreshLayout.isEnabled()) {
                mSwipeRefreshLayout.setEnabled(false);
            }
        }

        @Override
        public void onNext(ResponseModel resultModel) {
            if (resultModel == null) {
                // A null response only shows a toast. The empty view and spinner are left as they
                // were, so the loading layout can stay on screen.
                ToastUtil.showLong(getString(R.string.dataerror));
            } else {
                Log.i("responseData", resultModel.getRows().toString());
                // A failure reported by the server shows its message and the no-data view. Rows
                // from an earlier load stay in the list.
                if (!resultModel.isSuccess()) {
                    ToastUtil.showLong(resultModel.getMsg());
                    onDataView();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    List<Object> value = resultModel.getRows();
                    List<NewsInfo> list = NewsInfo.disposeDetail(value);
                    // setNewData replaces all rows. An empty list therefore clears the old rows,
                    // so the no-data view set just below becomes visible.
                    baseQuickAdapter.setNewData(list);
                    if (list.size() == 0) {
                        onDataView();
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        // Only a non-empty result turns refresh and load-more on. This undoes the
                        // switch-offs made by initSwipeRefresh, onRefresh, onLoadMoreRequested and
                        // onError.
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (!mSwipeRefreshLayout.isEnabled()) {
                            mSwipeRefreshLayout.setEnabled(true);//加载后允许刷新
                        }
                        if (!baseQuickAdapter.isLoadMoreEnable()) {
                            baseQuickAdapter.setEnableLoadMore(true);//加载后允许加载
                        }
                    }
                }
            }
        }
    };

    @Override
    public String getUmengFragmentName() {
        // Joins the host context's class name with this fragment's class name, for example
        // "ShiJianActivity-ShiJianFragment" when hosted by ShiJianActivity.
        return getContext().getClass().getSimpleName() + "-" + getClass().getSimpleName();
    }
}
