/*
 * Lists the logged-in user's award applications with pull-to-refresh. onResume, a pull, or a tap
 * on the empty or error view each run requestNews, which cancels any earlier request and posts the
 * stored token. mObserver then fills the adapter and picks the error, no-data or data state. The
 * adapter's empty view serves as the status screen, with loading, error and no-data layouts
 * swapped in through setEmptyView. Pull-to-refresh stays disabled until a request returns rows.
 */
package com.milanix.meilixinhai.app.module.shenbao;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.base.BaseFragment;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.Award01ApplyInfo;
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
 * 奖项申报列表：当前用户的申报记录，返回本页时重新加载；点一行打开申报详情。
 */
public class ShenBaoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.news_list)  RecyclerView mNewsList;
    @BindView(R.id.swiperefresh) SwipeRefreshLayout mSwipeRefreshLayout;

    BaseQuickAdapter baseQuickAdapter;
    /**
     * The one request in flight; requestNews, mObserver and onDestroy all cancel it through
     * unsubscribe.
     */
    private Subscription mSubscription;
    /**
     * This view and errorView are inflated once in initEmptyView and reused, and tapping either
     * one retries the request.
     */
    private View notDataView;
    private View errorView;
    /**
     * Pause in milliseconds before load-more reports the end of the list.
     */
    private int delayMillis=1000;

    public static ShenBaoFragment newInstance(String title) {
        ShenBaoFragment fragment = new ShenBaoFragment();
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
        // The adapter starts with no data; rows arrive only through setNewData after a successful
        // request.
        baseQuickAdapter = new ShenBaoAdapter(R.layout.shenbao_item_default,null);
        baseQuickAdapter.openLoadAnimation();
        baseQuickAdapter.setOnLoadMoreListener(this);
        // The click position indexes the adapter's current data, and the row's guid, award type
        // and note go to the detail screen as extras.
        mNewsList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Award01ApplyInfo> list= adapter.getData();
                Intent intent = new Intent(getContext(), ShenBaoDetailActivity.class);
                intent.putExtra("ApplyGuid",list.get(position).getRowGuid());
                intent.putExtra("type",list.get(position).getAwardType01());
                intent.putExtra("note",list.get(position).getNote());
                startActivity(intent);
            }
        });
        mNewsList.setAdapter(baseQuickAdapter);
    }

    private void initEmptyView() {
        // Inflated against the list's parent without attaching, so the layout params suit that
        // parent while the adapter decides when to show the view.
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
     * Shows the loading layout first, then sends the request; the observer later swaps in the
     * data, no-data or error state.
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
        // 有数据后才允许下拉刷新（见 onNext）
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off during a pull so that both cannot run at once; onNext turns it
        // back on when rows arrive.
        baseQuickAdapter.setEnableLoadMore(false);
        onRequestAgain();
    }
    @Override
    public void onLoadMoreRequested() {
        // 申报列表一次取全，加载更多只在延时后报告结束
        mSwipeRefreshLayout.setEnabled(false);

        // Posted on the list view so the end-of-list call runs on the main thread after
        // delayMillis; pull-to-refresh is re-enabled only then.
        mNewsList.postDelayed(new Runnable() {
            @Override
            public void run() {
                baseQuickAdapter.loadMoreEnd();
                mSwipeRefreshLayout.setEnabled(true);
            }
        }, delayMillis);
    }

    private void requestNews() {
        // Cancelling first means that when calls overlap, for example onResume right after a pull,
        // only the newest request reaches mObserver.
        unsubscribe();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");

        // With no stored token, only a toast appears, no request is sent, and the status view
        // stays as it was.
        if(TextUtils.isEmpty(getToken)) {
            ToastUtil.showLong("请重新登录");
        }else{
            HashMap<String, String> params = new HashMap<>();
            params.put("Token",getToken);

            // The list is fetched on the IO scheduler and delivered on the main thread, where the
            // observer changes views.
            mSubscription = Network.getAwardList()
                    .getAwardList(Network.generateRequestBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mObserver);
        }
    }

    Observer<ResponseModel> mObserver= new Observer<ResponseModel>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Logger.e("onError"+e.getMessage());
            // A failed request shows the error view, which retries when tapped, and it stops and
            // disables pull-to-refresh until a later success.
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
            unsubscribe();
            if(resultModel == null){
                ToastUtil.showLong(getString(R.string.dataerror));
                onErrorView();
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                return;
            }
            // A reply marked unsuccessful shows the server message as a toast and shows the
            // no-data view rather than the error view.
            if(!resultModel.isSuccess()){
                ToastUtil.showLong(resultModel.getMsg());
                onDataView();
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                return;
            }
            List<Award01ApplyInfo> list= Award01ApplyInfo.disposeDetail(resultModel.getRows());
            baseQuickAdapter.setNewData(list);
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // Example: zero rows shows the no-data view and leaves pull-to-refresh as it was; one
            // or more rows enable both pull-to-refresh and load-more.
            if (list.size() == 0){
                onDataView();
            }else {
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
        // Example: inside ShenBaoActivity this returns "ShenBaoActivity-ShenBaoFragment".
        return getContext().getClass().getSimpleName() + "-" + getClass().getSimpleName();
    }
    @Override
    public void onResume() {
        super.onResume();
        // 每次回到本页（如从新增或详情返回）都重新加载
        requestNews();
    }
}
