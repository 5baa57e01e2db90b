/*
 * Shows one application record built from the Intent extras, then lets the user rate it once it is
 * finished. initView fills the text views from the extras, resolves the type code to a label
 * through RequestYunFuWuTypeListUtil, uses setViewHide to choose which rows and rating controls
 * show, and requests the record's detail text by RowGuid to overwrite txt_content. Tapping
 * add_pingjia posts the rating with the stored token and closes the screen on success. The detail,
 * appraise and type requests each keep their own handle, so a new call or onDestroy can cancel
 * each one separately.
 */
package com.milanix.meilixinhai.app.module.yunfuwu;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.finalteam.toolsfinal.StringUtils;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.base.BaseCommonActivity;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.NewsDetailInfo;
import com.milanix.meilixinhai.app.module.yunfuwu.type.RequestYunFuWuTypeListUtil;
import com.milanix.meilixinhai.app.module.yunfuwu.type.bean.YunFuWuTypeListModel;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.DateUtils;
import com.milanix.meilixinhai.app.utils.NumberUtils;
import com.milanix.meilixinhai.app.utils.SPUtils;
import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class YunFuWuDetailsActivity extends BaseCommonActivity implements View.OnClickListener {


    @BindView(R.id.toolbar_news_details)
    Toolbar mToolbarNewsDetails;

    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.txt_addtime)
    TextView txt_addtime;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.txt_lianluoren)
    TextView txt_lianluoren;
    @BindView(R.id.txt_lianluorencontact)
    TextView txt_lianluorencontact;
    @BindView(R.id.txt_shoulitime)
    TextView txt_shoulitime;
    @BindView(R.id.txt_shoulicontent)
    TextView txt_shoulicontent;
    @BindView(R.id.txt_finishtime)
    TextView txt_finishtime;
    @BindView(R.id.txt_finishcontent)
    TextView txt_finishcontent;
    @BindView(R.id.txt_alreadyappraise)
    TextView txt_alreadyappraise;
    @BindView(R.id.txt_yunfuwuselecttype)
    TextView txt_yunfuwuselecttype;
    @BindView(R.id.l_alreadyappraise)
    LinearLayout l_alreadyappraise;
    @BindView(R.id.l_finishtime)
    LinearLayout l_finishtime;
    @BindView(R.id.l_finishcontent)
    LinearLayout l_finishcontent;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.add_pingjia)
    TextView add_pingjia;

    /**
     * Record key from the RowGuid extra, sent as RowGuid for the detail request and as
     * BasicInfoGuid for the appraisal; it stays null if the Intent has no extras.
     */
    private String mRowGuid;

    /**
     * Handle for the detail request; requestNewsDetail cancels any earlier one before starting
     * another.
     */
    private Subscription mSubscription;
    /**
     * Handle for the appraisal post, kept apart from mSubscription so rating does not cancel a
     * detail load still in flight.
     */
    private Subscription mAppraiseSubscription;
    /**
     * Held so onDestroy can unsubscribe the type-list lookup started in getType.
     */
    private RequestYunFuWuTypeListUtil mTypeRequest;

    @Override
    public void initContentView() {
        setContentView(R.layout.yunfuwu_list_details);

    }

    @Override
    public void initView() {

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mRowGuid = extras.getString("RowGuid");
            txt_name.setText(extras.getString("UserName"));
            txt_phone.setText(extras.getString("LinkTel"));
            txt_address.setText(extras.getString("LinkAddress"));
            txt_content.setText(extras.getString("ServicesContent"));
            txt_addtime.setText(DateUtils.getConvertTime(extras.getString("ApplyDate")));
            txt_lianluoren.setText(extras.getString("ServicesPersonName"));
            txt_lianluorencontact.setText(extras.getString("ServicesPersonTel"));
            txt_shoulitime.setText(DateUtils.getConvertTime(extras.getString("AcceptDate")));
            txt_shoulicontent.setText(extras.getString("AcceptContent"));
            txt_finishtime.setText(DateUtils.getConvertTime(extras.getString("FinishDate")));
            txt_finishcontent.setText(extras.getString("FinishContent"));
            // Must run before setViewHide, which decides visibility from the label this puts into
            // txt_alreadyappraise.
            txt_alreadyappraise.setText(getAppraiseResult(NumberUtils.getCount(extras.getString("AppraiseResult"))));
            getType(NumberUtils.getCount(extras.getString("ServicesType")));
            // Runs only when extras exist; without them every row keeps its layout visibility.
            setViewHide();
        }
        // Whole-star steps, so pingjia sends a rating such as 4.0 rather than a fraction such as
        // 3.5.
        ratingBar.setStepSize(1);
        initToolbar();
        // Starts even without extras, in which case the RowGuid put in the request map is null.
        requestNewsDetail();
        add_pingjia.setOnClickListener(this);
    }

    /**
     * Looks up the label for a type code. The callback walks each first-level group and its
     * second-level entries, matching the code either as stored or after NumberUtils.getCount, and
     * writes the group name and the entry name, joined by dashes, into txt_yunfuwuselecttype.
     * break leaves only the inner loop, so a match in a later group replaces the text.
     */
    private void getType(final String servicesType) {

        mTypeRequest = new RequestYunFuWuTypeListUtil(this, new ActionCallBack() {
            @Override
            public void actionCallBack(Object obj) {
                // Hides the progress indicator before checking the result, so it goes away even
                // when obj is null.
                hideProgress();
                if (obj != null) {
                    try {

                        // An unchecked cast; if obj is some other type, the exception is caught
                        // below and the label keeps its previous text.
                        List<YunFuWuTypeListModel> type1Lists = (ArrayList<YunFuWuTypeListModel>) obj;
                        if (type1Lists.size() > 0) {
                            for (YunFuWuTypeListModel type1s : type1Lists) {
                                if (type1s.getType2List().size() > 0) {
                                    for (int i = 0; i < type1s.getType2List().size(); i++) {
                                        YunFuWuTypeListModel.Type2List type2 = type1s.getType2List().get(i);
                                        if (servicesType.equals(type2.getType2Value())
                                                || servicesType.equals(NumberUtils.getCount(type2.getType2Value()))) {
                                            txt_yunfuwuselecttype.setText(type1s.getType1Name() + "-----" + type2.getType2Name());
                                            break;
                                        }
                                    }
                                }
                            }

                        }

                    } catch (Exception e) {
                    }

                }
            }
        });


    }

    /**
     * Picks one of three states from the texts already set. With empty finish-time text it hides
     * the rate button, the bar, the finish rows and the appraisal row. When finished but with no
     * label it shows the button and an editable bar and hides the appraisal row. When labelled it
     * shows all rows and a read-only bar and hides the button. The blocks run in order, so the
     * third wins if a label exists without a finish time: AppraiseResult "4" with an empty
     * FinishDate ends with all rows visible and the bar fixed at 4.
     */
    private void setViewHide() {

        if (StringUtils.isEmpty(txt_finishtime.getText().toString())) {

            showOrHidepingjia(false);
            showOrHideRatingBar(false);

            l_finishtime.setVisibility(View.GONE);
            l_finishcontent.setVisibility(View.GONE);
            l_alreadyappraise.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(txt_finishtime.getText().toString()) && StringUtils.isEmpty(txt_alreadyappraise.getText().toString())) {

            showOrHidepingjia(true);
            showOrHideRatingBar(true);

            l_alreadyappraise.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(txt_alreadyappraise.getText().toString())) {

            showOrHidepingjia(false);
            showOrHideRatingBar(true);
            // Disabled so an existing rating is shown but cannot be changed.
            ratingBar.setEnabled(false);


            l_finishtime.setVisibility(View.VISIBLE);
            l_finishcontent.setVisibility(View.VISIBLE);
            l_alreadyappraise.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Maps "1" to "5" to a label and sets the bar's rating to that score. Any other value,
     * including empty, returns "", which setViewHide reads as not yet appraised.
     */
    private String getAppraiseResult(String appraiseResult) {

        String msg = "";
        if (appraiseResult.equals("1")) {
            // Each branch also hides the rate button; setViewHide later sets its final visibility.
            showOrHidepingjia(false);
            ratingBar.setRating(1);
            msg = "不满意";
        } else if (appraiseResult.equals("2")) {
            showOrHidepingjia(false);
            ratingBar.setRating(2);
            msg = "较不满意";
        } else if (appraiseResult.equals("3")) {
            showOrHidepingjia(false);
            ratingBar.setRating(3);
            msg = "较满意";
        } else if (appraiseResult.equals("4")) {
            showOrHidepingjia(false);
            ratingBar.setRating(4);
            msg = "满意";
        } else if (appraiseResult.equals("5")) {
            showOrHidepingjia(false);
            ratingBar.setRating(5);
            msg = "非常满意";
        }

        return msg;
    }

    /**
     * 是否需要显示评价
     *
     * @param isShow
     */
    private void showOrHidepingjia(boolean isShow) {
        add_pingjia.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示评分
     *
     * @param isShow
     */
    private void showOrHideRatingBar(boolean isShow) {
        ratingBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * The back arrow closes the screen, the same as the back key in onKeyDown.
     */
    private void initToolbar() {
        mToolbarNewsDetails.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        mToolbarNewsDetails.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YunFuWuDetailsActivity.this.finish();
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key and finishes directly; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Fetches the record's detail by RowGuid on the io scheduler and delivers it to mObserver on
     * the main thread, where views may be touched.
     */
    private void requestNewsDetail() {

        unsubscribe();
        HashMap<String, String> map = new HashMap<>();
        map.put("RowGuid", mRowGuid);


        mSubscription = Network.getNewsDetailAPI()
                .GetNewsDetailApp(Network.generateRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mObserver);
    }

    /**
     * Handles the detail response: a null or unsuccessful response shows a toast, otherwise the
     * content of the first parsed NewsDetailInfo replaces the ServicesContent text in txt_content.
     */
    Observer<ResponseModel> mObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Errors are only logged; the screen keeps the text from the extras.
            Logger.e("onError" + e.getMessage());

        }

        @Override
        public void onNext(ResponseModel resultModel) {

            if (resultModel == null) {
                ToastUtil.showLong(getString(R.string.dataerror));
            } else {
                Log.i("responseData", resultModel.getRows().toString());

                if (!resultModel.isSuccess()) {
                    ToastUtil.showLong(resultModel.getMsg());
                } else {

                    List<Object> list = resultModel.getRows();
                    // Assumes at least one parsed entry; only the first is used.
                    NewsDetailInfo newsDetail = NewsDetailInfo.disposeDetail(list).get(0);
                    String htmlTxt = newsDetail.getInfoContent();
                    Log.i("gettext", htmlTxt);
                    txt_content.setText(htmlTxt);
                }
            }

        }
    };

    /**
     * Cancels only the detail request; a null or already finished subscription is left alone.
     */
    private void unsubscribe() {

        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }


    /**
     * Cancels the detail, appraise and type-list requests so their callbacks do not update views
     * after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unsubscribe();
        unsubscribeAppraise();
        if (mTypeRequest != null) {
            mTypeRequest.unSubscribe();
        }
    }

    @Override
    public void onClick(View v) {
        // Only add_pingjia is routed here; other ids are ignored.
        switch (v.getId()) {
            case R.id.add_pingjia:
                pingjia();
                break;
        }

    }

    /**
     * Cancels any earlier appraisal, reads the saved token, and posts Token, BasicInfoGuid and
     * AppraiseResult; with no token it only asks the user to log in again. The rating is a float,
     * so String.valueOf gives text such as "4.0", which passes through NumberUtils.getCount before
     * sending.
     */
    private void pingjia() {

        unsubscribeAppraise();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        if (!TextUtils.isEmpty(getToken) && !TextUtils.equals(getToken,"")) {
            HashMap<String, String> map = new HashMap<>();
            map.put("Token", getToken);
            map.put("BasicInfoGuid", mRowGuid);
            map.put("AppraiseResult", NumberUtils.getCount(String.valueOf(ratingBar.getRating())));

            mAppraiseSubscription = Network.getCloudServicesAppraise()
                    .getCloudServicesAppraise(Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mAppraiseObserver);

        }else{
            ToastUtil.showLong("请重新登录");
        }
    }

    /**
     * Handles the appraisal response: success shows a toast and closes the screen, failure shows
     * the server message or a generic error, and onError only logs, leaving the screen open for
     * another try.
     */
    Observer<ResponseModel> mAppraiseObserver = new Observer<ResponseModel>() {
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
            } else {

                if (!resultModel.isSuccess()) {
                    ToastUtil.showLong(resultModel.getMsg());
                } else {

                    ToastUtil.showLong(getString(R.string.pingjiasuccess));
                    finish();

                }
            }

        }
    };

    /**
     * Same guard as unsubscribe, applied to the appraisal handle.
     */
    private void unsubscribeAppraise() {

        if (mAppraiseSubscription != null && !mAppraiseSubscription.isUnsubscribed()) {
            mAppraiseSubscription.unsubscribe();
        }
    }
}
