/*
 * Runs the reset-password screen, with fields for phone number, new password and verification
 * code, a countdown button, a show/hide password toggle and a submit control. Every click goes
 * through one onClick switch, which checks the fields it needs and stops with a toast at the first
 * empty one. On submit the password is Base64-encoded and then MD5-hashed, and the code is
 * AES-encoded. These fields go into an inner JSON string, which is wrapped together with its own
 * MD5 digest into a form body. mObserver handles a ResultModel reply: it cancels mSubscription,
 * hides the progress indicator, and closes the screen on success.
 */
package com.milanix.meilixinhai.app.module.login;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.model.entities.ResultModel;
import com.milanix.meilixinhai.app.utils.AesUtil;
import com.milanix.meilixinhai.app.utils.Base64Util;
import com.milanix.meilixinhai.app.utils.InputUtil;
import com.milanix.meilixinhai.app.utils.Md5Util;
import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.milanix.meilixinhai.app.widget.countdown.CountDownButton;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observer;
import rx.Subscription;

public class ForgetPwdActivity extends BaseCustomActivity implements View.OnClickListener {

    @BindView(R.id.et_reg_phonenumber)
    EditText et_reg_phonenumber;
    @BindView(R.id.et_reg_password)
    EditText et_reg_password;
    @BindView(R.id.iv_registerinfo)
    TextView iv_registerinfo;
    @BindView(R.id.img_visiblepwd)
    ImageView img_visiblepwd;
    @BindView(R.id.cd_btn)
    CountDownButton mCountDownButton;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_yanzhengma)
    EditText et_yanzhengma;
    /**
     * True while the password is masked. It starts true to match the PasswordTransformationMethod
     * set in initView, and each toggle click flips it.
     */
    private boolean isVisiblePwd = true;

    /**
     * Cancelled by unsubscribe() from both terminal observer callbacks. Null means there is
     * nothing to cancel.
     */
    private Subscription mSubscription;

    private void unsubscribe() {
        // The null and isUnsubscribed guards make repeated or early calls harmless.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_forgetpwd);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        // Pans the window so the focused field stays above the keyboard, rather than resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        InputUtil.limitLengh(this, et_reg_phonenumber, 18, false, false);
        InputUtil.limitLengh(this, et_reg_password, 18, false, false);
        iv_registerinfo.setOnClickListener(this);
        /** 倒计时默认不可点 */
        mCountDownButton.setEnableCountDown(false);
        mCountDownButton.setOnClickListener(this);
        img_visiblepwd.setOnClickListener(this);
        // Masked at start, which agrees with isVisiblePwd being true.
        et_reg_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        et_reg_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The countdown button is enabled only while the password field has text, so
                // clearing the password disables it again.
                mCountDownButton.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The back arrow calls onBackPressed, so toolbar navigation acts like the system back key.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cd_btn:
                String phoneNumber = et_reg_phonenumber.getText().toString();
                // An empty phone number ends the click here with a toast.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.showShort("请输入手机号码");
                    return;
                }
                forgetPwdSendSMS(phoneNumber);
                break;
            case R.id.img_visiblepwd:
                // With isVisiblePwd true the text is masked, so this branch reveals it:
                // HideReturnsTransformationMethod shows the plain characters, and the icon
                // switches to the visible state.
                if (isVisiblePwd) {
                    img_visiblepwd.setBackgroundResource(R.drawable.password_visible_icon);
                    et_reg_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isVisiblePwd = false;
                } else {
                    img_visiblepwd.setBackgroundResource(R.drawable.password_invisible_icon);
                    et_reg_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isVisiblePwd = true;
                }
                break;
            case R.id.iv_registerinfo:
                // Checks run in the order phone, password, code. With all three empty, only the
                // phone message appears.
                if (TextUtils.equals(et_reg_phonenumber.getText().toString(), "")) {
                    ToastUtil.showShort(getString(R.string.phonenumber));
                    return;
                }
                if (TextUtils.equals(et_reg_password.getText().toString(), "")) {
                    ToastUtil.showShort(getString(R.string.emptypwd));
                    return;
                }
                if (TextUtils.isEmpty(et_yanzhengma.getText().toString())) {
                    ToastUtil.showShort(getString(R.string.pleaseaddyanzhengma));
                    return;
                }
                // Phone and password are trimmed before use, while the code is read again inside
                // ResetSellerUserPwd.
                ResetSellerUserPwd(et_reg_phonenumber.getText().toString().trim(),
                        et_reg_password.getText().toString().trim());
                break;
        }
    }

    private void forgetPwdSendSMS(String phonenumber) {
        showProgress(getText(R.string.zhengzaifasongyanzhengma).toString());
    }

    private void ResetSellerUserPwd(String phonenumber, String password) {
        showProgress(getContext().getResources().getString(R.string.zhengzairesetpwd));
        HashMap<String, String> map = new HashMap<>();
        /**
         * 密码先Base64编码，再取MD5
         */
        String encryptpassword = Base64Util.encryptBASE64(password).trim();
        map.put("PhoneNumber", phonenumber);
        map.put("Password", Md5Util.MD5(encryptpassword));
        map.put("CurrentSMSCode", AesUtil.encode(et_yanzhengma.getText().toString()));
        // Inner JSON holding PhoneNumber, Password and CurrentSMSCode.
        String postString = changeArrayDateToJson(map);
        // The same map is reused for the outer envelope. Clearing it keeps the three inner keys
        // out of the outer JSON.
        map.clear();
        map.put("data", postString);
        // The digest covers the exact inner string, so that string must not change after this
        // line.
        map.put("encryptData", Md5Util.MD5(postString));
        // The outer JSON has two keys: data, which carries the inner JSON as a string, and
        // encryptData, its MD5.
        postString = changeArrayDateToJson(map);

        // Form-encoded body of the shape sellerUserInfo=<outer JSON>.
        RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
                "sellerUserInfo=" + postString);
    }

    /**
     * Both terminal paths cancel the subscription and hide the progress indicator before anything
     * else, so the indicator never stays shown after a reply or an error.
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
            if (e != null) {
                e.printStackTrace();
                ToastUtil.showShort(e.getMessage());
            }
        }

        @Override
        public void onNext(ResultModel resultModel) {
            unsubscribe();
            hideProgress();
            // A null result, a failed result and a success each lead to a toast. Only success
            // finishes the activity.
            if (resultModel == null) {
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
                return;
            }
            if (!resultModel.isSuccessful()) {
                ToastUtil.showShort(resultModel.getErrorMessage());
                return;
            }
            ToastUtil.showShort(getString(R.string.setmimasuccess));
            finish();
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // The Umeng analytics onResume and onPause calls are paired on the matching lifecycle
        // callbacks.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        /** 如果处于倒计时状态时需要在Activity destroy时移除计时扫描线程 */
        mCountDownButton.removeCountDown();
    }
}
