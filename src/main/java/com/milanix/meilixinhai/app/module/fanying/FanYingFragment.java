/*
 * Shows the logged-in user's reflection list in a RecyclerView and opens a detail screen for a
 * tapped row. onResume calls requestNews, which posts the saved token and feeds the response to
 * the shared mObserver on the main thread. mObserver swaps the adapter's data and empty view and
 * switches swipe refresh and load-more on or off. Tapping the empty or error view reloads through
 * onRequestAgain. Only one request subscription is kept at a time; each new request and onDestroy
 * cancel the old one.
 */
package com.milanix.meilixinhai.app.module.fanying;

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
import com.milanix.meilixinhai.app.model.entities.meilixinhai.ReflectionListInfo;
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
 * Serves as its own pull-to-refresh and load-more listener; both paths end up in requestNews or
 * end paging.
 */
public class FanYingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.news_list)  RecyclerView mNewsList;
    @BindView(R.id.swiperefresh) SwipeRefreshLayout mSwipeRefreshLayout;

    BaseQuickAdapter baseQuickAdapter;
    private Subscription mSubscription;
    private View notDataView;
    private View errorView;
    /**
     * Milliseconds onLoadMoreRequested waits before it reports that there is nothing more to load.
     */
    private int delayMillis=1000;



    public static FanYingFragment newInstance() {
        FanYingFragment fragment = new FanYingFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_shenbao_default_style;
    }

    @Override
    public void initView() {
        initSwipeRefresh();
        initEmptyView();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mNewsList.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        // Starts with no rows; data arrives only through setNewData in mObserver.
        baseQuickAdapter = new FanYingAdapter(R.layout.fanying_item_default,null);
        baseQuickAdapter.openLoadAnimation();
        baseQuickAdapter.setOnLoadMoreListener(this);
        mNewsList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<ReflectionListInfo> list= adapter.getData();
                Intent intent = new Intent(getContext(), FanYingDetailActivity.class);
                intent.putExtra("MainGuid",list.get(position).getRowGuid());
                intent.putExtra("ApplyContent",list.get(position).getApplyContent());
                intent.putExtra("FeedBackContent",list.get(position).getFeedBackContent());
                intent.putExtra("CloudBasicInfoGuid",list.get(position).getCloudBasicInfoGuid());
                startActivity(intent);
            }
        });
        mNewsList.setAdapter(baseQuickAdapter);
    }

    private void initEmptyView() {
        // Inflated against the list's parent but not attached (false), so the adapter can later
        // show either view as its empty view.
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

    /**
     * Shows the loading view first so the list is not blank while the request runs.
     */
    private void onRequestAgain() {
        onLoading();
        requestNews();
    }

    private void onLoading() {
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
        // Pull-to-refresh stays off until a load returns at least one row.
        mSwipeRefreshLayout.setEnabled(false);
    }



    @Override
    public void onRefresh() {
        // Load-more is switched off during a refresh so the two cannot run together; a non-empty
        // result turns it back on.
        baseQuickAdapter.setEnableLoadMore(false);
        onRequestAgain();
    }
    @Override
    public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);

        mNewsList.postDelayed(new Runnable() {
            @Override
            public void run() {
                baseQuickAdapter.loadMoreEnd();
                mSwipeRefreshLayout.setEnabled(true);
            }
        }, delayMillis);
    }

    private void requestNews() {
        // Cancels any request still in flight so a late response cannot overwrite a newer one.
        unsubscribe();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");

        // With no saved token the user is only told to log in again; nothing is posted and the
        // current empty view stays.
        if(TextUtils.isEmpty(getToken) || TextUtils.equals(getToken,"")) {
            ToastUtil.showLong("请重新登录");
        }else{
            HashMap<String, String> params = new HashMap<>();
            params.put("Token",getToken);

            // This JSON string is only logged; the request body is built from params separately.
            String postString = BaseCustomActivity.changeArrayDateToJson(params);
            Log.i("http","Post data : " + postString);
            // The call runs on the IO scheduler and its result is delivered on the main thread,
            // where mObserver touches views.
            mSubscription = Network.getReflectionList()
                    .getReflectionList(Network.generateRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mObserver);
        }
    }


    /**
     * One shared observer handles every request's outcome; it updates the adapter and the refresh
     * layout.
     */
    Observer<ResponseModel> mObserver= new Observer<ResponseModel>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Logger.e("onError"+e.getMessage());
            onErrorView();
            unsubscribe();
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mSwipeRefreshLayout.isEnabled()) {
                mSwipeRefreshLayout.setEnabled(false);
            }
        }

        @Override
        public void onNext(ResponseModel resultModel) {
            // A single response is expected, so the subscription is dropped as soon as it arrives.
            unsubscribe();
            if(resultModel == null){
                ToastUtil.showLong(getString(R.string.dataerror));
                onErrorView();
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                return;
            }
            // A server-side failure shows the server's message and the no-data view, not the error
            // view; both reload on tap.
            if(!resultModel.isSuccess()){
                ToastUtil.showLong(resultModel.getMsg());
                onDataView();
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                return;
            }
            Log.i("responseData",resultModel.getRows().toString());
            List<Object> value=resultModel.getRows();
            List<ReflectionListInfo> list= ReflectionListInfo.disposeDetail(value);
            // Replaces the whole list, so an empty result also clears rows shown earlier.
            baseQuickAdapter.setNewData(list);
            if (list.size() == 0){
                onDataView();
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }else {
                // Only a non-empty result turns pull-to-refresh and load-more back on.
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
    };



    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribe();

    }
    @Override
    public String getUmengFragmentName() {
        // Combines the host context's class name and this fragment's name with a dash, e.g. a host
        // named A gives "A-FanYingFragment".
        return getContext().getClass().getSimpleName() + "-" + getClass().getSimpleName();
    }
    @Override
    public void onResume() {
        // Reloads on every resume, so returning from the detail screen shows fresh data.
        super.onResume();
        requestNews();
    }
}
