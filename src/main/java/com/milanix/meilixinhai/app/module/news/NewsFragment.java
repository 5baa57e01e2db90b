/*
 * Shows one category of news as a list, requesting it over the network on an IO thread and
 * handling the reply on the main thread. The category comes from the type argument and is mapped
 * to a NewsType code; the stored login token is needed for any request. The adapter's empty view
 * carries the screen state: loading while a request runs, an error view after a failure, a no-data
 * view after an empty or rejected result, the last two retrying on tap. Pull-to-refresh and
 * load-more are switched on only by a load that returns rows. Both network calls share one
 * subscription field, so starting either cancels whatever the other left running.
 */
package com.milanix.meilixinhai.app.module.news;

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

public class NewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Argument key under which newInstance stores the type and managerArguments reads it back.
     */
    private static final String Type = "Type";
    @BindView(R.id.news_list)
    RecyclerView mNewsList;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private int delayMillis = 1000;

    private View notDataView;
    private View errorView;
    /**
     * Holds the one in-flight request, list or detail. unsubscribe cancels it before each new
     * request and on destroy.
     */
    private Subscription mSubscription;
    /**
     * Compared against the news, jifenact and wenming strings in requestNews; any other value
     * sends no NewsType.
     */
    private String getType;
    BaseQuickAdapter baseQuickAdapter;

    public static NewsFragment newInstance(String type) {
        NewsFragment fragment = new NewsFragment();
        Bundle args = new Bundle();
        args.putString(Type, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments() {
        getType = getArguments().getString(Type);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_news_default_style;
    }

    @Override
    public void initView() {
        // The refresh layout, the error and no-data views and the adapter must all exist before
        // requestNews runs, since its no-token branch and its callbacks use them.
        initSwipeRefresh();
        initEmptyView();
        initRecyclerView();
        requestNews();

    }

    private void initRecyclerView() {
        mNewsList.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        // Starts with null data; rows arrive only through setNewData in the list observer.
        baseQuickAdapter = new NewsAdapter(getContext(), R.layout.news_item_default, null);
        baseQuickAdapter.openLoadAnimation();
        baseQuickAdapter.setOnLoadMoreListener(this);
        mNewsList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<NewsInfo> data = adapter.getData();
                // Only an isLink value of exactly "1.0" opens the item as a web page. Any other
                // value, including "1" or null, opens the native detail screen keyed by RowGuid.
                if(TextUtils.equals(data.get(position).getIsLink(),"1.0")){
                    Bundle bundle=new Bundle();
                    bundle.putString("url",data.get(position).getLinkUrl());
                    bundle.putString("title",data.get(position).getTitle());
                    Intent intent = new Intent(NewsFragment.this.getContext() , NewsDetailsHtmlActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // The detail request is sent only for linked items, after the web page is
                    // started. Its reply is only logged, and because it reuses mSubscription it
                    // cancels a list request still in flight.
                    requestNewsDetail(data.get(position).getRowGuid());
                }else{
                    Bundle bundle=new Bundle();
                    bundle.putString("RowGuid",data.get(position).getRowGuid());
                    bundle.putString("Title",data.get(position).getTitle());
                    Intent intent = new Intent(NewsFragment.this.getContext() , NewsDetailsActivity.class);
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
        String getToken  = (String) SPUtils.getInstance().get(BaseApplication.getInstance() , "token" ,"");
        if(TextUtils.isEmpty(getToken) || TextUtils.equals(getToken,"")){
            ToastUtil.showLong("请重新登录");
        }else {
            map.put("Token", getToken);
            map.put("RowGuid",rowGuid);

            mSubscription = Network.getNewsDetailAPI().GetNewsDetailApp(Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mDetailObserver);
        }
    }
    /**
     * Receives the detail reply. Errors and completion are ignored, and a non-null reply only has
     * its rows logged, so nothing on screen changes.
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
                //错误
                Log.i("responseData" ,"resultModel is null");
            } else {
                Log.i("responseData" ,resultModel.getRows().toString());


            }
        }
    };


    private void initEmptyView() {
        // Both views are inflated against the list's parent for layout parameters but are not
        // attached; the adapter shows them later through setEmptyView.
        notDataView = getActivity().getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mNewsList.getParent(), false);
        // Both views retry the same way: show the loading layout, then request the list again.
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRequestAgain();
            }
        });
        errorView = getActivity().getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mNewsList.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRequestAgain();
            }
        });
    }

    private void onRequestAgain() {
        onLoading();
        requestNews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is reloaded on every resume. When initView and onResume both run, the later
        // requestNews cancels the earlier request if it has not finished.
        onLoading();
        requestNews();

    }

    private void onLoading() {
        // The adapter shows its empty view only while it holds no rows, so during a reload the
        // rows already listed stay visible instead of the loading layout.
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
        // Refresh starts disabled; the list observer enables it only after a load that returns at
        // least one row.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off during the refresh and turned back on by the observer only when
        // rows come back.
        baseQuickAdapter.setEnableLoadMore(false);
        onRequestAgain();
    }

    @Override
    public void onLoadMoreRequested() {
        // No further page is fetched. After delayMillis (1000 ms) the adapter is told there is
        // nothing more, and refresh, disabled for that second, is enabled again.
        mSwipeRefreshLayout.setEnabled(false);
        mNewsList.postDelayed(new Runnable() {
            @Override
            public void run() {
                baseQuickAdapter.loadMoreEnd();
                mSwipeRefreshLayout.setEnabled(true);
            }
        }, delayMillis);
    }


    /**
     * With no token no request is sent: the no-data view replaces the caller's loading view and the
     * spinner stops.
     */
    private void requestNews() {
        // Cancels the previous list or detail request so that only this request's callbacks update
        // the list.
        unsubscribe();

        String getToken  = (String) SPUtils.getInstance().get(BaseApplication.getInstance() , "token" ,"");
        if(TextUtils.isEmpty(getToken) || TextUtils.equals(getToken,"")){
            ToastUtil.showLong("请重新登录");
            onDataView();
            mSwipeRefreshLayout.setRefreshing(false);
        }else {
            HashMap<String, String> map = new HashMap<>();
            // Example: a type equal to the jifenact string sends NewsType "2". A type matching
            // none of the three strings sends only PublishType and Token.
            if (TextUtils.equals(getType, getString(R.string.news))) {
                map.put("NewsType", "1");
            } else if (TextUtils.equals(getType, getString(R.string.jifenact))) {
                map.put("NewsType", "2");
            } else if (TextUtils.equals(getType, getString(R.string.wenming))) {
                map.put("NewsType", "3");

            }
            map.put("PublishType", "0");

            // logged before the token is added so it stays out of the log
            String postString = BaseCustomActivity.changeArrayDateToJson(map);
            Log.i("http", "Post data : " + postString);
            map.put("Token", getToken);
            mSubscription = Network.getNewsAPI().GetNewsApp(Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mObserver);
        }
    }

    Observer<ResponseModel> mObserver = new Observer<ResponseModel>() {

        @Override
        public void onCompleted() {

        }


        // After an error, the rows of an earlier load are cleared so the error view shows, and refresh
        // is disabled, so a retry comes only from tapping the error view.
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
            // A null reply shows only a toast; the empty view, spinner and rows are left as they
            // were.
            if (resultModel == null) {
                //错误
                ToastUtil.showLong(getString(R.string.dataerror));
            } else {
                Log.i("responseData" ,resultModel.getRows().toString());
                // A rejected reply shows the server's message and sets the no-data view but keeps
                // any rows already in the adapter, so that view appears only if the list was
                // empty.
                if (!resultModel.isSuccess()) {
                    ToastUtil.showLong(resultModel.getMsg());
                    onDataView();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                } else {
                    List<Object> value = resultModel.getRows();
                    // disposeDetail turns the raw rows into NewsInfo items, and the result
                    // replaces all current rows, so nothing is appended across loads.
                    List<NewsInfo> list = NewsInfo.disposeDetail(value);
                    baseQuickAdapter.setNewData(list);
                    // An empty result leaves refresh and load-more as they were, so after an
                    // earlier error both stay disabled.
                    if (list.size() == 0) {
                        onDataView();
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    } else {
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        if (!mSwipeRefreshLayout.isEnabled()) {
                            mSwipeRefreshLayout.setEnabled(true);
                        }
                        if (!baseQuickAdapter.isLoadMoreEnable()) {
                            baseQuickAdapter.setEnableLoadMore(true);
                        }
                    }
                }
            }
        }
    };


    private void unsubscribe() {
        // Skips a null or already finished subscription, so repeated calls do nothing extra.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a late reply from updating the adapter and refresh layout of a
        // destroyed fragment.
        unsubscribe();
    }

    @Override
    public String getUmengFragmentName() {
        // Joins the host's class name and this class's name, for example
        // "NewsActivity-NewsFragment" when hosted by NewsActivity.
        return getContext().getClass().getSimpleName() + "-" + getClass().getSimpleName();
    }


}
