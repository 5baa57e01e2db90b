/*
 * Registration screen: it checks the username, real name, phone and both password fields on the
 * device, then posts them through Network's register API. The request runs on the IO thread, and
 * the result comes back to mObserver on the main thread. On success it notifies the static
 * callback, stores the returned token, the entered login ID and display name, and two fixed status
 * values in SPUtils, then opens NavigationviewActivity and finishes. The two check boxes are kept
 * mutually exclusive by paired listeners, and each eye icon toggles masking of its password field.
 * mSubscription is shared by registerInfo, the observer and onDestroy, so a pending request is
 * cancelled when the activity is destroyed.
 */
package com.milanix.meilixinhai.app.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.module.mains.NavigationviewActivity;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.InputUtil;
import com.milanix.meilixinhai.app.utils.SPUtils;
import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 注册
 */

public class RegisterSellUserActivity extends BaseCustomActivity implements View.OnClickListener {


    @BindView(R.id.et_reg_username)
    EditText et_reg_username;
    @BindView(R.id.et_reg_realname)
    EditText et_reg_realname;
    @BindView(R.id.et_reg_phonenumber)
    EditText et_reg_phonenumber;
    @BindView(R.id.et_reg_password)
    EditText et_reg_password;
    @BindView(R.id.et_reg_twicepassword)
    EditText et_reg_twicepassword;
    @BindView(R.id.iv_registerinfo)
    TextView iv_registerinfo;
    @BindView(R.id.check_normal)
    CheckBox check_normal;
    @BindView(R.id.check_jingying)
    CheckBox check_jingying;
    @BindView(R.id.img_visiblepwd)
    ImageView img_visiblepwd;
    @BindView(R.id.img_visibletwicepwd)
    ImageView img_visibletwicepwd;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * True means the next tap on the icon reveals the password; each tap flips it, so it has to
     * stay in step with the transformation method on et_reg_password.
     */
    private boolean isVisiblePwd = true;
    private boolean isVisibleTwicePwd = true;
    /**
     * Holds the in-flight register request so the observer and onDestroy can cancel it.
     */
    private Subscription mSubscription;
    /**
     * Static, so a callback set through setActionCallBack before this activity starts is seen by
     * whichever instance completes a registration; it stays set until replaced.
     */
    private static ActionCallBack actionCallBack;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_registerselluser);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        // ADJUST_PAN pans the window so the focused field stays visible above the keyboard instead
        // of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        iv_registerinfo.setOnClickListener(this);
        // InputUtil caps the username and both password fields at 18 characters and the real name
        // at 6 through onlyZhongWen; what the boolean flags mean is decided inside InputUtil.
        InputUtil.limitLengh(this, et_reg_username, 18, false, false);
        InputUtil.onlyZhongWen(this, et_reg_realname, 6, false, true);
        InputUtil.limitLengh(this, et_reg_password, 18, false, false);
        InputUtil.limitLengh(this, et_reg_twicepassword, 18, false, false);
        img_visiblepwd.setOnClickListener(this);
        img_visibletwicepwd.setOnClickListener(this);
        // Checking either box unchecks the other, and unchecking does nothing, so both may be
        // unchecked but never both checked. The inner setChecked(false) fires the other listener
        // with isChecked false, which returns at once, so the two listeners cannot loop.
        check_normal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (check_jingying.isChecked()) {
                        check_jingying.setChecked(false);
                    }
                }
            }
        });
        check_jingying.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (check_normal.isChecked()) {
                        check_normal.setChecked(false);
                    }
                }
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // The back arrow behaves like the system back button.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each tap switches between HideReturnsTransformationMethod, which shows plain text,
            // and PasswordTransformationMethod, which shows dots, and swaps the icon to match.
            case R.id.img_visiblepwd: {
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
            }
            case R.id.img_visibletwicepwd: {
                if (isVisibleTwicePwd) {
                    img_visibletwicepwd.setBackgroundResource(R.drawable.password_visible_icon);
                    et_reg_twicepassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    isVisibleTwicePwd = false;
                } else {
                    img_visibletwicepwd.setBackgroundResource(R.drawable.password_invisible_icon);
                    et_reg_twicepassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isVisibleTwicePwd = true;
                }
                break;
            }
            // Checks run in a fixed order and stop at the first failure with a toast: empty
            // username, real name, phone and password, then phone format, empty confirmation, then
            // mismatch. For example, phone "123" with every field filled passes all the emptiness
            // checks and stops at isValidPhoneNumber.
            case R.id.iv_registerinfo: {
                if (TextUtils.isEmpty(et_reg_username.getText().toString())) {
                    ToastUtil.showLong("请填写用户名");
                    return;
                }
                if (TextUtils.isEmpty(et_reg_realname.getText().toString())) {
                    ToastUtil.showLong("请填写真实姓名");
                    return;
                }
                if (TextUtils.isEmpty(et_reg_phonenumber.getText().toString())) {
                    ToastUtil.showLong("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(et_reg_password.getText().toString())) {
                    ToastUtil.showLong("请填写密码");
                    return;
                }
                if (!InputUtil.isValidPhoneNumber(et_reg_phonenumber.getText().toString())) {
                    ToastUtil.showLong(getString(R.string.phonenotlegal));
                    return;
                }
                if (TextUtils.isEmpty(et_reg_twicepassword.getText().toString())) {
                    ToastUtil.showLong("请再次确认密码");
                    return;
                }
                // The two passwords are compared before trimming, so "abc " and "abc" count as
                // different here, while registerInfo receives trimmed values.
                if (!TextUtils.equals(et_reg_password.getText().toString(), et_reg_twicepassword.getText().toString())) {
                    ToastUtil.showLong("两次密码输入不一致");
                    return;
                }
                registerInfo(et_reg_username.getText().toString().trim(), et_reg_realname.getText().toString().trim()
                        , et_reg_phonenumber.getText().toString().trim(), et_reg_password.getText().toString().trim());
            }
        }
    }


    /**
     * Cancels only a subscription that is still active; it does nothing when no request was
     * started or the request already ended.
     */
    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }


    /**
     * Shows a progress dialog, builds the request map under the server keys LoginID, DisplayName,
     * MobileNumber and Password, and subscribes mObserver. The dialog is hidden in onNext or
     * onError.
     */
    private void registerInfo(String userName, String realName, String phonenumber
            , String password) {
        showProgress(getContext().getResources().getString(R.string.zhengzaizhuce));
        HashMap<String, String> map = new HashMap<>();
        map.put("LoginID", userName);
        map.put("DisplayName", realName);
        map.put("MobileNumber", phonenumber);
        map.put("Password", password);
        mSubscription = Network.getRegisterApi()
                .registerInfo(Network.generateRequestBody(map))
                //切换到Io线程执行网络请求
                .subscribeOn(Schedulers.io())
                //切换到主线程更新UI
                .observeOn(AndroidSchedulers.mainThread())
                //订阅观察者
                .subscribe(mObserver);
    }

    /**
     * Both terminal callbacks unsubscribe and hide the progress dialog before they handle the
     * result.
     */
    Observer<ResponseModel> mObserver = new Observer<ResponseModel>() {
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
        public void onNext(ResponseModel resultModel) {
            unsubscribe();
            hideProgress();
            if (resultModel == null) {
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
            } else {
                // A reply with isSuccess false only shows the server message; only a successful
                // reply changes stored state or navigates.
                if (!resultModel.isSuccess()) {
                    ToastUtil.showShort(resultModel.getMsg());
                } else {
                    // The callback receives true before any value is saved.
                    if (actionCallBack != null) {
                        actionCallBack.actionCallBack(true);
                    }
                    //注册成功后需要立即保存token到缓存中
                    SPUtils.getInstance().saveToken(RegisterSellUserActivity.this, resultModel.getToken());
                    //保存登陆帐号
                    SPUtils.getInstance().saveLoginID(RegisterSellUserActivity.this, et_reg_username.getText().toString().trim());
                    SPUtils.getInstance().saveUserType(RegisterSellUserActivity.this, "0");
                    //待审核--自己创建的账户
                    SPUtils.getInstance().saveShenHeStatus(RegisterSellUserActivity.this.getContext(), "2");
                    //设置展示名称
                    SPUtils.getInstance().saveDisplayName(RegisterSellUserActivity.this, et_reg_realname.getText().toString().trim());

                    // After the activity is started from the application context, finish() removes
                    // this screen, so pressing back does not return to registration.
                    Intent intent = new Intent(BaseApplication.getInstance(), NavigationviewActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
    };

    /**
     * Writes the static field, so the callback applies to every later instance until it is
     * replaced; passing null turns notification off.
     */
    public static void setActionCallBack(ActionCallBack actionBack) {
        actionCallBack = actionBack;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing before super.onDestroy keeps a late response from reaching mObserver and
        // reading fields of a destroyed activity.
        unsubscribe();
        super.onDestroy();
    }
}
