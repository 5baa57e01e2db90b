/*
 * Account and security screen that fills two text views with the login ID and phone number saved
 * in preferences, and opens the password change screen on request. The view fields are assigned by
 * the generated AccountActivity_ViewBinding rather than in this file. initView sets up the
 * toolbar's up arrow and then shows the stored values.
 */
package com.milanix.meilixinhai.app.module.setting;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseCommonActivity;
import com.milanix.meilixinhai.app.module.login.UpdatePwdActivity;
import com.milanix.meilixinhai.app.utils.SPUtils;

/**
 * 账户与安全页面
 */
public class AccountActivity extends BaseCommonActivity {
    @BindView(R.id.toolbar_account)
    Toolbar mToolbarAccount;
    @BindView(R.id.changepassword_account)
    LinearLayout mChangepasswordAccount;
    @BindView(R.id.phonebindtext_account)
    TextView mPhonebindtextAccount;
    @BindView(R.id.phonebindinfo_phonenumber)
    TextView phonebindinfo_phonenumber;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_account);
    }

    @Override
    public void initView() {
        initToolbar();
        initPhone();
    }

    /**
     * 从SharedPreferences里获取数据，并设置
     */
    private void initPhone() {
        // Values come back as Object, with "" as the default. When a key is missing or empty, the
        // label keeps its layout text and colour. Only a non-empty value replaces the text and
        // turns it accent-coloured.
        String getLoginID= (String) SPUtils.getInstance().get(this,"LoginID","");
        if (!TextUtils.isEmpty(getLoginID)){
        mPhonebindtextAccount.setText(getLoginID);
        mPhonebindtextAccount.setTextColor(getResources().getColor(R.color.colorAccent));}
        String getPhoneNumber=(String)SPUtils.getInstance().get(this,"Phonenumber","");
        if (!TextUtils.isEmpty(getPhoneNumber)){
        phonebindinfo_phonenumber.setText(getPhoneNumber);
        phonebindinfo_phonenumber.setTextColor(getResources().getColor(R.color.colorAccent));}
    }

    private void initToolbar() {
        setSupportActionBar(mToolbarAccount);
        // Shows the up arrow. Its click arrives as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes on the up arrow, but still hands every item to the superclass and returns its
        // result.
        if (android.R.id.home == item.getItemId())
            finish();
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.changepassword_account)
    public void onClick(View view) {
        // The binding class wires this method to the password row only. The switch handles just
        // that id, so any other view does nothing.
        switch (view.getId()) {
            case R.id.changepassword_account:
                //进入修改密码页面
                startActivity(new Intent(getApplicationContext(), UpdatePwdActivity.class));
                break;
        }
    }
}
