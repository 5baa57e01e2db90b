/*
 * Shows and edits the seller's profile through one network call, which both reads and saves.
 * initView fills the address from SP and sends a request with an empty map, which is a read; the
 * save menu item sends the encoded form fields through the same request method. The activity keeps
 * two pieces of shared state: mSubscription, the request in flight, and isSave, which tells
 * mObserver whether to show the success toast. A new request always cancels the previous one, so
 * only the latest response updates the form and SP.
 */
package com.milanix.meilixinhai.app.module.me;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.config.Const;
import com.milanix.meilixinhai.app.model.entities.ResultModel;
import com.milanix.meilixinhai.app.model.entities.SellerUserInfo;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.AesUtil;
import com.milanix.meilixinhai.app.utils.Md5Util;
import com.milanix.meilixinhai.app.utils.SPUtils;
import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import de.hdodenhof.circleimageview.CircleImageView;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人信息页面：显示商家资料，保存修改（都用updateSellerLoginInfo，只带SellerUserId时是读取），
 * 并把SellerUserId、SellerUserType和结算账号存到SP，供商家页面使用。
 */
public class UserInfoActivity extends BaseCustomActivity {
    @BindView(R.id.toolbar_userinfo)
    Toolbar mToolbarUserinfo;
    @BindView(R.id.userhead_img_userinfo)
    CircleImageView mUserheadImgUserinfo;
    @BindView(R.id.userheader_userinfo)
    FrameLayout mUserheaderUserinfo;
    @BindView(R.id.user_shopname)
    TextInputEditText mUserShopName;
    @BindView(R.id.user_status)
    TextInputEditText mUserStatus;
    @BindView(R.id.user_realname)
    TextInputEditText mUserRealName;
    @BindView(R.id.radiogroup_sex_userinfo)
    RadioGroup mRadiogroupSexUserinfo;
    @BindView(R.id.user_address_userinfo)
    TextInputEditText mUserAddressUserinfo;
    @BindView(R.id.radiobutton_man)
    RadioButton radiobutton_man;
    @BindView(R.id.radiobutton_woman)
    RadioButton radiobutton_woman;
    @BindView(R.id.sex_hint)
    TextView sex_hint;
    @BindView(R.id.user_zhifubao)
    TextInputEditText user_zhifubao;
    @BindView(R.id.user_weixin)
    TextInputEditText user_weixin;

