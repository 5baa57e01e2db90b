/*
 * Shows the current user's cloud-service requests as a list loaded over the network, using the
 * adapter's empty view to switch between loading, no-data and error states. initView sets up
 * pull-to-refresh (disabled at first), the no-data and error views and the RecyclerView, then
 * starts a request; onResume starts another. requestNews cancels any pending subscription, sends
 * the stored token on the io scheduler and delivers the reply on the main thread to the shared
 * mObserver. mObserver replaces the adapter's rows and decides which empty view shows and whether
 * refresh and load-more are enabled. Tapping a row opens YunFuWuDetailsActivity with that row's
 * fields as extras.
 */
package com.milanix.meilixinhai.app.module.yunfuwu;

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
import com.milanix.meilixinhai.app.base.BaseFragment;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.module.yunfuwu.adapter.YunFuWuListAdapter;
import com.milanix.meilixinhai.app.module.yunfuwu.model.YunFuWuListModel;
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

public class YunFuWuFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.news_list) RecyclerView mNewsList;
    @BindView(R.id.swiperefresh) SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Argument key under which newInstance stores the type string and managerArguments reads it
     * back into getType.
     */
    private static final String Type = "Type";
    private String getType;
    BaseQuickAdapter baseQuickAdapter;
    /**
     * Delay in milliseconds (1000) before onLoadMoreRequested reports that the list has ended.
     */
    private int delayMillis = 1000;
    private View notDataView;
    private View errorView;
    /**
     * Handle of the in-flight request; unsubscribe cancels it before each new request and on
     * destroy, so only the latest reply reaches mObserver.
     */
    private Subscription mSubscription;


    public static YunFuWuFragment newInstance(String type) {
        YunFuWuFragment fragment = new YunFuWuFragment();
        Bundle args = new Bundle();
        args.putString(Type, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected void managerArguments() {
        getType = getArguments().getString(Type);
    }

    @Override public int getLayoutRes() {
        return R.layout.fragment_news_default_style;
    }

    /**
     * The adapter must exist before requestNews, because mObserver's callbacks and onLoading all
     * use baseQuickAdapter.
     */
    @Override public void initView() {
        initSwipeRefresh();
        initEmptyView();
        initRecyclerView();
        requestNews();
    }

    private void initRecyclerView() {
        mNewsList.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        // Data starts as null, so the list is empty until mObserver calls setNewData.
        baseQuickAdapter = new YunFuWuListAdapter(getContext(), R.layout.yunfuwu_item_list, null);
        baseQuickAdapter.openLoadAnimation();
        baseQuickAdapter.setOnLoadMoreListener(this);
        // Reads the tapped row from the adapter's current data and copies its string fields into
        // extras under keys matching the getter names.
        mNewsList.addOnItemTouchListener(new OnItemClickListener() {
            @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<YunFuWuListModel> data = adapter.getData();
                Bundle bundle = new Bundle();
                bundle.putString("RowGuid", data.get(position).getRowGuid());
                bundle.putString("ServicesContent", data.get(position).getServicesContent());
                bundle.putString("ApplyDate", data.get(position).getApplyDate());
                bundle.putString("ServicesPersonName", data.get(position).getServicesPersonName());
                bundle.putString("ServicesPersonTel", data.get(position).getServicesPersonTel());
                bundle.putString("AcceptDate", data.get(position).getAcceptDate());
                bundle.putString("FinishDate", data.get(position).getFinishDate());
                bundle.putString("FinishContent", data.get(position).getFinishContent());
                bundle.putString("AppraiseResult", data.get(position).getAppraiseResult());
                bundle.putString("ServicesType", data.get(position).getServicesType());
                bundle.putString("AcceptContent", data.get(position).getAcceptContent());
                bundle.putString("UserName", data.get(position).getUserName());
                bundle.putString("LinkTel", data.get(position).getLinkTel());
                bundle.putString("LinkAddress", data.get(position).getLinkAddress());


                Intent intent = new Intent(getContext(), YunFuWuDetailsActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        mNewsList.setAdapter(baseQuickAdapter);
    }

    /**
     * Both views are inflated once against the list's parent without attaching (false) and reused
     * whenever they are set as the empty view; tapping either shows loading and requests again.
     */
    private void initEmptyView() {
        notDataView = getActivity().getLayoutInflater()
                .inflate(R.layout.empty_view, (ViewGroup) mNewsList.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onRequestAgain();
            }
        });
        errorView = getActivity().getLayoutInflater()
                .inflate(R.layout.error_view, (ViewGroup) mNewsList.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                onRequestAgain();
            }
        });
    }

    private void onRequestAgain() {
        onLoading();
        requestNews();

    }

    /**
     * On first display both initView and onResume call requestNews; the second call's unsubscribe
     * cancels the first if it is still pending.
     */
    @Override public void onResume() {
        super.onResume();
        onLoading();
        requestNews();
    }

    /**
     * The loading layout is inflated anew on each call and, like any empty view, is visible only
     * while the adapter has no rows.
     */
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
        // Refresh stays disabled until a successful non-empty load or a finished load-more turns
        // it on.
        mSwipeRefreshLayout.setEnabled(false);
    }

    /**
     * Load-more is switched off while refreshing; onNext turns it back on after a non-empty
     * result.
     */
    @Override public void onRefresh() {
        baseQuickAdapter.setEnableLoadMore(false);
        onRequestAgain();
    }

    /**
     * No further page is fetched: refresh is disabled, and after delayMillis the adapter is told
     * the list has ended and refresh is enabled again.
     */
    @Override public void onLoadMoreRequested() {
        mSwipeRefreshLayout.setEnabled(false);
        mNewsList.postDelayed(new Runnable() {
            @Override public void run() {
                baseQuickAdapter.loadMoreEnd();
                mSwipeRefreshLayout.setEnabled(true);
            }
        }, delayMillis);
    }

    Observer<ResponseModel> mObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.e("onError" + e.getMessage());
            // On error the rows of an earlier load are cleared so the list shows the error view, and
            // pull-to-refresh is turned off, so the only way to retry is tapping that view.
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
            // A null reply only shows a toast; the current empty view and the spinner are left as
            // they are.
            if (resultModel == null) {
                ToastUtil.showLong(getString(R.string.dataerror));
                return;
            } else {
                Log.i("responseData", resultModel.getRows().toString());
                boolean success = resultModel.isSuccess();
                // On a server-side failure the message is toasted and the no-data view is set, but
                // setNewData is not called, so rows from an earlier load remain.
                if (!success) {//请求失败 msg 失败原因
                    ToastUtil.showLong(resultModel.getMsg());
                    onDataView();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    return;
                } else {//请求成功 解析数据 刷新列表
                    List<Object> value = resultModel.getRows();
                    // disposeDetail turns the raw rows into models; setNewData replaces the whole
                    // list rather than appending to it.
                    List<YunFuWuListModel> list = YunFuWuListModel.disposeDetail(value);
                    baseQuickAdapter.setNewData(list);
                    // An empty result shows the no-data view and leaves the enabled state of
                    // refresh and load-more unchanged.
                    if (list.size() == 0) {
                        onDataView();
                        if (mSwipeRefreshLayout.isRefreshing()) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                        return;
                    } else {
                        // With rows present, the spinner stops and both refresh and load-more are
                        // enabled.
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

    private void requestNews() {
        unsubscribe();
        // Token read from shared preferences with "" as the default when none has been stored.
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        // Without a stored token no request is sent, so mObserver is never called for this
        // attempt: the no-data view replaces the loading view and the spinner stops here.
        if (!TextUtils.isEmpty(getToken) && !getToken.equals("")){
            HashMap<String, String> map = new HashMap<>();
            map.put("Token", getToken);
            mSubscription = Network.getCloudServicesList()
                    .getCloudServicesList(Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mObserver);
        }else {
            ToastUtil.showLong("请重新登录");
            onDataView();
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }


    }

    /**
     * Cancels only a live subscription, so calling it with none pending or one already finished
     * does nothing.
     */
    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        unsubscribe();
    }

    /**
     * Joins the context's class name and this class's name with a hyphen, e.g. "<context
     * class>-YunFuWuFragment".
     */
    @Override public String getUmengFragmentName() {
        return getContext().getClass().getSimpleName() + "-" + this.getClass().getSimpleName();
    }
}
