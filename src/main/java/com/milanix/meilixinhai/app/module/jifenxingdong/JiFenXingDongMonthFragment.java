/*
 * Shows one month of points records fetched from the server, in a pull-to-refresh list. The type
 * argument picks the mode: when it equals the jifenact string, the month arrows are hidden and a
 * hint is shown; otherwise the view starts on the month before the system month and the arrows
 * step through months. A month change, resume, refresh or retry tap calls requestNews, which posts
 * the token, year and month on an IO thread and hands the result to mObserver on the main thread.
 * mObserver fills the adapter or swaps in the empty or error view, and turns pull-to-refresh and
 * load-more on or off. managerArguments must set type before initView reads it.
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
import com.milanix.meilixinhai.app.model.entities.meilixinhai.JiFenChaXunListInfo;
import com.milanix.meilixinhai.app.module.jifenchaxun.JiFenChaXunAdapter;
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

public class JiFenXingDongMonthFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    /**
     * Wait, in milliseconds, before onLoadMoreRequested reports that no more rows exist; a whole
     * month arrives in one response, so there is never a next page.
     */
    private int delayMillis = 1000;
    /**
     * Read from the arguments in managerArguments, so each instance keeps its own mode.
     */
    private String type = "";

    /**
     * Both views are built once in initEmptyView and swapped in as the adapter's empty view;
     * tapping either one reruns the request.
     */
    private View notDataView;
    private View errorView;

    /**
     * Both start at the system date; initView moves them back one month unless the type is
     * jifenact.
     */
    private int currentMonth = DateUtils.getCurrMonth();//默认月（系统月）
    private int currentYear = DateUtils.getCurrYear();//默认年（系统年）
    /**
     * Set when the selection wrapped from January back to December of the previous year; it blocks
     * a second backward wrap in onClick and makes a forward wrap from December add one to the
     * year.
     */
    private boolean isAlreadyJianOneYear = false;//是否日期已经减一年

    @BindView(R.id.news_list)
    RecyclerView mNewsList;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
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
    /**
     * Created in initRecyclerView with no data; each successful or failed response replaces its
     * whole list via setNewData.
     */
    BaseQuickAdapter baseQuickAdapter;
    private Subscription mSubscription;

    //Fragment初始化代码
    public static JiFenXingDongMonthFragment newInstance(String value) {
        // The value goes under the key "type", which managerArguments reads back.
        JiFenXingDongMonthFragment fragment = new JiFenXingDongMonthFragment();
        Bundle args = new Bundle();
        args.putString("type", value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments() {
        type = getArguments().getString("type");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_xingdong_default_style;
    }

    @Override
    public void initView() {
        initSwipeRefresh();
        initEmptyView();
        initRecyclerView();

        //积分增减和积分行动需要区别对应
        if (TextUtils.equals(type, getString(R.string.jifenact))) {
            l_lastmonth.setVisibility(View.GONE);
            l_nextmonth.setVisibility(View.GONE);
        } else {
            //默认查询上个月
            if (currentMonth > 1) {
                currentMonth--;
                currentYear = DateUtils.getCurrYear();
            } else {
                currentMonth = 12;
                isAlreadyJianOneYear = true;
                currentYear = DateUtils.getLastYear();
            }
            l_lastmonth.setVisibility(View.VISIBLE);
            l_nextmonth.setVisibility(View.VISIBLE);
        }
        // The label reads the year, then 年, then the month, then 月, with no zero padding.
        txt_selectmonth.setText(currentYear + "年" + currentMonth + "月");
        //右箭头和左箭头的点击事件
        l_lastmonth.setOnClickListener(this);
        l_nextmonth.setOnClickListener(this);

        if (TextUtils.equals(type, getString(R.string.jifenact))) {
            l_hint.setVisibility(View.VISIBLE);
        }
        // The total row stays hidden in both modes.
        l_zongfen.setVisibility(View.GONE);

    }

    private void initRecyclerView() {
        mNewsList.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        // The adapter starts with no rows; registering the load-more listener here routes the
        // end-of-list callback to onLoadMoreRequested.
        baseQuickAdapter = new JiFenChaXunAdapter(R.layout.xingdong_item_default, null);
        baseQuickAdapter.openLoadAnimation();
        baseQuickAdapter.setOnLoadMoreListener(this);
        mNewsList.setAdapter(baseQuickAdapter);
    }

    /*
     * 初始化空布局
     * */
    private void initEmptyView() {
        // Inflated against the RecyclerView's parent only for layout parameters and not attached;
        // the adapter decides when each view is shown.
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
     * Used by pull-to-refresh and by taps on the empty and error views; the loading view is
     * replaced at once by the no-data view, so the no-data view is what remains while the request
     * runs.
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
        // Pull-to-refresh starts off; it is turned on only by a non-empty successful response in
        // onNext or by the delayed task in onLoadMoreRequested.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onRefresh() {
        baseQuickAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        onRequestAgain();

    }

    @Override
    public void onLoadMoreRequested() {
        // Swipe is off while the end of the list is signalled; after delayMillis, loadMoreEnd
        // marks the list as complete and swipe comes back on, whatever its state was before.
        mSwipeRefreshLayout.setEnabled(false);
        mNewsList.postDelayed(new Runnable() {
            @Override
            public void run() {
                baseQuickAdapter.loadMoreEnd();
                mSwipeRefreshLayout.setEnabled(true);
            }
        }, delayMillis);


    }

    /*
     * 按月加载积分列表
     * */
    private void requestNews() {

        // Drops any request still in flight, so a slow answer for a month already left cannot
        // overwrite the list for the month now shown.
        unsubscribe();

        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        // Without a stored token no request is sent; the list keeps whatever empty view was set
        // before, and the user is asked to log in again.
        if (!TextUtils.isEmpty(getToken) && !TextUtils.equals(getToken, "")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("Token", getToken);
            map.put("YearValue", String.valueOf(currentYear));
            map.put("MonthValue", String.valueOf(currentMonth));

            // The network call runs on an IO thread and mObserver on the main thread, since it
            // touches views.
            mSubscription = Network.getJiFenChaXunList()
                    .getJiFenChaXunList(Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mObserver);
        } else {
            ToastUtil.showLong("请重新登录");
        }

    }

    /**
     * Handles the single response of requestNews. Every branch stops the refresh spinner; only a
     * non-empty list turns pull-to-refresh and load-more back on.
     */
    Observer<ResponseModel> mObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.e("onError" + e.getMessage());
            // After an error, pull-to-refresh is switched off. Retrying is then only possible by
            // tapping the error view.
            // The rows shown before go, so no other month's rows show under the chosen month.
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
            // Releases the subscription as soon as the answer arrives, so the next requestNews
            // finds nothing pending.
            unsubscribe();

            // A null response stops the refresh spinner and leaves the list as it is.
            if (resultModel == null) {
                ToastUtil.showLong(getString(R.string.dataerror));
                mSwipeRefreshLayout.setRefreshing(false);
                return;

            } else if (!resultModel.isSuccess()) {
                // A failed response shows the server's message and clears the rows, leaving the
                // no-data view.
                ToastUtil.showLong(resultModel.getMsg());
                baseQuickAdapter.setNewData(null);

                onDataView();
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

            } else {
                Log.i("responseData", resultModel.getRows().toString());
                List<Object> responseData = resultModel.getRows();
                // disposeDetail turns the raw rows into list items; an empty result shows the
                // no-data view instead of rows.
                List<JiFenChaXunListInfo> listDetail = JiFenChaXunListInfo.disposeDetail(responseData);
                baseQuickAdapter.setNewData(listDetail);

                if (listDetail.size() == 0) {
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
                    // Load-more may have been switched off by onRefresh; it is restored here once
                    // rows exist.
                    if (!baseQuickAdapter.isLoadMoreEnable()) {
                        baseQuickAdapter.setEnableLoadMore(true);
                    }

                }
            }
        }
    };

    /**
     * Does nothing when no request was made yet or it has already ended, so it can run before each
     * request and on destroy.
     */
    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending request so mObserver does not touch the views of a destroyed fragment.
        unsubscribe();
    }

    @Override
    public String getUmengFragmentName() {
        // Example: hosted in an activity named XActivity, the name is
        // XActivity-JiFenXingDongMonthFragment.
        return getContext().getClass().getSimpleName() + "-" + this.getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment shows, it reloads the selected month, so returning to it always
        // fetches fresh data.
        onDataView();//当Fragment展示的时候设置空数据
        requestNews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.l_lastmonth://最早只能查到上一年的1月
                // No move happens once the selected year is more than one year away from the
                // system year.
                if (Math.abs(currentYear - DateUtils.getCurrYear()) > 1) {
                    return;
                }
                // Example: month 2 of the system year becomes month 1; while the flag is false,
                // the year is reset to the system year.
                if (currentMonth > 1) {//月份默认是系统月份-1，在这里能点击就直接月份-1，后面一个月的查询不能大于系统月份
                    currentMonth--;
                    if (!isAlreadyJianOneYear) {
                        currentYear = DateUtils.getCurrYear();
                    }
                } else if (currentMonth == 1) {
                    if (isAlreadyJianOneYear)
                        return;
                    currentMonth = 12;
                    isAlreadyJianOneYear = true;
                    currentYear = DateUtils.getAddYear(-1);
                }
                // Each accepted move relabels, shows the no-data view and requests the new month.
                txt_selectmonth.setText(currentYear + "年" + currentMonth + "月");
                onDataView();
                requestNews();
                break;
            case R.id.l_nextmonth:
                // In jifenchaxun mode the click is also ignored while the system month itself is
                // selected.
                if (TextUtils.equals(type, getString(R.string.jifenchaxun))) {
                    if (currentMonth == DateUtils.getCurrMonth() && currentYear == DateUtils.getCurrYear())//如果是系统本月的情况不能继续加
                        return;
                }
                if (Math.abs(currentYear - DateUtils.getCurrYear()) > 1) {//只能查到上一年
                    return;
                }
                // From December: if January of the next year is the system month, stop; otherwise
                // wrap to January and undo the earlier year wrap.
                if (currentMonth == 12) {
                    if ((currentYear + 1) == DateUtils.getCurrYear() && 1 == DateUtils.getCurrMonth())
                        return;
                    currentMonth = 1;
                    if (isAlreadyJianOneYear) {
                        currentYear++;
                        isAlreadyJianOneYear = false;
                    } else {
                        currentYear = DateUtils.getCurrYear();
                    }
                } else {
                    // Example: with system month 3 and month 2 selected in the system year, the
                    // next month would be 3, so the click is ignored; the latest month reachable
                    // forward is one before the system month.
                    if (currentYear == DateUtils.getCurrYear() && (currentMonth + 1) == DateUtils.getCurrMonth())//下一个月是系统本月的情况不能继续加
                        return;
                    currentMonth++;
                    if (isAlreadyJianOneYear) {
                        if (currentMonth > 12) {
                            currentYear++;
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
