/*
 * Shows two lists for one year and month, each filled by its own network request: the JiangLi
 * request fills mJiangLiList and the KouFen request fills mKouFenList. The second list has its own
 * adapter, refresh layout, subscription, observer and loading, empty and error views, all named
 * with a "2" suffix and kept parallel to the first set. Every onResume starts both requests, and
 * each observer turns the response rows into model objects, gives them to its adapter and updates
 * the empty view and refresh state. Pull-to-refresh starts disabled and is switched on by a
 * non-empty response or after a load-more round ends. Tapping a row in either list opens an image
 * detail screen with that row's image URL.
 */
package com.milanix.meilixinhai.app.module.jifenchaxun.jianglidetail;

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
import com.milanix.meilixinhai.app.module.jifenchaxun.jianglidetail.adapter.JiangLiJiangLiDetailAdapter;
import com.milanix.meilixinhai.app.module.jifenchaxun.jianglidetail.adapter.JiangLiKouFenDetailAdapter;
import com.milanix.meilixinhai.app.module.jifenchaxun.jianglidetail.detail.ChaXunImageDetailActivity;
import com.milanix.meilixinhai.app.module.jifenchaxun.jianglidetail.model.JiFenJiangLiDetailMonthListInfo;
import com.milanix.meilixinhai.app.module.jifenchaxun.jianglidetail.model.JiFenKouFenDetailMonthListInfo;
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

