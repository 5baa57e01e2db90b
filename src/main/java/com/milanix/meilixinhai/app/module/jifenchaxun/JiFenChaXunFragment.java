/*
 * Shows the logged-in user's per-year list of rows from the server, one row per month, with the
 * year's total shown above the list. onResume and the previous-year and next-year buttons call
 * requestNews. requestNews reads the saved token and posts it with the chosen year, on the io
 * scheduler. The shared mObserver handles the reply on the main thread: it fills the adapter and
 * picks the empty, error or total view. mSubscription holds the one request in flight and is
 * cancelled before each new request and on destroy. Tapping a row opens JiFenChaXunMonthActivity
 * for that row's year and month.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.base.BaseFragment;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.JiFenChaXunNianDuListInfo;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.DateUtils;
import com.milanix.meilixinhai.app.utils.SPUtils;
import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.milanix.meilixinhai.app.utils.ZeroUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JiFenChaXunFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,View.OnClickListener {

    /**
     * Read from the arguments in managerArguments. initView reads it to decide whether to show the
     * hint.
     */
    private String type="";

    @BindView(R.id.news_list)
    RecyclerView mNewsList;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.txt_selectyear)
    TextView txt_selectyear;
   @BindView(R.id.l_lastyear)
    LinearLayout l_lastyear;
    @BindView(R.id.l_nextyear)
    LinearLayout l_nextyear;
    @BindView(R.id.l_hint)
    LinearLayout l_hint;
    @BindView(R.id.l_zongfen)
    LinearLayout l_zongfen;
    @BindView(R.id.txt_total)
    TextView txt_total;

    BaseQuickAdapter baseQuickAdapter;
    private View notDataView;
    private View errorView;
    private Subscription mSubscription;
    /**
     * Wait before onLoadMoreRequested ends load-more, in milliseconds.
     */
    private int delayMillis = 1000;
    /**
     * Sent to the server as YearValue and shown in txt_selectyear. It is set again to the current
     * year in initView.
     */
    private int currentYear=DateUtils.getCurrYear();
    /**
     * Year offset that the year buttons change, by one per tap. For example, two taps on the
     * previous-year button take it from 0 to -2, and DateUtils.getAddYear(-2) becomes currentYear.
     */
    private int addOrDescYear=0;//默认 为当前年份

    /**
     * type goes into the argument Bundle.
     */
    public static JiFenChaXunFragment newInstance(String type) {
        JiFenChaXunFragment fragment = new JiFenChaXunFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void managerArguments() {
        type = getArguments().getString("type");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_chaxun;
    }

    @Override
    public void initView() {
        // Pull-to-refresh is set up disabled here; it is enabled only after a reply with at least
        // one row.
        initSwipeRefresh();
        initEmptyView();
        initRecyclerView();
        currentYear=DateUtils.getCurrYear();
        txt_selectyear.setText(currentYear+"年");
        l_lastyear.setOnClickListener(this);
        l_nextyear.setOnClickListener(this);
        // The hint is shown only when type matches the jifenact string resource; for any other
        // type it keeps its layout visibility.
        if(TextUtils.equals(type,getString(R.string.jifenact))){
            l_hint.setVisibility(View.VISIBLE);
        }


    }

    private void initRecyclerView() {
        mNewsList.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        // Starts with no data; every reply replaces the rows through setNewData.
        baseQuickAdapter = new JiFenChaXunNianDuAdapter(R.layout.chaxun_item_niandu, null);
        baseQuickAdapter.openLoadAnimation();
        baseQuickAdapter.setOnLoadMoreListener( this);
        mNewsList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Data is read at tap time, so position indexes the rows of the year shown now.
                List<JiFenChaXunNianDuListInfo> data = adapter.getData();
                Intent intent = new Intent(getContext(), JiFenChaXunMonthActivity.class);
                intent.putExtra("YearValue",data.get(position).getYearValue());
                intent.putExtra("MonthValue",data.get(position).getMonthValue());
                // A trailing ".0" or ".00" is dropped, so "120.0" is passed on as "120".
                intent.putExtra("IntegralValue", ZeroUtil.getString(data.get(position).getIntegralValue()));
                startActivity(intent);
            }
        });
        mNewsList.setAdapter(baseQuickAdapter);
    }

    private void initEmptyView() {
        // Inflated against the list's parent for layout parameters but not attached; the adapter
        // shows it only while it has no rows.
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
     * Runs on taps on the empty or error view and on pull-to-refresh.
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
        mSwipeRefreshLayout.setEnabled(false);
    }


    @Override
    public void onRefresh() {
        // Load-more stays off during the refresh; onNext turns it back on when rows arrive.
        baseQuickAdapter.setEnableLoadMore(false);
        onRequestAgain();
    }

    @Override
    public void onLoadMoreRequested() {
        // The list has no further pages: after delayMillis, loadMoreEnd marks the end.
        // Pull-to-refresh is disabled meanwhile so both don't run at once.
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
        // Drops any earlier request, so a late reply for another year can't overwrite this one.
        unsubscribe();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        // With no saved token only a toast is shown; no request is made and the rows on screen
        // stay.
        if (TextUtils.isEmpty(getToken) || TextUtils.equals(getToken, "")) {
            ToastUtil.showLong("请重新登录");
        } else {
            Map<String, String> param = new HashMap();
            param.put("Token",getToken);
            param.put("YearValue",String.valueOf(currentYear));

            mSubscription = Network.getJiFenChaXunNianDuList()
                    .getJiFenChaXunNianDuList(Network.generateRequestBody(param))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mObserver);
        }
    }


    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Shared by every request; the adapter's empty view tells the user whether nothing came back
     * or the call failed.
     */
    Observer<ResponseModel> mObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            Logger.e("onError" + e.getMessage());
            // The rows shown before go, so no other year's rows show under the chosen year.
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
            // One reply is expected per request, so the subscription is released at once.
            unsubscribe();
            // A null reply only stops the spinner; the rows and empty view stay as they were.
            if (resultModel == null) {
                ToastUtil.showLong(getString(R.string.dataerror));
                mSwipeRefreshLayout.setRefreshing(false);
                return;
            }
            if (!resultModel.isSuccess()) {
                ToastUtil.showLong(resultModel.getMsg());
                baseQuickAdapter.setNewData(null);
                onDataView();
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            } else {
                Log.i("responseData", resultModel.getRows().toString());
                List<Object> responseData = resultModel.getRows();
                List<JiFenChaXunNianDuListInfo> list = JiFenChaXunNianDuListInfo.disposeDetail(responseData);
                baseQuickAdapter.setNewData(list);
                // With no rows the total bar is not made visible, and refresh and load-more are
                // left as they are.
                if(list.size()==0){
                    onDataView();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }else{
                    l_zongfen.setVisibility(View.VISIBLE);
                    // The year total comes from the first row.
                    txt_total.setText(list.get(0).getTotalValue());
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    if (!mSwipeRefreshLayout.isEnabled()) {
                        mSwipeRefreshLayout.setEnabled(true);
                    }
                    // Turns back on the load-more that onRefresh switched off.
                    if (!baseQuickAdapter.isLoadMoreEnable()) {
                        baseQuickAdapter.setEnableLoadMore(true);
                    }
                }

            }
        }
    };



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending request so no reply reaches the views after destroy.
        unsubscribe();
    }

    @Override
    public String getUmengFragmentName() {
        // Joins the host's class name and this class's name, e.g.
        // "SomeActivity-JiFenChaXunFragment".
        return getContext().getClass().getSimpleName() + "-" + getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches again on each resume, such as on return from the month screen, with the year
        // chosen before.
        onDataView();
        requestNews();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.l_lastyear:
                // The total bar stays hidden until the new year's reply has rows.
                l_zongfen.setVisibility(View.GONE);
                addOrDescYear-=1;
                currentYear=DateUtils.getAddYear(addOrDescYear);
                txt_selectyear.setText(currentYear+"年");
                onDataView();
                requestNews();

                break;
            case R.id.l_nextyear:
                l_zongfen.setVisibility(View.GONE);
                addOrDescYear+=1;
                currentYear=DateUtils.getAddYear(addOrDescYear);
                txt_selectyear.setText(currentYear+"年");
                onDataView();
                requestNews();
                break;
        }

    }
}
