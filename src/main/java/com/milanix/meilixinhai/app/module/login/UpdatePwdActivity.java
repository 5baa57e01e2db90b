/*
 * Change-password screen: it checks that the old, new and confirmation fields are filled and that
 * the two new entries match. It then reads the stored token and posts Token, PasswordOld and
 * PasswordNew through Network.updatePassword. mObserver handles the reply on the main thread; on
 * success it shows a toast, stores the new password encoded with AesUtil.encode through SPUtils,
 * and closes the screen. mSubscription links updatePassword, the observer and onDestroy so a
 * pending request is dropped with the activity. onResume and onPause report the page to
 * MobclickAgent.
 */
package com.milanix.meilixinhai.app.module.login;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.AesUtil;
import com.milanix.meilixinhai.app.utils.SPUtils;
import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 修改密码
 */

public class UpdatePwdActivity extends BaseCustomActivity implements View.OnClickListener {
    @BindView(R.id.et_oldpwd)
    EditText et_oldpwd;
    @BindView(R.id.et_newpassword)
    EditText et_newpassword;
    @BindView(R.id.et_newtwicepassword)
    EditText et_newtwicepassword;
    @BindView(R.id.iv_update)
    TextView iv_update;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * The pending password request, shared by updatePassword, mObserver and onDestroy.
     */
    private Subscription mSubscription;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_updatepwd);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        // Pans rather than resizes when the keyboard opens, so the focused field stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        iv_update.setOnClickListener(this);
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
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
    public void onClick(View v) {
        // Only the update button is registered with this listener.
        switch (v.getId()) {
            case R.id.iv_update:
                // The old and new fields are tested by equality with "" and the confirmation with
                // isEmpty; for these non-null strings both reject only an empty entry, so a value
                // made of spaces passes.
                if (TextUtils.equals(et_oldpwd.getText().toString(), "")) {
                    ToastUtil.showShort(getString(R.string.oldpwd));
                    return;
                }
                if (TextUtils.equals(et_newpassword.getText().toString(), "")) {
                    ToastUtil.showShort(getString(R.string.newpwd));
                    return;
                }
                if (TextUtils.isEmpty(et_newtwicepassword.getText().toString())) {
                    ToastUtil.showShort(getString(R.string.querenmimi));
                    return;
                }
                // The new passwords are compared untrimmed, but trimmed values are sent to the
                // server.
                if (!TextUtils.equals(et_newpassword.getText().toString(), et_newtwicepassword.getText().toString())) {
                    ToastUtil.showShort(getString(R.string.notequal));
                    return;
                }
                updatePassword(et_oldpwd.getText().toString().trim(), et_newpassword.getText().toString().trim());
                break;
        }
    }


    private void updatePassword(String oldPwd, String newPwd) {
        // Progress is shown before the token check, so the missing-token branch has to hide it
        // itself.
        showProgress(getContext().getResources().getString(R.string.zhengzairesetpwd));
        // The token is read from the "token" key with "" as the default; when it is empty, a toast
        // asks the user to log in again and no request is sent.
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        if (TextUtils.isEmpty(getToken) || TextUtils.equals(getToken, "")) {
            hideProgress();
            ToastUtil.showLong("请重新登录");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("Token", getToken);
        map.put("PasswordOld", oldPwd);
        map.put("PasswordNew", newPwd);

        // The request runs on the IO thread and its result goes to mObserver on the main thread.
        mSubscription = Network.updatePassword()
                .UpdatePassword(Network.generateRequestBody(map))
                //切换到Io线程执行网络请求
                .subscribeOn(Schedulers.io())
                //切换到主线程更新UI
                .observeOn(AndroidSchedulers.mainThread())
                //订阅观察者
                .subscribe(mObserver);
    }

    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    Observer<ResponseModel> mObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Errors release the subscription and the dialog and show the message, but leave the
            // screen open so the user can retry.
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
                if (!resultModel.isSuccess()) {
                    ToastUtil.showShort(resultModel.getMsg());
                } else {
                    ToastUtil.showShort(getString(R.string.setmimasuccess));
                    // The saved value is read again from the field and trimmed, matching what was
                    // sent as PasswordNew.
                    SPUtils.getInstance().savePassword(UpdatePwdActivity.this, AesUtil.encode(et_newpassword.getText().toString().trim()));
                    finish();
                }
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // This call and the one in onPause report when this activity is resumed and paused to
        // MobclickAgent analytics.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onDestroy() {
        // Cancelling first keeps a late reply from calling finish() or reading fields of a
        // destroyed activity.
        unsubscribe();
        super.onDestroy();
    }
}