public class JiFenDetailMonthFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
                BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.jiangli_list)
    RecyclerView           mJiangLiList;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.koufen_list)
    RecyclerView           mKouFenList;
    @BindView(R.id.swiperefresh2)
    SwipeRefreshLayout mSwipeRefreshLayout2;

    /**
     * Holds the JiangLi request in flight; requestNews cancels any earlier one first, so
     * requestNews keeps at most one live.
     */
    private Subscription mSubscription;
    private Subscription mSubscription2;
    /**
     * These views are inflated once in initEmptyView and swapped in as each adapter's empty view
     * to show the no-data or error state.
     */
    private View         notDataView;
    private View notDataView2;
    private View         errorView;
    private View errorView2;

    /**
     * Milliseconds that onLoadMoreRequested waits before ending load-more, here one second.
     */
    private int      delayMillis = 1000;
    BaseQuickAdapter baseQuickAdapter;

    BaseQuickAdapter baseQuickAdapter2;

    /**
     * Year and month are sent with both requests; all three values are filled from the arguments
     * in managerArguments.
     */
    private String YearValue="";

    private String  MonthValue="";

    private String        IntegralValue="";

    // The values go into the arguments bundle and are read back in managerArguments.
    public static JiFenDetailMonthFragment newInstance(String yearValue,String monthValue,String integralValue) {
        JiFenDetailMonthFragment fragment = new JiFenDetailMonthFragment();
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
        return R.layout.fragment_jifen_detail;
    }

    /**
     * Order matters: initEmptyView inflates against the lists' parents, and the adapters created
     * in initRecyclerView are used by onResume through onDataView and requestNews, so both must
     * exist before the fragment resumes.
     */
    @Override
    public void initView() {
        initSwipeRefresh();
        initEmptyView();
        initRecyclerView();
    }

    private void initRecyclerView() {
        mJiangLiList.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        // The adapter starts with no data; rows arrive through setNewData in mObserver, and both
        // lists use the same item layout.
        baseQuickAdapter = new JiangLiJiangLiDetailAdapter(R.layout.koufen_item_default, null);
        baseQuickAdapter.openLoadAnimation();
        // The fragment is the load-more listener for both adapters, so reaching the end of either
        // list runs onLoadMoreRequested for both.
        baseQuickAdapter.setOnLoadMoreListener(this);
        mJiangLiList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The data is read at click time, so the position matches whatever list mObserver
                // last handed to the adapter.
                List<JiFenJiangLiDetailMonthListInfo> datas = adapter.getData();

                Bundle bundle = new Bundle();
                // The row's image URL goes to the detail screen under the key "ImageUrl".
                bundle.putString("ImageUrl", datas.get(position).getImageUrl());
                Intent intent = new Intent(getContext(), ChaXunImageDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mJiangLiList.setAdapter(baseQuickAdapter);

        mKouFenList.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        baseQuickAdapter2 = new JiangLiKouFenDetailAdapter(R.layout.koufen_item_default, null);
        baseQuickAdapter2.openLoadAnimation();
        baseQuickAdapter2.setOnLoadMoreListener(this);
        mKouFenList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Works like the first list's click handler but reads the deduction rows that
                // mObserver2 set on baseQuickAdapter2.
                List<JiFenKouFenDetailMonthListInfo> datas = adapter.getData();

                Bundle bundle = new Bundle();
                bundle.putString("ImageUrl", datas.get(position).getImageUrl());
                Intent intent = new Intent(getContext(), ChaXunImageDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        mKouFenList.setAdapter(baseQuickAdapter2);
    }

    private void initEmptyView() {
        // Each view is inflated with the list's parent for layout parameters but not attached, so
        // it appears only when given to setEmptyView.
        notDataView = getActivity().getLayoutInflater()
                .inflate(R.layout.empty_view, (ViewGroup) mJiangLiList.getParent(), false);
        notDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        notDataView2 = getActivity().getLayoutInflater()
                .inflate(R.layout.empty_view, (ViewGroup) mKouFenList.getParent(), false);
        notDataView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        errorView = getActivity().getLayoutInflater()
                .inflate(R.layout.error_view, (ViewGroup) mJiangLiList.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        errorView2 = getActivity().getLayoutInflater()
                .inflate(R.layout.error_view, (ViewGroup) mKouFenList.getParent(), false);
        errorView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Runs only from onRefresh: it shows the loading view, then the no-data view, and then starts
     * a new JiangLi request.
     */
    private void onRequestAgain() {


        onLoading();
        onDataView();
        requestNews();
    }
    private void onRequestAgain2() {
        onLoading2();
        onDataView2();
        requestNews2();
    }


    private void onLoading() {
        // Passing a layout id makes the adapter inflate loading_view into the list's parent as its
        // empty view.
        baseQuickAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mJiangLiList.getParent());
    }
    private void onLoading2() {
        baseQuickAdapter2.setEmptyView(R.layout.loading_view, (ViewGroup) mKouFenList.getParent());
    }


    private void onErrorView() {
        // Used by mObserver.onError, so a failed request leaves the error layout showing until
        // another state replaces it.
        baseQuickAdapter.setEmptyView(errorView);
    }
    private void onErrorView2() {
        baseQuickAdapter2.setEmptyView(errorView2);
    }

    private void onDataView() {
        baseQuickAdapter.setEmptyView(notDataView);
    }
    private void onDataView2() {
        baseQuickAdapter2.setEmptyView(notDataView2);
    }

    /**
     * Both layouts share this fragment as listener, so pulling either one refreshes both lists
     * through onRefresh.
     */
    private void initSwipeRefresh() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setEnabled(false);

        mSwipeRefreshLayout2.setOnRefreshListener(this);
        mSwipeRefreshLayout2.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout2.setEnabled(false);
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off on both adapters while the requests run; each observer turns it
        // back on only for its own list, and only when rows arrive.
        baseQuickAdapter.setEnableLoadMore(false);
        baseQuickAdapter2.setEnableLoadMore(false);
        onRequestAgain();
        onRequestAgain2();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled during the delay so a pull cannot start while load-more is
        // still open.
        mSwipeRefreshLayout.setEnabled(false);
        mJiangLiList.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After delayMillis (1000 ms) the adapter marks load-more as ended, since no
                // further page is ever requested, and pull-to-refresh is enabled again.
                baseQuickAdapter.loadMoreEnd();
                mSwipeRefreshLayout.setEnabled(true);
            }
        }, delayMillis);

        mSwipeRefreshLayout2.setEnabled(false);
        mKouFenList.postDelayed(new Runnable() {
            @Override
            public void run() {
                baseQuickAdapter2.loadMoreEnd();
                mSwipeRefreshLayout2.setEnabled(true);
            }
        }, delayMillis);
    }

    /**
     * observeOn(AndroidSchedulers.mainThread()) in requestNews delivers these callbacks on the
     * main thread, so they can change views directly.
     */
    Observer<ResponseModel> mObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Logger.e("onError" + e.getMessage());
            // On failure the list shows the error view, the subscription is dropped, the spinner
            // stops and pull-to-refresh for this list is disabled, so a new attempt comes from the
            // next onResume or from a pull on the other list.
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
            // The subscription is dropped as soon as a response arrives, before the response is
            // handled.
            unsubscribe();
            // A null response shows the data-error toast and stops the refresh spinner.
            if(resultModel==null){
                ToastUtil.showLong(getString(R.string.dataerror));
                mSwipeRefreshLayout.setRefreshing(false);
            }else if(!resultModel.isSuccess()){
                // A response marked unsuccessful shows the server's message and the no-data view,
                // and leaves the adapter's current rows unchanged.
                ToastUtil.showLong(resultModel.getMsg());
                onDataView();
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }else{
                Log.i("responseData", resultModel.getRows().toString());
                List<Object> datas = resultModel.getRows();
                // disposeDetail turns the raw rows into JiangLi model objects, and setNewData
                // replaces the adapter's whole list with them.
                List<JiFenJiangLiDetailMonthListInfo> jiFenJiangLiDetailMonthListInfos = JiFenJiangLiDetailMonthListInfo.disposeDetail(datas);
                baseQuickAdapter.setNewData(jiFenJiangLiDetailMonthListInfos);
                // With zero rows the no-data view is shown and the enabled state of
                // pull-to-refresh is left unchanged; with one or more rows, pull-to-refresh and
                // load-more are both switched on.
                if(jiFenJiangLiDetailMonthListInfos.size()==0){
                    onDataView();
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }else{
                    if (mSwipeRefreshLayout.isRefreshing()){
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    if(!mSwipeRefreshLayout.isEnabled()){
                        mSwipeRefreshLayout.setEnabled(true);
                    }
                    if(!baseQuickAdapter.isLoadMoreEnable()){
                        baseQuickAdapter.setEnableLoadMore(true);
                    }
                }
            }

        }
    };
    /**
     * Mirrors mObserver for the deduction list, using mSubscription2, mSwipeRefreshLayout2,
     * baseQuickAdapter2 and the views with the "2" suffix.
     */
    Observer<ResponseModel> mObserver2 = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Logger.e("onError" + e.getMessage());
            onErrorView2();
            unsubscribe2();
            if (mSwipeRefreshLayout2.isRefreshing()) {
                mSwipeRefreshLayout2.setRefreshing(false);
            }
            if (mSwipeRefreshLayout2.isEnabled()) {
                mSwipeRefreshLayout2.setEnabled(false);
            }
        }

        @Override
        public void onNext(ResponseModel resultModel) {
            unsubscribe2();
            if(resultModel==null){
                ToastUtil.showLong(getString(R.string.dataerror));
                mSwipeRefreshLayout2.setRefreshing(false);
            }else if(!resultModel.isSuccess()){
                ToastUtil.showLong(resultModel.getMsg());
                onDataView2();
                if (mSwipeRefreshLayout2.isRefreshing()) {
                    mSwipeRefreshLayout2.setRefreshing(false);
                }
            }else{
                Log.i("responseData", resultModel.getRows().toString());
                List<Object> datas = resultModel.getRows();
                // disposeDetail here builds KouFen model objects, which matches the type the
                // second list's click handler reads back.
                List<JiFenKouFenDetailMonthListInfo> jiFenKouFenDetailMonthListInfos = JiFenKouFenDetailMonthListInfo.disposeDetail(datas);
                baseQuickAdapter2.setNewData(jiFenKouFenDetailMonthListInfos);
                if(jiFenKouFenDetailMonthListInfos.size()==0){
                    onDataView2();
                    if (mSwipeRefreshLayout2.isRefreshing()) {
                        mSwipeRefreshLayout2.setRefreshing(false);
                    }
                }else{
                    if (mSwipeRefreshLayout2.isRefreshing()){
                        mSwipeRefreshLayout2.setRefreshing(false);
                    }
                    if(!mSwipeRefreshLayout2.isEnabled()){
                        mSwipeRefreshLayout2.setEnabled(true);
                    }
                    if(!baseQuickAdapter2.isLoadMoreEnable()){
                        baseQuickAdapter2.setEnableLoadMore(true);
                    }
                }
            }

        }
    };

    private void requestNews() {


        // An earlier request is cancelled first, so its late response cannot reach mObserver and
        // overwrite newer data.
        unsubscribe();

        // The token is read from stored preferences with "" as the default; when it is empty, the
        // code shows a toast asking the user to log in again and sends no request, so the list
        // keeps its current empty view.
        String getToken=(String)SPUtils.getInstance().get(BaseApplication.getInstance(),"token","");
        if (TextUtils.isEmpty(getToken) || TextUtils.equals(getToken,"")){
            ToastUtil.showLong("请重新登录");
        }else {
            // The body has three fields: Token, YearValue and MonthValue.
            HashMap<String, String> map = new HashMap<>();
            map.put("Token", getToken);
            // The values come from the arguments given to newInstance. A null value is sent as
            // the text "null", because String.valueOf(Object) turns null into "null".
            map.put("YearValue", String.valueOf(YearValue));
            map.put("MonthValue", String.valueOf(MonthValue));
            // The JSON text is built only for the log line, and the token is replaced by *** so it
            // does not appear in the log; the request body is built from the map itself.
            String maps = BaseCustomActivity.changeArrayDateToJson(map);
            Log.i("http", "Post data : " + maps.replace(getToken, "***"));

            // The request runs on the io scheduler and its result is delivered on the main thread.
            mSubscription = Network.getJiFenJiangLiDetailMonthList()
                    .getJiFenJiangLiDetailMonthList(Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mObserver);
        }

    }

    /**
     * Does nothing when no request has been made or the last one has already ended, so it can be
     * called any number of times.
     */
    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Same steps as requestNews, but against the KouFen endpoint with mSubscription2 and
     * mObserver2.
     */
    private void requestNews2() {
        unsubscribe2();
        String getToken=(String)SPUtils.getInstance().get(BaseApplication.getInstance(),"token","");
        if (TextUtils.isEmpty(getToken) || TextUtils.equals(getToken,"")){
            ToastUtil.showLong("请重新登录");
        }else {
            HashMap<String, String> map = new HashMap<>();
            map.put("Token", getToken);
            map.put("YearValue", String.valueOf(YearValue));
            map.put("MonthValue", String.valueOf(MonthValue));
            String maps = BaseCustomActivity.changeArrayDateToJson(map);
            Log.i("http", "Post data : " + maps.replace(getToken, "***"));

            mSubscription2 = Network.getJiFenKouFenDetailMonthList()
                    .getJiFenKouFenDetailMonthList(Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mObserver2);
        }


    }

    private void unsubscribe2() {
        if (mSubscription2 != null && !mSubscription2.isUnsubscribed()) {
            mSubscription2.unsubscribe();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both in-flight requests are cancelled here so that neither observer updates the views of
        // a destroyed fragment.
        unsubscribe();
        unsubscribe2();

    }

    @Override
    public String getUmengFragmentName() {
        // Joins the host activity's class name and this class name with a dash, for example
        // "JiFenDetailMonthActivity-JiFenDetailMonthFragment" when this activity hosts it.
        return getContext().getClass().getSimpleName() + "-" + this.getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume requests both lists again; the no-data view is set first so that each list
        // shows it until rows arrive.
        onDataView();
        requestNews();

        onDataView2();
        requestNews2();

    }
}