    /**
     * The request in flight. It is cancelled before each new request, in both observer callbacks
     * and in onDestroy.
     */
    private Subscription mSubscription;
    /**
     * 这次请求带了要保存的字段（否则是读取）
     */
    private boolean isSave = false;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_userinfo);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setSupportActionBar(mToolbarUserinfo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The address comes only from SP. It is never taken from the server response and never
        // sent on save.
        mUserAddressUserinfo.setText((String) SPUtils.getInstance().get(this, Const.HomeAddress, ""));
        // An empty map makes isSave false, so this call only reads the profile.
        request(new HashMap<String, String>());
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu has one item with no id. onOptionsItemSelected treats every non-home item as
        // save.
        menu.add("保存").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the page and any other item saves. super still runs in both cases.
        if (android.R.id.home == item.getItemId())
            finish();
        else
            save();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Tapping the header or the address only shows a "not open yet" toast.
     */
    @OnClick({R.id.userheader_userinfo, R.id.user_address_userinfo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userheader_userinfo:
            case R.id.user_address_userinfo:
                ToastUtil.showShort("暂未开放");
                break;
        }
    }

    private void save() {
        HashMap<String, String> map = new HashMap<>();
        map.put("SellerShopName", AesUtil.encode(mUserShopName.getText().toString()));
        map.put("SellerUserSign", AesUtil.encode(mUserStatus.getText().toString()));
        map.put("RealName", AesUtil.encode(mUserRealName.getText().toString()));
        // 男 when the man button is checked, 女 when the woman button is checked, otherwise an
        // encoded empty string.
        map.put("Sex", AesUtil.encode(radiobutton_man.isChecked() ? "男" : radiobutton_woman.isChecked() ? "女" : ""));
        map.put("JieSuanAccountZFB", AesUtil.encode(user_zhifubao.getText().toString()));
        map.put("JieSuanAccountWX", AesUtil.encode(user_weixin.getText().toString()));
        // The progress dialog is shown only for saves. Both observer callbacks hide it.
        showProgress(getText(R.string.zhengzaiupdate).toString());
        request(map);
    }

    /**
     * 发送sellerUserInfo={"data":json,"encryptData":MD5(json)}；SellerUserId按SP里的原样发送
     */
    private void request(HashMap<String, String> map) {
        // Cancelling first keeps an older response from overwriting the fields or isSave.
        unsubscribe();
        // This must be read before SellerUserId is added. Afterwards the map is never empty, so
        // every request would count as a save.
        isSave = !map.isEmpty();
        // If no id is stored yet, an empty string is sent.
        map.put("SellerUserId", (String) SPUtils.getInstance().get(this, Const.SellerUserId, ""));
        String json = changeArrayDateToJson(map);
        // The map is reused for the outer object, so it must be cleared to hold only data and
        // encryptData.
        map.clear();
        map.put("data", json);
        map.put("encryptData", Md5Util.MD5(json));
        json = changeArrayDateToJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "sellerUserInfo=" + json);
        // The call runs on the io scheduler and delivers on the main thread, so mObserver can
        // touch the views directly.
        mSubscription = Network.getUpdateSellerLoginInfoAPI().updateSellerLoginInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mObserver);
    }

    /**
     * One observer serves every request. It reads isSave when the response arrives, not when the
     * request was sent.
     */
    Observer<ResultModel> mObserver = new Observer<ResultModel>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            hideProgress();
            Logger.e("onError" + e.getMessage());
            ToastUtil.showShort(e.getLocalizedMessage());
        }

        @Override
        public void onNext(ResultModel resultModel) {
            unsubscribe();
            hideProgress();
            // A null result shows the generic data-error toast and leaves the form and SP
            // unchanged.
            if (resultModel == null) {
                ToastUtil.showShort(getText(R.string.dataerror).toString());
                return;
            }
            // A failed result shows the server's error message and stops before the form or SP is
            // touched.
            if (!resultModel.isSuccessful()) {
                ToastUtil.showShort(resultModel.getErrorMessage());
                return;
            }
            // The form is refilled after both reads and saves, so it shows what the server
            // returned.
            SellerUserInfo info = SellerUserInfo.disposeDetail(resultModel.getResultValue().getResult());
            mUserShopName.setText(info.getSellerShopName());
            // The status box shows getSellerStatus, while save sends this box's text as
            // SellerUserSign.
            mUserStatus.setText(info.getSellerStatus());
            mUserRealName.setText(info.getRealName());
            // Any Sex value other than 男 or 女 leaves both radio buttons unchecked.
            radiobutton_man.setChecked(TextUtils.equals(info.getSex(), "男"));
            radiobutton_woman.setChecked(TextUtils.equals(info.getSex(), "女"));
            user_zhifubao.setText(info.getJieSuanAccountZFB());
            user_weixin.setText(info.getJieSuanAccountWX());
            // 商家页面读取：SellerUserId原样保存，类型和结算账号用encrypt2保存
            SPUtils.getInstance().put(getContext(), Const.SellerUserId, info.getSellerUserId());
            SPUtils.getInstance().put(getContext(), Const.SellerUserType, AesUtil.encrypt2(info.getSellerUserType()));
            SPUtils.getInstance().put(getContext(), Const.SellerZFBAccount, AesUtil.encrypt2(info.getJieSuanAccountZFB()));
            SPUtils.getInstance().put(getContext(), Const.SellerWXAccount, AesUtil.encrypt2(info.getJieSuanAccountWX()));
            // A read refreshes silently; only a save confirms with a toast.
            if (isSave) {
                ToastUtil.showShort(getText(R.string.updatesuccess).toString());
            }
        }
    };

    private void unsubscribe() {
        // The null check covers the case where no request has been made yet.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before destroy stops a late response from writing to views that are gone.
        unsubscribe();
        super.onDestroy();
    }
}
