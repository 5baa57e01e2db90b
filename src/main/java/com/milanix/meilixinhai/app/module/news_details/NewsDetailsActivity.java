/*
 * Shows one news item. The title passed in the intent appears at once, then a detail request
 * replaces it and fills the body; the request is keyed by the stored login token and the item's
 * RowGuid. initView builds the request through requestDetail, which a subclass may override to
 * call another endpoint, and mObserver receives the response on the main thread. The subscription
 * is kept so onDestroy can cancel a request still in flight.
 */
package com.milanix.meilixinhai.app.module.news_details;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.NewsDetailInfo;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.SPUtils;
import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新闻详情：按 RowGuid 取标题和内容，内容是 HTML，以文字显示。
 */
public class NewsDetailsActivity extends BaseCustomActivity {
    // public：LunBoDetailsActivity 的绑定类在另一个包里给这些字段赋值
    @BindView(R.id.toolbar_news_details)
    public Toolbar mToolbarNewsDetails;
    @BindView(R.id.txt_content)
    public TextView txt_content;
    @BindView(R.id.title_news_datails)
    public TextView mTitleNewsDatails;
    /**
     * Set only when a request was started, so it stays null when the token was missing.
     */
    private Subscription mSubscription;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_news_details_text);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Shows the caller's title straight away so the header is not blank while the request
        // runs; a successful response overwrites it.
        mTitleNewsDatails.setText(getIntent().getStringExtra("Title"));
        mToolbarNewsDetails.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbarNewsDetails.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The token is read from shared preferences with an empty-string default, so a user who
        // never logged in takes the toast branch and no request is sent.
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        if (TextUtils.isEmpty(getToken)) {
            ToastUtil.showLong("请重新登录");
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("Token", getToken);
            map.put("RowGuid", getIntent().getStringExtra("RowGuid"));
            // Network work runs on the IO scheduler and results return on the main thread, because
            // mObserver touches views.
            mSubscription = requestDetail(Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mObserver);
        }
    }

    /**
     * 详情接口；LunBoDetailsActivity 换成轮播详情接口。
     */
    protected Observable<ResponseModel> requestDetail(Map<String, RequestBody> params) {
        return Network.getNewsDetailAPI().GetNewsDetailApp(params);
    }

    /**
     * Only onNext updates the screen; an error is just logged, which leaves the intent title and
     * an empty body.
     */
    Observer<ResponseModel> mObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            Logger.e("onError" + e.getMessage());
        }

        @Override
        public void onNext(ResponseModel resultModel) {
            if (resultModel == null) {
                ToastUtil.showLong(getString(R.string.dataerror));
            } else if (!resultModel.isSuccess()) {
                ToastUtil.showLong(resultModel.getMsg());
            } else {
                // Only the first parsed row is used; an empty list leaves the screen unchanged.
                List<NewsDetailInfo> list = NewsDetailInfo.disposeDetail(resultModel.getRows());
                if (list.size() > 0) {
                    mTitleNewsDatails.setText(list.get(0).getTitle());
                    // The body arrives as HTML and is converted to styled text, so tags render as
                    // formatting rather than as raw markup.
                    txt_content.setText(Html.fromHtml(list.get(0).getInfoContent()));
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps mObserver from touching views of a destroyed activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
