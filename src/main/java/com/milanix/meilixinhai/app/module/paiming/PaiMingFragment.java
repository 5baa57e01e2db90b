/*
 * Shows a paged ranking list, with the signed-in user's own name, score and rank above it; each
 * comes from its own request. Every resume clears the list, asks for page 1 and also asks for the
 * user's own entry. A list request carries the stored token, mPage and a page size of 20. Its
 * observer appends the rows and sets the adapter's error or no-data view. Further pages come from
 * the adapter's load-more callback. Pull-to-refresh is turned on by a non-empty page or a
 * load-more callback, and off by a failed request. Each request keeps its own subscription, which
 * is cancelled before the request is sent again and on destroy.
 */
package com.milanix.meilixinhai.app.module.paiming;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.base.BaseFragment;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.PaiMingListInfo;
import com.milanix.meilixinhai.app.module.paiming.model.PaiMingInfo;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.SPUtils;
import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.milanix.meilixinhai.app.utils.ZeroUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaiMingFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set as the adapter's empty view by onErrorView when the list request fails.
     */
    private View errorView;
    /**
     * Set as the adapter's empty view by onDataView when the server reports failure or sends an
     * empty page.
     */
    private View notDataView;
    /**
     * Subscription of the list request; requestNews cancels it before sending another, so at most
     * one page request is pending.
     */
    private Subscription mSubscription;
    /**
     * Subscription of the own-rank request, cancelled the same way through unsubscribe2.
     */
    private Subscription mSubscription2;
    /**
     * Holds only the most recent page: clearData hands this list to the adapter, and onNext later
     * points it at each newly parsed page.
     */
    private List<PaiMingListInfo> mList;
    @BindView(R.id.news_list)
    RecyclerView mNewsList;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    BaseQuickAdapter baseQuickAdapter;
    /**
     * Wait, in milliseconds, before a load-more request is acted on.
     */
    private int delayMillis = 1000;
    /**
     * Page number sent with the next list request. It starts at 1 and is raised before each retry
     * or further page, and lowered again when that request fails, so a retry asks for the same page.
     */
    int mPage = 1;
    /**
     * Row count in the adapter, taken when a load-more request is checked.
     */
    int mCurrentCounter;
    @BindView(R.id.txt_familyname)
    TextView txt_familyname;
    @BindView(R.id.txt_score)
    TextView txt_score;
    @BindView(R.id.txt_familypaiming)
    TextView txt_familypaiming;
    @BindView(R.id.txt_score1)
    TextView txt_score1;
    @BindView(R.id.txt_familypaiming1)
    TextView txt_familypaiming1;
    /**
     * Page size. It is sent as Limit and tells a full page, after which more may follow, from a
     * short last page.
     */
    private final int TOTAL_COUNTER = 20;

    public PaiMingFragment() {
    }

    /**
     * Builds the fragment with an empty argument bundle; managerArguments reads nothing from it.
     */
    public static PaiMingFragment newInstance() {
        PaiMingFragment fragment = new PaiMingFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments() {

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_paiming_default_style;
    }


    /**
     * Order matters: the empty views must exist before the adapter shows them, and onLoading needs
     * the adapter built in initRecyclerView. No request is sent here; the first one comes from
     * onResume.
     */
    @Override
    public void initView() {
        initSwipeRefresh();
        initEmptyView();
        initRecyclerView();
        onLoading();
    }

    private void initRecyclerView() {
        mNewsList.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        mList = new ArrayList<PaiMingListInfo>();
        baseQuickAdapter = new PaiMingAdapter(R.layout.paiming_item_default, null);
        baseQuickAdapter.openLoadAnimation();
        baseQuickAdapter.setOnLoadMoreListener(this);
        mNewsList.setAdapter(baseQuickAdapter);
        mCurrentCounter = baseQuickAdapter.getData().size();
    }

    /**
     * Sets mPage to 0 so that the increment in onRequestAgain asks for page 1. It empties the
     * shown rows by giving the adapter the cleared list, then registers the load-more listener
     * again.
     */
    private void clearData() {
        mPage = 0;
        mList.clear();
        baseQuickAdapter.setNewData(mList);
        baseQuickAdapter.setOnLoadMoreListener(this);

    }

    /**
     * Tapping either the empty view or the error view asks again for a page that failed, else for
     * the next page.
     */
    private void initEmptyView(){
        notDataView = getActivity().getLayoutInflater()
                .inflate(R.layout.empty_view, (ViewGroup) mNewsList.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRequestAgain();
            }
        });
        errorView = getActivity().getLayoutInflater()
                .inflate(R.layout.error_view, (ViewGroup) mNewsList.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRequestAgain();
            }
        });
    }

    /**
     * Example: page 3 fails and onError lowers mPage to 2; a tap on the error view raises it back
     * to 3 before requestNews sends it.
     */
    private void onRequestAgain() {
        mPage++;
        requestNews();
    }
    /**
     * A loading layout serves as the empty view until a response sets the error or no-data view.
     */
    private void onLoading(){
        baseQuickAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mNewsList.getParent());
    }
    private void onErrorView(){
        baseQuickAdapter.setEmptyView(errorView);
    }
    private void onDataView(){
        baseQuickAdapter.setEmptyView(notDataView);
    }
    /**
     * Pull-to-refresh starts off. A non-empty page or a load-more callback turns it on, and
     * onError turns it off again.
     */
    private void initSwipeRefresh(){
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47,223,189));
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onRefresh() {
        clearData();
        onRequestAgain();
    }

    /**
     * After delayMillis, the next page is asked for only when the row count is a whole number of
     * pages. Example: 40 rows gives 40 % 20 == 0, so mPage goes from 2 to 3 and page 3 is
     * requested. With 35 rows the last page was short, so nothing is sent. A count of 0 also
     * passes the check.
     */
    @Override
    public void onLoadMoreRequested() {
        mNewsList.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrentCounter = baseQuickAdapter.getData().size();
                if (mCurrentCounter%TOTAL_COUNTER==0) {
                    baseQuickAdapter.loadMoreComplete();
                    onRequestAgain();
                }
                // Runs whether or not a page was requested.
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
            // The failed page is asked for again next time, not skipped.
            mPage--;
            // errorView becomes the adapter's empty view; a tap on it calls onRequestAgain.
            onErrorView();
            unsubscribe();
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // Pull-to-refresh stays off until a later non-empty page turns it on again.
            if (mSwipeRefreshLayout.isEnabled()) {
                mSwipeRefreshLayout.setEnabled(false);
            }
        }

        @Override
        public void onNext(ResponseModel resultModel) {
            unsubscribe();
            // A null body lowers mPage and stops the spinner, but leaves the current empty view in
            // place.
            if (resultModel == null) {
                ToastUtil.showLong(getString(R.string.dataerror));
                mPage--;
                mSwipeRefreshLayout.setRefreshing(false);
            } else if (!resultModel.isSuccess()) {
                ToastUtil.showLong(resultModel.getMsg());
                mPage--;
                onDataView();
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            } else  {
                Log.i("responseData", resultModel.getRows().toString());
                List <Object> value = resultModel.getRows();
                // mList now refers to this page alone; the adapter's own data keeps all rows added
                // so far.
                mList = PaiMingListInfo.disposeDetail(value);
                baseQuickAdapter.addData(mList);
                // An empty page sets the no-data view and leaves the load-more state and
                // pull-to-refresh as they were.
                if (mList.size() == 0) {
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
                    // A short page is treated as the last one. Example: 12 rows < 20, so
                    // loadMoreEnd marks loading more as ended.
                    if (mList.size() < TOTAL_COUNTER) {
                        baseQuickAdapter.loadMoreEnd();
                    }
                }
            }
        }
    };
    /**
     * Handles the own-rank response. Unlike mObserver, it leaves mPage and the list alone, and on
     * failure it only logs or shows a toast, keeping the header as it was.
     */
    Observer<ResponseModel> mObserver2 = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Logger.e("onError" + e.getMessage());
            unsubscribe2();
        }

        @Override
        public void onNext(ResponseModel resultModel) {
            unsubscribe2();
            if (resultModel == null) {
                ToastUtil.showLong(getString(R.string.dataerror));
            } else if (!resultModel.isSuccess()) {
                ToastUtil.showLong(resultModel.getMsg());
            } else  {
                Log.i("responseData", resultModel.getRows().toString());
                List <Object> value = resultModel.getRows();
                List<PaiMingInfo> list = PaiMingInfo.disposeDetail(value);
                // Only the first entry is used. With none, the name shows a no-data text and
                // txt_score1 and txt_familypaiming1 are hidden; txt_score and txt_familypaiming
                // keep what they held.
                if (list.size() != 0) {
                    txt_familyname.setText(list.get(0).getDisplayName());
                    // Both the score and the rank lose a trailing ".0" or ".00". For example, "3.0"
                    // becomes "3".
                    txt_score.setText(ZeroUtil.getString(list.get(0).getIntegralValue()));
                    txt_familypaiming.setText(ZeroUtil.getString(list.get(0).getRanking()));
                }else{
                    txt_familyname.setText(getText(R.string.zanwudata));
                    txt_score1.setVisibility(View.GONE);
                    txt_familypaiming1.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * Sends the page held in mPage. Any earlier list request is cancelled first, so its response
     * no longer reaches mObserver and cannot append rows.
     */
    private void requestNews(){
        unsubscribe();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        // The token is the value saved under "token", or an empty string when none is stored.
        // Without one, a toast is shown instead of sending a request.
        if (!TextUtils.isEmpty(getToken)&&!TextUtils.equals(getToken,"")) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Token", getToken);
        map.put("Page", String.valueOf(mPage));
        map.put("Limit", String.valueOf(TOTAL_COUNTER));
        // Built only for the log line below; the request body is made from the map by
        // generateRequestBody.
        String value = BaseCustomActivity.changeArrayDateToJson(map);
        // keep the token out of the log
        Log.i("http", "Post data : " + (value == null ? null : value.replace(getToken, "***")));

        // The call runs on an io thread and mObserver runs on the main thread, where it may update
        // views.
        mSubscription = Network.getPaiMingList().getPaiMingList(Network.generateRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mObserver);
        }else{
            ToastUtil.showLong("请重新登录");
        }
    }
    /**
     * Does nothing when no list request was made or the last one has already ended.
     */
    private void unsubscribe(){
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Cancels both requests so neither observer runs once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribe();
        unsubscribe2();
    }

    @Override
    public String getUmengFragmentName() {
        // Example: when hosted by JiFenPaiMingActivity this gives
        // "JiFenPaiMingActivity-PaiMingFragment".
        return getContext().getClass().getSimpleName() + "-" + getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts the list again at page 1, as a pull does, so no page is appended twice.
        onRefresh();
        requestPaiMing();
    }
    /**
     * Uses the same token check as requestNews but sends only the token; the reply fills the
     * header through mObserver2.
     */
    private void requestPaiMing(){
        unsubscribe2();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        if (!TextUtils.isEmpty(getToken)&&!TextUtils.equals(getToken,"")) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Token", getToken);

        String value = BaseCustomActivity.changeArrayDateToJson(map);
        // keep the token out of the log
        Log.i("http", "Post data : " + (value == null ? null : value.replace(getToken, "***")));

        mSubscription2 = Network.getMyPaiMingAPI().getMyPaiMingAPI(Network.generateRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mObserver2);
        }else{
            ToastUtil.showLong("请重新登录");
        }
    }
    /**
     * Does nothing when no own-rank request was made or the last one has already ended.
     */
    private void unsubscribe2(){
        if (mSubscription2 != null && !mSubscription2.isUnsubscribed()) {
            mSubscription2.unsubscribe();
        }
    }
}
