/*
 * Shows a points list for a chosen year and month. The type string passed to newInstance sets the
 * mode: the jifenact mode hides the month stepper and total and shows a hint, and any other mode
 * starts one month before the current one. Each resume or month step calls requestNews, which
 * posts the stored token and selected year and hands the reply to mObserver on the main thread.
 * mObserver turns the rows into list items, fills the adapter and the total, and picks the no-data
 * or error empty view. mSubscription holds the one request in flight, and it is cancelled by each
 * new request, each onNext or onError reply, and onDestroy.
 */
package com.milanix.meilixinhai.app.module.jifenxingdong;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.base.BaseFragment;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.JiFenChaXunNianDuListInfo;
import com.milanix.meilixinhai.app.module.jifenchaxun.JiFenChaXunNianDuAdapter;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.DateUtils;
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
 * Shows a list of points records for one selected month. Last/next buttons step the month, and
 * every step re-requests the list. Which layout and limits apply depends on the type given to
 * newInstance.
 */
public class JiFenXingDongFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    @BindView(R.id.news_list)
    RecyclerView mNewsList;

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Empty views set on the adapter: notDataView when a reply has no rows, errorView after a
     * failed request, and tapping either one re-requests.
     */
    private View notDataView;
    private View errorView;
    /**
     * The request in flight, if any. unsubscribe cancels it before a new one starts, so an older
     * reply cannot overwrite a newer selection.
     */
    private Subscription mSubscription;

    /**
     * Delay in milliseconds before load-more is ended, since this screen never fetches a further
     * page.
     */
    private int delayMillis = 1000;
    BaseQuickAdapter baseQuickAdapter;

    @BindView(R.id.txt_selectmonth)
    TextView txt_selectmonth;
    @BindView(R.id.l_lastmonth)
    LinearLayout l_lastmonth;
    @BindView(R.id.l_nextmonth)
    LinearLayout l_nextmonth;
    @BindView(R.id.l_zongfen)
    LinearLayout l_zongfen;
    @BindView(R.id.l_hint)
    LinearLayout l_hint;
    @BindView(R.id.txt_total)
    TextView txt_total;
    /**
     * Read from the arguments in managerArguments, so each instance keeps its own mode.
     */
    private String type = "";
    /**
     * Selected month (1 to 12) and year, read from DateUtils when the fragment is built and then
     * moved by initView and onClick.
     */
    private int currentMonth = DateUtils.getCurrMonth();
    private int currentYear = DateUtils.getCurrYear();
    /**
     * True while the selection is in the previous year. Stepping back stops at month 1 of that
     * year, and stepping forward past month 12 clears it.
     */
    private boolean isAlreadyJianOneYear = false;

    /**
     * Stores action under the "type" key, which managerArguments reads back into type.
     */
    public static JiFenXingDongFragment newInstance(String action) {
        JiFenXingDongFragment fragment = new JiFenXingDongFragment();

        Bundle args = new Bundle();
        args.putString("type", action);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void managerArguments() {
        type = getArguments().getString("type");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_xingdong;
    }

    @Override
    public void initView() {
        initSwipeRefresh();
        initEmptyView();
        initRecyclerView();
        // In jifenact mode the total and both month buttons are gone, so the selection stays at
        // the current month.
        if(TextUtils.equals(type,getString(R.string.jifenact))){
            l_zongfen.setVisibility(View.GONE);
            l_lastmonth.setVisibility(View.GONE);
            l_nextmonth.setVisibility(View.GONE);
        }else{
            // Other modes open on the previous month: month 5 becomes 4 in the same year, and
            // month 1 becomes 12 of last year with isAlreadyJianOneYear set.
            if (currentMonth > 1) {
                currentMonth -= 1;
                currentYear = DateUtils.getCurrYear();
            } else {
                currentMonth = 12;
                isAlreadyJianOneYear = true;
                currentYear = DateUtils.getLastYear();
            }
            l_lastmonth.setVisibility(View.VISIBLE);
            l_nextmonth.setVisibility(View.VISIBLE);
        }
        txt_selectmonth.setText(currentYear + "年" + currentMonth + "月");
        // Listeners are set in both modes, but the buttons can only be tapped when they are
        // visible.
        l_lastmonth.setOnClickListener(this);
        l_nextmonth.setOnClickListener(this);
        if(TextUtils.equals(type,getString(R.string.jifenact))){
            l_hint.setVisibility(View.VISIBLE);
        }
    }

    private void initRecyclerView() {
        mNewsList.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        // The adapter starts with no data, and rows arrive through setNewData in mObserver.
        baseQuickAdapter = new JiFenChaXunNianDuAdapter(R.layout.chaxun_item_niandu, null);
        baseQuickAdapter.openLoadAnimation();
        baseQuickAdapter.setOnLoadMoreListener(this);

        mNewsList.setAdapter(baseQuickAdapter);
    }

    private void initEmptyView() {
        // Inflated against the list's parent for its layout params but not attached. The adapter
        // shows it only once it is set as the empty view.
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
     * Shows the loading view, then sets notDataView as the empty view before requesting, and the
     * reply then keeps or replaces that view.
     */
    private void onRequestAgain() {
        onLoading();
        onDataView();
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
        // Pull-to-refresh starts disabled. mObserver enables it only after a reply with rows, and
        // errors disable it again.
        mSwipeRefreshLayout.setEnabled(false);
    }


    /**
     * Load-more is switched off during the refresh, and mObserver switches it back on when the
     * reply has rows.
     */
    @Override
    public void onRefresh() {
        //是否启用加载更多 否
        baseQuickAdapter.setEnableLoadMore(false);
        onRequestAgain();
    }

    /**
     * No further page is fetched. After delayMillis the adapter is told there is no more data and
     * pull-to-refresh is re-enabled, and refresh stays off meanwhile so the two gestures do not
     * overlap.
     */
    @Override
    public void onLoadMoreRequested() {
        //是否启用刷新 否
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
     * Handles each requestNews reply on the main thread. onCompleted does nothing, because onNext
     * and onError already leave the views in their final state.
     */
    Observer<ResponseModel> mObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.e("onError" + e.getMessage());
            // The rows shown before go, so no other year's rows show under the chosen month.
            baseQuickAdapter.setNewData(null);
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
            // Releases the finished subscription before any views are touched.
            unsubscribe();
            // A null reply only shows an error toast and stops the spinner, so the list and empty
            // view stay as they were.
            if (resultModel == null) {
                ToastUtil.showLong(getString(R.string.dataerror));
                mSwipeRefreshLayout.setRefreshing(false);
                return;
            }
            // A failed reply shows the server's message and clears the list down to the no-data
            // view.
            if (resultModel.isSuccess() == false) {
                ToastUtil.showLong(resultModel.getMsg());
                baseQuickAdapter.setNewData(null);
                onDataView();
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                return;
            }
            Log.i("responseData", resultModel.getRows().toString());
            List<Object> value = resultModel.getRows();
            // disposeDetail maps the raw rows into list items, and the total shown is taken from
            // the first item.
            List<JiFenChaXunNianDuListInfo> list = JiFenChaXunNianDuListInfo.disposeDetail(value);
            baseQuickAdapter.setNewData(list);
            if (list.size() > 0) {
                txt_total.setText(list.get(0).getTotalValue());
            }
            // With rows, refresh and load-more are switched on. With none, only the spinner is
            // stopped and notDataView shows.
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




    };
    /**
     * Cancels any earlier request first, and without a stored token it shows a re-login toast and
     * sends nothing. The body carries only the token and currentYear, so month steps within one
     * year fetch that same year's list.
     */
    private void requestNews() {

        unsubscribe();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        if (TextUtils.isEmpty(getToken) || TextUtils.equals(getToken, "")) {
            ToastUtil.showLong("请重新登录");
            return;
        }

        HashMap<String, String> paramsMap = new HashMap<String, String>();

        paramsMap.put("Token", getToken);
        paramsMap.put("YearValue", String.valueOf(currentYear));

        // The network call runs on the io scheduler and mObserver runs on the main thread, where
        // it may touch views.
        mSubscription = Network.getJiFenChaXunNianDuList().getJiFenChaXunNianDuList(Network.generateRequestBody(paramsMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mObserver);
    }

    /**
     * Does nothing when no request was made or the last one has already ended.
     */
    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending request so mObserver cannot update the views of a destroyed fragment.
        unsubscribe();
    }
    @Override
    public String getUmengFragmentName() {
        // Joins the host's class name and this class name, for example
        // HostActivity-JiFenXingDongFragment.
        return getContext().getClass().getSimpleName() + "-" + getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets the empty view and reloads, and this also makes the first request
        // after initView.
        onDataView();
        requestNews();
    }

    @Override
    public void onClick(View view) {
        // Both branches end by updating the label and re-requesting, while each early return
        // leaves the selection and the list as they were.
        switch (view.getId()) {
            case R.id.l_lastmonth:
                // Stops once the selected year is more than one year away from the current one.
                if (Math.abs(currentYear - DateUtils.getCurrYear()) > 1)
                    return;
                // Within a year the month goes down by one. At month 1 it wraps once to month 12
                // of the previous year, and a second wrap is refused, so the earliest reachable
                // month is month 1 of last year.
                if (currentMonth > 1) {
                    currentMonth -= 1;
                    if (!isAlreadyJianOneYear)
                        currentYear = DateUtils.getCurrYear();
                } else if (currentMonth == 1) {
                    if (isAlreadyJianOneYear)
                        return;
                    currentMonth = 12;
                    isAlreadyJianOneYear = true;
                    currentYear = DateUtils.getAddYear(-1);
                }
                txt_selectmonth.setText(currentYear + "年" + currentMonth + "月");
                onDataView();
                requestNews();
                break;
            case R.id.l_nextmonth:
                // In jifenchaxun mode, the current month of the current year is the last one
                // reachable.
                if ((TextUtils.equals(type,getString(R.string.jifenchaxun))) && currentMonth == DateUtils.getCurrMonth()) {
                    if (currentYear == DateUtils.getCurrYear())
                        return;
                }
                if (Math.abs(currentYear - DateUtils.getCurrYear()) > 1)
                    return;
                // From month 12 the step goes to month 1 of the next year. It is refused when the
                // current month is itself 1, because then the view started at month 12 of last
                // year.
                if (currentMonth == 12) {
                	/**获取下一年对应的月份，用于判断，如果为1，也不能再进行+1非法操作
                	 * */
                	if((currentYear+1)==DateUtils.getCurrYear()&&1==DateUtils.getCurrMonth()){
                		return;
                	}
                	
                    currentMonth = 1;
                    // A selection in last year moves into the current year and clears the flag.
                    if (isAlreadyJianOneYear) {
                        currentYear = currentYear + 1;
                        isAlreadyJianOneYear = false;
                    } else {
                        currentYear = DateUtils.getCurrYear();
                    }
                } else {
                    // Within the current year the step stops one month short of the current month:
                    // if the current month is 5, the selection cannot go from 4 to 5.
                    if (currentYear == DateUtils.getCurrYear()) {
                        if (currentMonth + 1 == DateUtils.getCurrMonth()) {
                            return;
                        }
                    }
                    currentMonth += 1;
                    // While in last year the year stays as it is, and otherwise it is reset to the
                    // current year.
                    if (isAlreadyJianOneYear) {
                        if (currentMonth > 12) {
                            currentYear += 1;
                        }
                    } else {
                        currentYear = DateUtils.getCurrYear();
                    }
                }
                txt_selectmonth.setText(currentYear + "年" + currentMonth + "月");
                onDataView();
                requestNews();
                break;
        }
    }
}
