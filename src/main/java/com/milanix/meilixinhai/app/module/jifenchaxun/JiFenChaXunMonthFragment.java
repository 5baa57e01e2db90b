/*
 * Shows one month's points records in a list. On each resume it reads the login token, posts the
 * year and month from its arguments to the month-list endpoint, and puts the parsed rows into a
 * JiFenMonthChaXunAdapter. One shared observer then decides what the list shows: rows, a no-data
 * view or an error view; it enables swipe-refresh and load-more only after a non-empty success.
 * Pulling to refresh, or tapping the no-data or error view, runs the same request again, while
 * load-more never fetches another page. Tapping a row opens JiFenDetailMonthActivity for that
 * row's year and month.
 */
package com.milanix.meilixinhai.app.module.jifenchaxun;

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
import com.milanix.meilixinhai.app.model.entities.meilixinhai.JiFenChaXunMonthListInfo;
import com.milanix.meilixinhai.app.module.jifenchaxun.jianglidetail.JiFenDetailMonthActivity;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.SPUtils;
import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.milanix.meilixinhai.app.utils.ZeroUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JiFenChaXunMonthFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Pause in milliseconds before onLoadMoreRequested reports the end of the list, 1000 ms here.
     */
    private int delayMillis = 1000;

    @BindView(R.id.news_list)
    RecyclerView mNewsList;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    BaseQuickAdapter baseQuickAdapter;
    private View notDataView;
    private View errorView;

    /**
     * The request in flight; requestNews cancels any earlier one through unsubscribe first, so at
     * most one subscription feeds mObserver.
     */
    private Subscription mSubscription;

    /**
     * Read from the arguments in managerArguments, so each instance keeps its own month, also when
     * the system recreates it.
     */
    private String YearValue = "";
    private String MonthValue ="";
    private String IntegralValue ="";

    /**
     * The values go into the argument Bundle; requestNews sends YearValue and MonthValue.
     * IntegralValue is stored here but never sent.
     */
    public static JiFenChaXunMonthFragment newInstance(String yearValue, String monthValue, String integralValue) {
        JiFenChaXunMonthFragment fragment = new JiFenChaXunMonthFragment();
        Bundle args = new Bundle();
        args.putString("YearValue", yearValue);
        args.putString("MonthValue", monthValue);
        args.putString("IntegralValue", integralValue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments() {
        YearValue = getArguments().getString("YearValue");
        MonthValue = getArguments().getString("MonthValue");
        IntegralValue = getArguments().getString("IntegralValue");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_chaxun_month;
    }

    @Override
    public void initView() {
        initSwipeRefresh();
        initEmptyView();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mNewsList.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        // Starts with no rows; rows arrive only through setNewData in mObserver.
        baseQuickAdapter = new JiFenMonthChaXunAdapter(R.layout.chaxun_item_default, null);
        baseQuickAdapter.openLoadAnimation();
        baseQuickAdapter.setOnLoadMoreListener(this);
        mNewsList.setAdapter(baseQuickAdapter);
        mNewsList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the list from the last
                // successful, non-null response.
                List<JiFenChaXunMonthListInfo> data = adapter.getData();
                Intent intent = new Intent(getContext(), JiFenDetailMonthActivity.class);
                intent.putExtra("YearValue", data.get(position).getYearValue());
                intent.putExtra("MonthValue", data.get(position).getMonthValue());
                // Drop a trailing ".0" or ".00" from the integral value
                intent.putExtra("IntegralValue", ZeroUtil.getString(data.get(position).getIntegralValue()));
                startActivity(intent);
            }
        });
    }

    private void initEmptyView() {
        // Both views are inflated against the RecyclerView's parent without attaching, so they get
        // its layout params; tapping either one reruns the request.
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
        onLoading();
        // This replaces the loading view straight away, so the no-data view is the one left in
        // place if the response brings no rows.
        onDataView();
        requestNews();
    }

    private void onLoading() {
        baseQuickAdapter.setEmptyView(R.layout.loading_view,(ViewGroup) mNewsList.getParent());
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
        // Pull-to-refresh stays off until a successful, non-empty response turns it on in
        // mObserver.
        mSwipeRefreshLayout.setEnabled(false);
    }


    @Override
    public void onRefresh() {
        // Load-more is turned off during a refresh so the two cannot overlap; onNext turns it back
        // on only when rows come back.
        baseQuickAdapter.setEnableLoadMore(false);
        onRequestAgain();
    }

    @Override
    public void onLoadMoreRequested() {
        // There is no paging: swipe is blocked, then after delayMillis the adapter is told no more
        // items exist and swipe is allowed again.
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
     * One observer serves every request; onError and onNext both drop the current subscription,
     * and onCompleted does nothing.
     */
    Observer<ResponseModel> mObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.e("onError" + e.getMessage());
            onErrorView();
            unsubscribe();
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // Swipe is switched off after an error, so the way to retry is tapping the error view.
            if (mSwipeRefreshLayout.isEnabled()) {
                mSwipeRefreshLayout.setEnabled(false);
            }
        }

        @Override
        public void onNext(ResponseModel resultModel) {
            unsubscribe();
            // A null response leaves the current list as it is and stops the refresh indicator.
            if (resultModel == null) {
                ToastUtil.showLong(getString(R.string.dataerror));
                mSwipeRefreshLayout.setRefreshing(false);
                return;
            }

            // A failed result shows the server's message and sets the no-data view, but setNewData
            // is not called, so the earlier rows stay in the adapter.
            if (!resultModel.isSuccess()) {
                ToastUtil.showLong(resultModel.getMsg());
                onDataView();
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                return;
            }
            Log.i("responseData", resultModel.getRows().toString());
            List<Object> value = resultModel.getRows();
            List<JiFenChaXunMonthListInfo> entityList = JiFenChaXunMonthListInfo.disposeDetail(value);
            // The whole list is replaced, not appended; an empty result clears it so the no-data
            // view can show.
            baseQuickAdapter.setNewData(entityList);
            if (entityList.size() == 0) {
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
    };

    private void requestNews() {
        unsubscribe();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        // With no stored token nothing is sent, a toast asks the user to log in again, and the
        // list stays as it was.
        if (TextUtils.isEmpty(getToken) || TextUtils.equals(getToken, "")) {
            ToastUtil.showLong("请重新登录");
        } else {
            HashMap<String, String> map = new HashMap();
            map.put("Token", getToken);
            map.put("YearValue", String.valueOf(YearValue));
            map.put("MonthValue", String.valueOf(MonthValue));
            // Log the request without the token
            HashMap<String, String> logMap = new HashMap<>(map);
            logMap.remove("Token");
            String postString = BaseCustomActivity.changeArrayDateToJson(logMap);
            Log.i("http", "Post data : " + postString);
            // The request body is built from the full map, token included; only the log copy drops
            // it.
            mSubscription = Network.getJiFenChaXunMonthList()
                    .getJiFenChaXunMonthList(Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())// I/O线程加载数据
                    .observeOn(AndroidSchedulers.mainThread())// 主线程显示数据
                    .subscribe(mObserver);
        }
    }

    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a late response from reaching mObserver and touching the views of
        // a destroyed fragment.
        unsubscribe();
    }

    @Override
    public String getUmengFragmentName() {
        // Joins the host's class name and this class name with a hyphen, e.g. a host class named A
        // gives "A-JiFenChaXunMonthFragment".
        return getContext().getClass().getSimpleName() + "-" + getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the no-data view first replaces any earlier error view before the reload; every
        // return to this screen fetches the month again.
        onDataView();
        requestNews();
    }
}
