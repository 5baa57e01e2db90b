/*
 * Runs the login screen: account and password fields filled in from stored preferences, a
 * show/hide password toggle, a registration link, and a forgot-password link that only shows a
 * toast. A login click checks both fields, then hands the credentials to RequestLoginUtil. Its
 * callback receives either a String, shown as an error, or an object parsed into UserInfo. On
 * success the credentials (with the password AES-encoded) and the profile are saved.
 * getAuditStatus then posts the stored token, and mAuditObserver records the audit state before
 * opening NavigationviewActivity. The registration screen gets a static callback that closes this
 * screen; onDestroy clears it.
 */
package com.milanix.meilixinhai.app.module.login;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.ItemInfo;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.UserInfo;
import com.milanix.meilixinhai.app.module.mains.NavigationviewActivity;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.AesUtil;
import com.milanix.meilixinhai.app.utils.InputUtil;
import com.milanix.meilixinhai.app.utils.SPUtils;
import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseCustomActivity implements View.OnClickListener {

    @BindView(R.id.et_phonenumber)
    EditText etPhonenumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_login)
    ImageView ivLogin;
    @BindView(R.id.img_visiblepwd)
    ImageView img_visiblepwd;
    @BindView(R.id.iv_register)
    TextView iv_register;
    @BindView(R.id.txt_forgetpsd)
    TextView txt_forgetpsd;
    @BindView(R.id.l_background)
    LinearLayout l_background;
    /**
     * True while the password is masked, since the field starts masked. Each toggle click flips
     * it.
     */
    private boolean isVisiblePwd = true;
    /**
     * Finishes this screen only when given Boolean true. Null, false and other types are ignored.
     */
    private ActionCallBack actionCallBack = new ActionCallBack() {
        @Override
        public void actionCallBack(Object obj) {
            if (obj != null) {
                if (obj instanceof Boolean && (boolean) obj) {
                    finish();
                }
            }
        }
    };

    /**
     * Set only by getAuditStatus, and cancelled by unAuditSubscribe from both observer callbacks
     * and from onDestroy.
     */
    private Subscription mAuditSubscription;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_login);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivLogin.setOnClickListener(this);
        l_background.setOnClickListener(this);
        iv_register.setOnClickListener(this);
        img_visiblepwd.setOnClickListener(this);
        iv_register.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        iv_register.getPaint().setAntiAlias(true);
        txt_forgetpsd.setOnClickListener(this);
        txt_forgetpsd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        txt_forgetpsd.getPaint().setAntiAlias(true);

        InputUtil.limitLengh(this, etPhonenumber, 18, false, false);
        InputUtil.limitLengh(this, etPassword, 18, false, false);

        // Both reads default to "", so on a first run the fields stay untouched.
        String spAccount = (String) SPUtils.getInstance().get(this,
                                                              "LoginID", "");
        String spPwd = (String) SPUtils.getInstance().get(this,
                                                          "Password", "");
        //解密存储的密码
        String pwd = AesUtil.decrypt(spPwd);

        if (!TextUtils.isEmpty(spAccount)) {
            etPhonenumber.setText(spAccount);
        }

        if (!TextUtils.isEmpty(pwd)) {
            etPassword.setText(pwd);
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.l_background:
                // Tapping the background hides the soft keyboard.
                hideSoftInputFromWindow();
                break;
            case R.id.img_visiblepwd:
                // With isVisiblePwd true the text is masked, so this branch shows the plain
                // characters and switches the icon.
                if (isVisiblePwd) {
                    img_visiblepwd.setBackgroundResource(R.drawable.password_visible_icon);
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isVisiblePwd = false;
                } else {
                    img_visiblepwd.setBackgroundResource(R.drawable.password_invisible_icon);
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isVisiblePwd = true;
                }
                break;
            case R.id.iv_login:
                String phonenumber = etPhonenumber.getText().toString();
                String password = etPassword.getText().toString();

                // The account is checked before the password, so with both empty only the account
                // toast appears.
                if (TextUtils.equals(phonenumber, "")) {
                    ToastUtil.showShort("请输入账号！");
                    return;
                }
                if (TextUtils.equals(password, "")) {
                    ToastUtil.showShort("请输入密码！");
                    return;
                }

                login(phonenumber, password);
                break;

            case R.id.iv_register:
                // The callback is set before the activity starts, so registration can close this
                // screen when it reports true.
                RegisterSellUserActivity.setActionCallBack(actionCallBack);
                startActivity(new Intent(getApplicationContext(), RegisterSellUserActivity.class));

                break;
            case R.id.txt_forgetpsd:
                // Only a toast; no screen is opened.
                ToastUtil.showShort("暂未开放");
                break;
            default:
                break;
        }
    }

    private void login(String phonenumber, String password) {
        // Repeats the click checks. Any empty argument returns silently, before the progress
        // indicator is shown.
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(phonenumber)) {
            return;
        }
        showProgress("正在登陆...");
        new RequestLoginUtil(this, phonenumber, password, new ActionCallBack() {
            @Override
            public void actionCallBack(Object obj) {
                // The progress indicator is hidden on every callback outcome. A null obj ends here
                // with no message.
                hideProgress();
                if (obj != null) {
                    if (obj instanceof String) {
                        ToastUtil.showLong((String) obj);
                    } else {
                        UserInfo userInfo = UserInfo.disposeDetail(obj);
                        // Saves the trimmed field text, not the untrimmed arguments passed to
                        // login.
                        SPUtils.getInstance().saveLoginID(LoginActivity.this, etPhonenumber.getText().toString().trim());
                        // The password is stored AES-encoded; initView decrypts it on the next
                        // launch.
                        SPUtils.getInstance().savePassword(LoginActivity.this,
                                                           AesUtil.encode(etPassword.getText().toString().trim()));
                        SPUtils.getInstance().saveUserType(LoginActivity.this, userInfo.getUserType());

                        SPUtils.getInstance().putLoginInfo(BaseApplication.getInstance(),
                                                           userInfo.getRowGuid(), userInfo.getLoginID(),
                                                           userInfo.getDisplayName(), userInfo.getUserType(),
                                                           userInfo.getMobileNumber(), userInfo.getIDCard(),
                                                           userInfo.getEmailAddress(), userInfo.getHomeAddress(),
                                                           userInfo.getCompanyCode(), userInfo.getCompanyAddress(),
                                                           userInfo.getNote(), userInfo.getRowStatus());

                        // Started only after the profile is saved, because it reads the "token"
                        // preference.
                        getAuditStatus();
                    }
                }
            }
        });
    }

    private void unAuditSubscribe() {
        if (mAuditSubscription != null && !mAuditSubscription.isUnsubscribed()) {
            mAuditSubscription.unsubscribe();
        }
    }

    Observer<ResponseModel> mAuditObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            unAuditSubscribe();
            hideProgress();
            if (e != null) {
                Logger.e("onError" + e.getMessage());
                e.printStackTrace();
                ToastUtil.showShort(e.getLocalizedMessage());
            }
        }

        // Order of handling: a null result gives the dataerror toast, a failed result shows the
        // server message, and only a successful result is parsed and stored.
        @Override
        public void onNext(ResponseModel resultModel) {
            unAuditSubscribe();
            hideProgress();
            if (resultModel == null) {
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
                return;
            }
            if (!resultModel.isSuccess()) {
                ToastUtil.showShort(resultModel.getMsg());
                return;
            }
            List<Object> list = resultModel.getRows();
            // The rows are parsed into one ItemInfo, and its raw ItemValue is saved as the status
            // string.
            ItemInfo itemInfo = ItemInfo.disposeDetail(list);
            String ItemValue = itemInfo.getItemValue();
            SPUtils.getInstance().saveShenHeStatusString(getContext(), ItemValue);
            // Status "1" is stored only when ItemValue equals R.string.tongguo exactly. Any other
            // value, including an empty one, stores "2".
            if (!TextUtils.isEmpty(ItemValue) && TextUtils.equals(ItemValue, getString(R.string.tongguo))) {
                SPUtils.getInstance().saveShenHeStatus(getContext(), "1");
            } else {//不通过
                SPUtils.getInstance().saveShenHeStatus(getContext(), "2");
            }
            // Finishing after starting the main screen removes login from the back stack.
            startActivity(new Intent(getApplicationContext(), NavigationviewActivity.class));
            finish();
        }
    };

    private void getAuditStatus() {
        HashMap<String, String> map = new HashMap<>();
        String access_Token = (String) SPUtils.getInstance().get(BaseApplication.getInstance(),
                                                                 "token",
                                                                 "");
        // With no saved token, the user is asked to log in again and no request is made.
        if (TextUtils.isEmpty(access_Token) || TextUtils.equals(access_Token, "")) {
            ToastUtil.showLong("请重新登录");
            return;
        }
        map.put("Token", access_Token);
        // The request runs on the io scheduler, and results arrive on the main thread, so the
        // observer can show toasts and start activities.
        mAuditSubscription = Network.getAuditStatus().getAuditStatus(Network.generateRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mAuditObserver);

    }

    @Override
    protected void onDestroy() {
        // Cancels a pending audit request so mAuditObserver does not run after destroy. It also
        // clears the static callback so RegisterSellUserActivity drops its reference to this
        // activity.
        unAuditSubscribe();
        RegisterSellUserActivity.setActionCallBack(null);
        super.onDestroy();
    }
}
