/*
 * Shows the seller's goods in a two-column grid with pull-to-refresh. requestData builds a form
 * body from the stored seller id plus an MD5 of its payload and posts it on an IO thread;
 * mObserver handles the reply on the main thread, filling the adapter or switching to a
 * placeholder with tap-to-retry. isRequestData keeps one request at a time, and mRefreshMark picks
 * whether a reply replaces or appends to the list. The add button and item taps open the goods
 * screen after registering a callback that triggers a replacing refresh.
 */
package com.milanix.meilixinhai.app.module.seller.manage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.base.BaseFragment;
import com.milanix.meilixinhai.app.model.entities.GoodsInfo;
import com.milanix.meilixinhai.app.model.entities.ResultModel;
import com.milanix.meilixinhai.app.model.entities.ResultValueModel;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.Md5Util;
import com.milanix.meilixinhai.app.utils.SPUtils;
import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ManageFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swiper_manage)
    SwipeRefreshLayout mSwiperManage;
    @BindView(R.id.recycler_manage)
    RecyclerView mRecyclerManage;
    @BindView(R.id.floatingactionbutton_manage)
    FloatingActionButton mFloatingActionButton;
    @BindView(R.id.empty_data)
    LinearLayout empty_data;
    @BindView(R.id.txt_alert)
    TextView txt_alert;
    /**
     * Starts as the adapter's backing list; each successful reply assigns a new list parsed from
     * the result, which the adapter then takes or appends.
     */
    private List<GoodsInfo> goodsInfoList;
    /**
     * Guards against overlapping requests. It is set in requestData and cleared in both observer
     * callbacks and in onDestroyView, which cancels the request.
     */
    private boolean isRequestData = false;
    private ManageAdapter mManageAdapter;
    private Subscription mSubscription;
    /**
     * True while a replacing load is pending: the next successful reply swaps the adapter's data,
     * and error handling shows the placeholder only when it is false. Every reply path leaves it
     * false.
     */
    private boolean mRefreshMark;

    public static ManageFragment newInstance() {
        ManageFragment manageFragment = new ManageFragment();
        Bundle bundle = new Bundle();
        manageFragment.setArguments(bundle);
        return manageFragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_manage;
    }

    /**
     * initSwipeRefresh must run before requestData because the reply handlers use the adapter it
     * creates, and it turns on the spinner for this first load.
     */
    @Override
    public void initView() {
        initToolbar();
        initAddIconAndItemClick();
        initSwipeRefresh();
        requestData();
    }

    private void initToolbar() {
        mToolbar.setTitle(getText(R.string.wodeshangpin).toString());
        mToolbar.inflateMenu(R.menu.switchmap_menu);
        mToolbar.setOnMenuItemClickListener(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.switch_map) {
            ToastUtil.showShort("跳转地图");
        }
        // Returning false reports the click as not handled; the map item only shows a toast.
        return false;
    }

    @Override
    protected void managerArguments() {

    }

    private void initAddIconAndItemClick() {
        // Both launch paths below first set refreshActionCallBack on the goods screen's class, so
        // that screen can trigger a reload here after a change.
        mFloatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加回调事件，刷新页面
                GoodsAddOrDetailActivity.setActionCallBack(refreshActionCallBack);
                Intent intent = new Intent(getContext(), GoodsAddOrDetailActivity.class);
                ActivityOptionsCompat transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity());
                ActivityCompat.startActivity(getContext(), intent, transitionActivityOptions.toBundle());
            }
        });
        mRecyclerManage.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                //添加回调事件，刷新页面
                GoodsAddOrDetailActivity.setActionCallBack(refreshActionCallBack);
                List<GoodsInfo> data = adapter.getData();
                Intent intent = new Intent(getContext(), GoodsAddOrDetailActivity.class);
                // The tapped item is passed under the goodsInfo key; the add button launches the
                // same screen without it.
                intent.putExtra("goodsInfo", data.get(position));
                // The shared-element transition animates the row's img_wechat_style view into the
                // new screen under the transition name from resources.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                        view.findViewById(R.id.img_wechat_style), getString(R.string.transition_wechat_img));
                ActivityCompat.startActivity(getContext(), intent, options.toBundle());
            }
        });
    }

    private void initSwipeRefresh() {
        goodsInfoList = new ArrayList<>();
        // The adapter is created here but attached to the RecyclerView only on the first
        // successful reply.
        mManageAdapter = new ManageAdapter(goodsInfoList);
        mSwiperManage.setOnRefreshListener(this);
        mSwiperManage.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwiperManage.setEnabled(true);
        mSwiperManage.setRefreshing(true);

    }

    @Override
    public void onRefresh() {
        //刷新中禁用上啦加载，刷新完毕后启用
        mManageAdapter.setEnableLoadMore(false);
        // Marks this load as replacing; if a request is already running, requestData returns and
        // that running request's reply takes the mark.
        mRefreshMark = true;
        requestData();
    }

    private void requestData() {
        if (isRequestData) return;
        isRequestData = true;
        // The body nests two strings from changeArrayDateToJson: first of SellerUserId alone, then
        // of data (that first string) and encryptData (its MD5 from Md5Util), sent as the form
        // field goodsInfo.
        HashMap<String, String> stringHashMap = new HashMap<>();
        String SellerUserId = (String) SPUtils.getInstance().get(getContext(), "SellerUserId", "");
        stringHashMap.put("SellerUserId", SellerUserId);
        String json = BaseCustomActivity.changeArrayDateToJson(stringHashMap);
        // Clearing the map keeps SellerUserId out of the outer object, which then holds only data
        // and encryptData.
        stringHashMap.clear();
        stringHashMap.put("data", json);
        stringHashMap.put("encryptData", Md5Util.MD5(json));
        json = BaseCustomActivity.changeArrayDateToJson(stringHashMap);
        String goodsInfo = "goodsInfo=" + json;
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), goodsInfo);
        // The call runs on an IO thread and delivers to mObserver on the main thread, where views
        // can be touched; the subscription is kept so it can be cancelled.
        mSubscription = Network.getSellerAddressGoodsApi().getSellerAddressGoodsList(body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(mObserver);
    }

    /**
     * Both onError and onNext clear isRequestData and cancel the subscription themselves, so
     * nothing is left for onCompleted.
     */
    Observer<ResultModel> mObserver = new Observer<ResultModel>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // With the mark cleared, showErrorOrNoData takes its placeholder branch and, as
            // isError is true, shows the network-error text with tap-to-retry.
            mRefreshMark = false;
            isRequestData = false;
            unsubscribe();
            hideProgress();
            setLoad();
            showErrorOrNoData(true, "");
            if (e != null) {
                Logger.e("onError:" + e.getMessage());
                e.printStackTrace();
                ToastUtil.showShort(e.getLocalizedMessage());
            }
        }

        @Override
        public void onNext(ResultModel resultModel) {
            isRequestData = false;
            unsubscribe();
            hideProgress();
            // A null or unsuccessful result also lands on the placeholder: null shows the
            // data-error string, an unsuccessful one its own message, or the no-data text if that
            // message is empty.
            if (resultModel == null) {
                mRefreshMark = false;
                setLoad();
                showErrorOrNoData(false, getText(R.string.dataerror).toString());
                return;
            }
            if (!resultModel.isSuccessful()) {
                mRefreshMark = false;
                setLoad();
                showErrorOrNoData(false, resultModel.getErrorMessage());
                return;
            }
            // setLoad runs on every reply path, so the spinner stops and load-more is enabled
            // again whatever the outcome.
            setLoad();
            ResultValueModel resultValue = resultModel.getResultValue();
            List<Object> listObj = resultValue.getResult();
            // A prior failure may have hidden the list behind the placeholder; these two checks
            // bring the list back.
            if (mRecyclerManage.getVisibility() == View.GONE) {
                mRecyclerManage.setVisibility(View.VISIBLE);
            }
            if (empty_data.getVisibility() == View.VISIBLE) {
                empty_data.setVisibility(View.GONE);
            }

            // Example: a first load returning 5 goods appends them to the empty list, giving 5
            // rows; a later refresh returning 3 replaces them, giving 3.
            goodsInfoList = GoodsInfo.disposeList(listObj);
            // A new two-column grid manager and the same adapter are set on every successful
            // reply, which is also what attaches the adapter the first time.
            mRecyclerManage.setLayoutManager(
                    new GridLayoutManager(getContext().getApplicationContext(), 2));
            mManageAdapter.openLoadAnimation();
            // The first load from initView has the mark false, so it appends to the empty list.
            // Pull-to-refresh, the placeholder's retry and the goods callback replace it.
            if (mRefreshMark) {
                //如果是刷新
                mManageAdapter.setNewData(goodsInfoList);
                mRefreshMark = false;
            } else {
                //如果是加载更多
                mManageAdapter.addData(goodsInfoList);
            }
            mRecyclerManage.setAdapter(mManageAdapter);
        }
    };

    /**
     * Skips a null subscription, as before the first request, and one already cancelled.
     */
    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public String getUmengFragmentName() {
        // Example: hosted in an activity whose class is named HostActivity, this returns
        // HostActivity-ManageFragment.
        return this.getContext().getClass().getSimpleName() + "-" + this.getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A reply after this would reach views and a context that are gone.
        isRequestData = false;
        unsubscribe();
    }

    /**
     * Resets both loading states after any reply: stops the swipe spinner, re-enables swiping,
     * finishes a pending load-more and turns load-more back on after onRefresh switched it off.
     */
    private void setLoad() {
        if (this.mSwiperManage.isRefreshing()) {
            this.mSwiperManage.setRefreshing(false);
        }

        if (!this.mSwiperManage.isEnabled()) {
            this.mSwiperManage.setEnabled(true);
        }

        if (this.mManageAdapter.isLoading()) {
            this.mManageAdapter.loadMoreComplete();
        }

        if (!this.mManageAdapter.isLoadMoreEnable()) {
            this.mManageAdapter.setEnableLoadMore(true);
        }
    }

    /**
     * Placeholder text goes by priority: the network-error string when isError is true, the
     * no-data string when the message is empty, else the message itself. Example: an unsuccessful
     * reply with an empty message shows the no-data text.
     */
    private void showErrorOrNoData(boolean isError, String customErrorMessage) {
        if (!mRefreshMark) {
            //显示占位视图
            empty_data.setVisibility(View.VISIBLE);
            mRecyclerManage.setVisibility(View.GONE);
            if (isError) {
                txt_alert.setText(getText(R.string.empty_network_error));
            } else if (TextUtils.isEmpty(customErrorMessage)) {
                txt_alert.setText(getText(R.string.empty_no_data));
            } else {
                txt_alert.setText(customErrorMessage);
            }
            // Each call sets a fresh listener on the alert text, replacing the previous one.
            txt_alert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry shows the spinner again and, like a refresh, replaces the list.
                    // requestData ignores the tap while a request is running.
                    mSwiperManage.setRefreshing(true);
                    mRefreshMark = true;
                    requestData();

                }
            });
        } else {
            //隐藏占位视图并弹出提示
            if (empty_data.getVisibility() == View.VISIBLE) {
                empty_data.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(customErrorMessage)) {
                ToastUtil.showShort(getText(R.string.empty_no_data).toString());
            } else {
                ToastUtil.showShort(customErrorMessage);
            }
        }
    }

    //商品回调
    private ActionCallBack refreshActionCallBack = new ActionCallBack() {
        @Override
        public void actionCallBack(Object object) {
            // A true value starts a replacing refresh with the spinner shown, the same steps as
            // the placeholder retry; null and false do nothing.
            if (object != null || object instanceof Boolean) {
                if ((Boolean) object) {
                    mSwiperManage.setRefreshing(true);
                    mRefreshMark = true;
                    requestData();
                }
            }
        }
    };

}
