/*
 * Shows a form for adding, updating, viewing or deleting a seller address, with its opening hours,
 * payment codes and order flag, and sends it to the server. initView picks the mode from the
 * intent extras: no BussinessAddressId means add with preset values, a BussinessAddressId with
 * isGoodsIn false means an editable update with a delete menu, and isGoodsIn true makes the form
 * read-only. Submitting runs addOrUpdateAddress, which validates the fields, has judgeYingYeTime
 * encode the hours and may show confirmation dialogs before requestAddOrUpdate builds and sends
 * the request. Add, update and delete responses all go to mObserver, which reads the shared
 * isDelete flag to pick its message, saves newly typed account strings in SPUtils and closes the
 * screen on success.
 */
package com.milanix.meilixinhai.app.module.seller.manage.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.milanix.meilixinhai.app.Html5Activity;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.model.entities.BussinessAddressId;
import com.milanix.meilixinhai.app.model.entities.ResultModel;
import com.milanix.meilixinhai.app.model.entities.ResultValueModel;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.AesUtil;
import com.milanix.meilixinhai.app.utils.Md5Util;
import com.milanix.meilixinhai.app.utils.SPUtils;
import com.milanix.meilixinhai.app.utils.TimePickerUtil;
import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description：添加兼详情商家地址信息
 */
public class AddAddressActivity extends BaseCustomActivity implements Toolbar.OnMenuItemClickListener, View.OnClickListener {
    /**
     * The toolbar title also acts as the mode flag: onClick compares it with
     * R.string.updateaddress to decide whether a confirmation dialog comes before submitting.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * The four hour fields fill slots 0 to 3 of the encoded hours string, in the order
     * swyingyestarttime, swyingyestoptime, xwyingyestarttime, xwyingyestoptime; initBindData and
     * judgeYingYeTime both rely on this order.
     */
    @BindView(R.id.swyingyestarttime)
    TextView swyingyestarttime;
    @BindView(R.id.swyingyestoptime)
    TextView swyingyestoptime;
    @BindView(R.id.xwyingyestarttime)
    TextView xwyingyestarttime;
    @BindView(R.id.xwyingyestoptime)
    TextView xwyingyestoptime;
    /**
     * radiobutton_yes is sent as IsOrder "1" and radiobutton_no as "0".
     */
    @BindView(R.id.radiogroup)
    RadioGroup mRadiogroup;
    /**
     * In SupportPayment, check_weixin stands for code "0", check_zhifubao for "1" and check_daofu
     * for "2", both when restoring and when building the request.
     */
    @BindView(R.id.check_weixin)
    CheckBox check_weixin;
    @BindView(R.id.check_zhifubao)
    CheckBox check_zhifubao;
    @BindView(R.id.check_daofu)
    CheckBox check_daofu;
    /**
     * Assigned in initData. initView always runs initData, so the picker exists before the user
     * can tap an hour field.
     */
    private TimePickerUtil timePickerUtil;
    @BindView(R.id.jingweidu)
    EditText jingweidu;
    @BindView(R.id.addyingyeaddress)
    EditText addyingyeaddress;
    @BindView(R.id.add_address)
    TextView add_address;
    /**
     * Holds the add or update request. mObserver unsubscribes it on every result or error, and so
     * do the delete path's callbacks.
     */
    private Subscription mSubscription;
    /**
     * Holds the delete request, which is cancelled before a new delete starts.
     */
    private Subscription mDeleteSubscription;
    @BindView(R.id.zhifubaozhanghao)
    EditText zhifubaozhanghao;
    @BindView(R.id.weixinzhanghao)
    EditText weixinzhanghao;
    @BindView(R.id.txt_cleartime)
    TextView txt_cleartime;
    @BindView(R.id.radiobutton_yes)
    RadioButton mRadiobuttonYes;
    @BindView(R.id.radiobutton_no)
    RadioButton mRadiobuttonNo;
    /**
     * Encoded hours for the current submit. addOrUpdateAddress resets it to "" and judgeYingYeTime
     * fills it; if it is still empty after validation, the hours were rejected.
     */
    private String getyingyetime = "";
    private boolean isJieDan = true;      //是否有兼单功能
    /**
     * Payment codes of the checked boxes, each followed by "、", for example "1、0、2、".
     * requestAddOrUpdate strips the final separator before sending.
     */
    private String SupportPayment = "";
    /**
     * Decrypted in initData from SPUtils. When empty, the account has not been stored yet, so
     * submitting asks for confirmation and sends the typed account.
     */
    private String getSellerZFBAccount;                //绑定的支持宝账号信息
    private String getSellerWXAccount;               //绑定的微信账号信息
    @BindView(R.id.l_zhifubao)
    LinearLayout l_zhifubao;
    @BindView(R.id.l_weixin)
    LinearLayout l_weixin;
    /**
     * Null in add mode. When set, it selects update mode, supplies the SellerAddressId for update
     * and delete, and picks the update API and toast.
     */
    private BussinessAddressId myDetailBussinessAddressId;
    /**
     * Rebuilt for each request. The delete path fills only its SellerAddressId, while add and
     * update fill every field.
     */
    private BussinessAddressId bussinessAddressId = null;
    /**
     * Set to true by the delete confirmation and to false by requestAddOrUpdate; mObserver reads
     * it to choose between the delete and add/update success toasts.
     */
    private boolean isDelete = false;
    /**
     * When true, the form is shown read-only, without the delete menu and with add_address hidden.
     */
    private boolean isGoodsIn;          //判断当前是否是是入驻
    @BindView(R.id.gongzhonghao_url)
    EditText gongzhonghao_url;            //微信公众号地址
    @BindView(R.id.txt_yulan)
    TextView txt_yulan;
    /**
     * Ranges from 0 to 2, one for each checked payment box whose account is not stored yet;
     * requestAddOrUpdate sends only once isRealAlertCount matches it.
     */
    private int isNeedAlertCount = 0;           //需要弹框的次数
    private int isRealAlertCount = 0;           //弹框的时候监听

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_addaddress);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initToolbar();
        if (getIntent() != null && getIntent().getExtras() != null) {
            Object object = getIntent().getExtras().get("BussinessAddressId");
            if (object != null) {
                myDetailBussinessAddressId = (BussinessAddressId) object;
            }
            // Read only when extras exist, so it stays false for a bare intent.
            isGoodsIn = getIntent().getBooleanExtra("isGoodsIn", false);
        }
        // No address object means add mode with preset values; otherwise the stored values are
        // bound, in either editable or read-only form.
        if (myDetailBussinessAddressId == null) {
            initAddData();
        } else {
            // The delete menu exists only here, so onMenuItemClick can count on
            // myDetailBussinessAddressId being set.
            if (!isGoodsIn) {
                mToolbar.inflateMenu(R.menu.delete_menu);
                mToolbar.setOnMenuItemClickListener(this);
            }

            initBindData();
        }
        // Runs last because it checks the box visibility set by the branch above, and it adds the
        // check listeners only after initBindData has restored the checks.
        initData();
    }

    @Override
    public void initPresenter() {
    }

    private void initToolbar() {
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back also signals the caller with true, just as a successful request does,
                // before leaving the screen.
                if (actionCallBack != null) {
                    actionCallBack.actionCallBack(true);
                }
                onBackPressed();
            }
        });
        // This is the add-mode title. initBindData replaces it with updateaddress or checkaddress
        // in the other modes.
        mToolbar.setTitle("新增地址");
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.delete:
                // Deleting starts only after the confirmation dialog; the menu click itself sends
                // nothing.
                showConfirmDialog(getContext().getResources().getString(R.string.areyousuredelete), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideConfirmDialog();
                        // Tells mObserver to show deletesuccess instead of the add or update
                        // message.
                        isDelete = true;
                        // Cancels any delete request still running, so only one reports to
                        // mObserver.
                        unDeleteSubscribe();
                        String getSellerUserId = (String) SPUtils.getInstance().get(getContext(), "SellerUserId", "");
                        bussinessAddressId = new BussinessAddressId();
                        // This is always true here, because the delete menu is inflated only when
                        // the address object is present.
                        if (myDetailBussinessAddressId != null) {
                            bussinessAddressId.setSellerAddressId(myDetailBussinessAddressId.getSellerAddressId());
                            showProgress("正在删除...");
                        }

                        HashMap<String, String> map = new HashMap<>();
                        // The delete payload holds only the AesUtil-encoded address id and the
                        // SellerUserId exactly as stored in SPUtils.
                        map.put("SellerAddressId", AesUtil.encode(bussinessAddressId.getSellerAddressId()));
                        map.put("SellerUserId", getSellerUserId);

                        // The fields are serialized, then wrapped as data plus encryptData (the
                        // MD5 of that JSON), serialized again and sent as the form field
                        // bussinessAddressIdInfo; requestAddOrUpdate builds its body the same way.
                        String jsonString = changeArrayDateToJson(map);
                        map.clear();
                        map.put("data", jsonString);
                        map.put("encryptData", Md5Util.MD5(jsonString));
                        jsonString = changeArrayDateToJson(map);
                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "bussinessAddressIdInfo=" + jsonString);
                        mDeleteSubscription = Network.deleteBussinessAddressIdApi()
                                .deleteBussinessAddressId(requestBody)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(mObserver);

                    }
                });
                //执行删除地址的操作

                break;
        }
        return false;
    }

    /**
     * Cancels the delete request if it is still active. mObserver calls this on every outcome.
     */
    private void unDeleteSubscribe() {
        if (mDeleteSubscription != null && !mDeleteSubscription.isUnsubscribed()) {
            mDeleteSubscription.unsubscribe();
        }
    }


    //显示推荐值
    private void initAddData() {
        // In add mode every hour field opens the picker, and the order radio, all three payment
        // boxes and the preview link are enabled with preset values.
        swyingyestarttime.setOnClickListener(this);
        swyingyestoptime.setOnClickListener(this);
        xwyingyestarttime.setOnClickListener(this);
        xwyingyestoptime.setOnClickListener(this);
        //hint
        addyingyeaddress.setHint("在新街口5号出口");
        //设置有兼单功能
        mRadiogroup.check(R.id.radiobutton_yes);
        check_weixin.setVisibility(View.VISIBLE);
        check_zhifubao.setVisibility(View.VISIBLE);
        check_daofu.setVisibility(View.VISIBLE);
        txt_cleartime.setOnClickListener(this);
        //微信公众号
        gongzhonghao_url.setText(getText(R.string.baidu).toString());
        // Shows the preview link for the preset gongzhonghao_url value.
        txt_yulan.setVisibility(View.VISIBLE);
    }

    //或者是更新数据或者是查看数据
    private void initBindData() {
        // Restores the saved hours, address, payment codes, order flag and URL, then sets the form
        // to editable or read-only depending on isGoodsIn.
        if (myDetailBussinessAddressId != null) {
            jingweidu.setText(myDetailBussinessAddressId.getLatAndLon());
            String getServerTime = myDetailBussinessAddressId.getServerTime();
            if (!TextUtils.isEmpty(getServerTime)) {
                // Splits the encoded hours on "、" and leaves any "&" slot blank; for example
                // "A、&、&、D" fills only swyingyestarttime with A and xwyingyestoptime with D.
                String[] getServerTimeArray = getServerTime.split("、");
                // Parts beyond the fourth are ignored. If there are fewer than four, the remaining
                // fields keep their layout text.
                for (int i = 0; i < getServerTimeArray.length; i++) {
                    if (!TextUtils.equals(getServerTimeArray[i], "&")) {
                        if (i == 0) {
                            swyingyestarttime.setText(getServerTimeArray[i]);
                        } else if (i == 1) {
                            swyingyestoptime.setText(getServerTimeArray[i]);
                        } else if (i == 2) {
                            xwyingyestarttime.setText(getServerTimeArray[i]);
                        } else if (i == 3) {
                            xwyingyestoptime.setText(getServerTimeArray[i]);
                        }
                    }
                }
            }
            addyingyeaddress.setText(myDetailBussinessAddressId.getAddress());
            //回显当前列表选中的支付方式
            String getSupportPayment = myDetailBussinessAddressId.getSupportPayment();
            if (!TextUtils.isEmpty(getSupportPayment)) {
                // Each code checks and shows its box; unknown codes are ignored.
                String[] arrar = getSupportPayment.split("、");
                for (String index : arrar) {
                    if (TextUtils.equals(index, "0")) {
                        check_weixin.setChecked(true);
                        check_weixin.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals(index, "1")) {
                        check_zhifubao.setChecked(true);
                        check_zhifubao.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals(index, "2")) {
                        check_daofu.setChecked(true);
                        check_daofu.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Only "1" selects radiobutton_yes; any other value, null included, selects
            // radiobutton_no.
            if (TextUtils.equals(myDetailBussinessAddressId.getIsOrder(), "1")) {
                mRadiogroup.check(R.id.radiobutton_yes);
            } else {
                mRadiogroup.check(R.id.radiobutton_no);
            }
            gongzhonghao_url.setText(myDetailBussinessAddressId.getGongZhongHaoUrl());
            //是否是点击入驻，isGoodsIn=true,则不可去编辑，否则是可以编辑
            if (isGoodsIn == false) {
                // Setting the title to updateaddress here is what later makes onClick ask for
                // confirmation before submitting.
                add_address.setText(getContext().getResources().getString(R.string.updateaddress));
                mToolbar.setTitle(getContext().getResources().getString(R.string.updateaddress));
                check_weixin.setVisibility(View.VISIBLE);
                check_zhifubao.setVisibility(View.VISIBLE);
                check_daofu.setVisibility(View.VISIBLE);
                swyingyestarttime.setOnClickListener(this);
                swyingyestoptime.setOnClickListener(this);
                xwyingyestarttime.setOnClickListener(this);
                xwyingyestoptime.setOnClickListener(this);
                txt_cleartime.setOnClickListener(this);
                txt_yulan.setVisibility(View.VISIBLE);
            } else {
                // Read-only mode hides the submit button and never attaches the hour or clear
                // listeners, so the picker cannot open.
                add_address.setVisibility(View.GONE);
                mToolbar.setTitle(getContext().getResources().getString(R.string.checkaddress));
                forbiddenEdit();

            }
        }
    }

    //禁止编辑
    private void forbiddenEdit() {
        // Disables the inputs. txt_yulan still gets its listener in initData, so the URL can still
        // be previewed in this mode.
        jingweidu.setEnabled(false);
        swyingyestarttime.setEnabled(false);
        swyingyestoptime.setEnabled(false);
        xwyingyestarttime.setEnabled(false);
        xwyingyestoptime.setEnabled(false);
        addyingyeaddress.setEnabled(false);
        check_weixin.setEnabled(false);
        check_zhifubao.setEnabled(false);
        check_daofu.setEnabled(false);
        mRadiobuttonYes.setEnabled(false);
        mRadiobuttonNo.setEnabled(false);
        gongzhonghao_url.setEnabled(false);
    }

    private void initData() {
        // If an account is stored and its box is visible, its row appears prefilled and locked.
        // requestAddOrUpdate then sends an empty string for it.
        getSellerZFBAccount = AesUtil.decrypt2((String) SPUtils.getInstance().get(this, "SellerZFBAccount", ""));
        if (!TextUtils.isEmpty(getSellerZFBAccount) && check_zhifubao.getVisibility() == View.VISIBLE) {
            l_zhifubao.setVisibility(View.VISIBLE);
            zhifubaozhanghao.setText(getSellerZFBAccount);
            zhifubaozhanghao.setEnabled(false);
        }
        getSellerWXAccount = AesUtil.decrypt2((String) SPUtils.getInstance().get(this, "SellerWXAccount", ""));
        if (!TextUtils.isEmpty(getSellerWXAccount) && check_weixin.getVisibility() == View.VISIBLE) {
            l_weixin.setVisibility(View.VISIBLE);
            weixinzhanghao.setText(getSellerWXAccount);
            weixinzhanghao.setEnabled(false);
        }
        // Added after initBindData restored the checks, so restored checks do not toggle the rows;
        // a row changes only when the user toggles its box.
        check_zhifubao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    l_zhifubao.setVisibility(View.VISIBLE);
                } else {
                    l_zhifubao.setVisibility(View.GONE);
                }
            }
        });
        check_weixin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                if (isCheck) {
                    l_weixin.setVisibility(View.VISIBLE);
                } else {
                    l_weixin.setVisibility(View.GONE);
                }
            }
        });
        add_address.setOnClickListener(this);
        // The picker is created here, after the hour listeners were attached, but before any tap
        // can reach them.
        timePickerUtil = TimePickerUtil.getInstance(this);
        txt_yulan.setOnClickListener(this);
    }


    /**
     * Cancels the add or update request if it is still active. mObserver calls this on every
     * outcome.
     */
    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Clearing all four fields makes judgeYingYeTime reject the next submit until new
            // hours are chosen.
            case R.id.txt_cleartime:
                swyingyestarttime.setText("");
                swyingyestoptime.setText("");
                xwyingyestarttime.setText("");
                xwyingyestoptime.setText("");
                break;
            case R.id.swyingyestarttime:
                // The index passed to the picker is the field's slot in the encoded hours, from 0
                // to 3.
                timePickerUtil.showYingYeTimePicker(0, swyingyestarttime);
                break;
            case R.id.swyingyestoptime:
                timePickerUtil.showYingYeTimePicker(1, swyingyestoptime);

                break;
            case R.id.xwyingyestarttime:
                timePickerUtil.showYingYeTimePicker(2, xwyingyestarttime);
                break;
            case R.id.xwyingyestoptime:
                timePickerUtil.showYingYeTimePicker(3, xwyingyestoptime);
                break;
            case R.id.txt_yulan:
                //跳转到当前页面地址，查看当前是否有效
                String url = gongzhonghao_url.getText().toString();
                // Opens Html5Activity with the URL inside a Bundle stored under "bundle"; an empty
                // field only shows a toast.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(getContext(), Html5Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(getText(R.string.addurl).toString());
                }
                break;
            case R.id.add_address:     //添加地址
                //地址编辑的时候先弹框提示用户
                if (TextUtils.equals(mToolbar.getTitle(), getContext().getResources().getString(R.string.updateaddress))) {
                    // In update mode, the user confirms in a dialog first; add mode submits at
                    // once.
                    showConfirmDialog(getContext().getResources().getString(R.string.areyousureupdate), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hideConfirmDialog();
                            addOrUpdateAddress();

                        }
                    });
                } else {
                    addOrUpdateAddress();
                }
                break;
        }
    }

    //校验输入并提交添加或更新
    private void addOrUpdateAddress() {
        // Counters, SupportPayment and the hours are rebuilt on every tap, so a repeated submit
        // carries over no codes, hours or confirmations from the last attempt.
        isNeedAlertCount = 0;
        isRealAlertCount = 0;
        SupportPayment = "";
        getyingyetime = "";
        isJieDan = true;
        // Any selection other than radiobutton_no counts as accepting orders.
        if (mRadiogroup.getCheckedRadioButtonId() == R.id.radiobutton_no) {
            isJieDan = false;
        }
        // Only emptiness is checked for the lat/lon text; its format is sent as typed.
        final String getjingweidu = jingweidu.getText().toString();
        if (TextUtils.equals(getjingweidu, "")) {
            ToastUtil.showShort(getText(R.string.pleaseaddaddressinfo).toString());
        } else if (judgeYingYeTime()) {
            // Like the hour and lat/lon checks, the address check only rejects an empty field.
            final String getaddyingyeaddress = addyingyeaddress.getText().toString();
            if (TextUtils.equals(getaddyingyeaddress, "")) {
                ToastUtil.showShort(getText(R.string.addyingyeaddressexample).toString());
            } else {
                final String getzhifubaozhanghao = zhifubaozhanghao.getText().toString();
                final String getweixinzhanghao = weixinzhanghao.getText().toString();
                // Codes are appended in the order zhifubao, weixin, daofu, so checking all three
                // gives "1、0、2、", which is sent as "1、0、2".
                if (check_zhifubao.isChecked()) {
                    // A checked account box with an empty account field stops the submit with a
                    // toast.
                    if (TextUtils.isEmpty(getzhifubaozhanghao)) {
                        ToastUtil.showShort(getText(R.string.zhifubaoshoukuanzhanghao).toString());
                        return;
                    } else {
                        SupportPayment += "1、";
                    }
                }
                if (check_weixin.isChecked()) {
                    if (TextUtils.isEmpty(getweixinzhanghao)) {
                        ToastUtil.showShort(getText(R.string.weixinshoukuanzhanghao).toString());
                        return;
                    } else {
                        SupportPayment += "0、";
                    }
                }
                // check_daofu alone is a valid choice; without it, at least one of the other two
                // must be checked.
                if (check_daofu.isChecked()) {
                    SupportPayment += "2、";
                } else {
                    if (TextUtils.equals(SupportPayment, "")) {
                        ToastUtil.showShort(getText(R.string.mustchooseonetypeofzhifu).toString());
                        return;
                    }
                }


                //若数据库查到的是null,则支付宝要注册:zhifubaozhanghao
                if (TextUtils.isEmpty(getSellerZFBAccount) && SupportPayment.contains("1")) {
                    // Raised for each checked method whose account has not been stored yet, so it
                    // ends at 0, 1 or 2.
                    isNeedAlertCount++;
                }
                //若数据库查到的是null,则微信要注册:weixinzhanghao
                if (TextUtils.isEmpty(getSellerWXAccount) && SupportPayment.contains("0")) {
                    isNeedAlertCount++;
                }

                //必须走请求回调之后，isRealAlertCount和isNeedAlertCount才能相等，否则isNeedAlertCount就是0
                //点击的次数可能不止一次
                if (TextUtils.isEmpty(getSellerZFBAccount) && SupportPayment.contains("1")) {
                    // Each confirmation raises isRealAlertCount and tries to submit. With both
                    // accounts missing, isNeedAlertCount is 2: the first confirmation reaches 1
                    // and sends nothing, and the second reaches 2 and sends the request.
                    showConfirmDialog(getContext().getResources().getString(R.string.zfbjiesuanalert), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isRealAlertCount++;
                            hideConfirmDialog();
                            requestAddOrUpdate(getjingweidu, getyingyetime, getaddyingyeaddress, getzhifubaozhanghao, getweixinzhanghao);
                        }
                    });
                }
                if (TextUtils.isEmpty(getSellerWXAccount) && SupportPayment.contains("0")) {
                    // The weixin dialog works the same way; the next tap on add_address resets
                    // both counters whatever was confirmed before.
                    showConfirmDialog(getContext().getResources().getString(R.string.wxjiesuanalert), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            isRealAlertCount++;
                            hideConfirmDialog();
                            requestAddOrUpdate(getjingweidu, getyingyetime, getaddyingyeaddress, getzhifubaozhanghao, getweixinzhanghao);

                        }
                    });
                }
                //有几个弹框，点击的时候就isRealAlertCount++
                //若弹框2次，表明有两个都未绑定账号
                if (isNeedAlertCount == 0) {
                    // With no dialog needed, submit at once. Otherwise the dialog callbacks above
                    // call requestAddOrUpdate.
                    requestAddOrUpdate(getjingweidu, getyingyetime, getaddyingyeaddress, getzhifubaozhanghao, getweixinzhanghao);
                }

            }
        }
    }

    private void requestAddOrUpdate(String getjingweidu, String getyingyetime, String getaddyingyeaddress, String getzhifubaozhanghao, String getweixinzhanghao) {
        // Blocks sending until every required confirmation has come in; with no dialogs, both
        // counters are 0 and the request goes out at once.
        if (isRealAlertCount == isNeedAlertCount) {
            // An add or update, even after a failed delete.
            isDelete = false;
            bussinessAddressId = new BussinessAddressId();
            bussinessAddressId.setGongZhongHaoUrl(gongzhonghao_url.getText().toString());
            bussinessAddressId.setLatAndLon(getjingweidu);
            bussinessAddressId.setServerTime(getyingyetime);
            bussinessAddressId.setAddress(getaddyingyeaddress);
            // SupportPayment is never empty here, because addOrUpdateAddress returns before any
            // call when no payment method is checked.
            bussinessAddressId.setSupportPayment(SupportPayment.substring(0, SupportPayment.length() - 1));
            bussinessAddressId.setIsOrder(isJieDan ? "1" : "0");
            if (myDetailBussinessAddressId == null) {
                showProgress(getText(R.string.zhengzaiadd).toString());
            } else {
                // Update mode copies the existing id, while add mode leaves the fresh object's id
                // unset.
                bussinessAddressId.setSellerAddressId(myDetailBussinessAddressId.getSellerAddressId());
                showProgress(getText(R.string.zhengzaiupdate).toString());
            }
            HashMap<String, String> map = new HashMap<>();
            // Every field except SellerUserId is passed through AesUtil.encode before
            // serialization.
            map.put("SellerAddressId", AesUtil.encode(bussinessAddressId.getSellerAddressId()));
            String getSellerUserId = (String) SPUtils.getInstance().get(this, "SellerUserId", "");
            map.put("SellerUserId", getSellerUserId);

            map.put("LatAndLon", AesUtil.encode(bussinessAddressId.getLatAndLon()));
            map.put("ServerTime", AesUtil.encode(bussinessAddressId.getServerTime()));
            map.put("Address", AesUtil.encode(bussinessAddressId.getAddress()));
            map.put("SupportPayment", AesUtil.encode(bussinessAddressId.getSupportPayment()));
            map.put("IsOrder", AesUtil.encode(bussinessAddressId.getIsOrder()));
            map.put("GongZhongHaoUrl", AesUtil.encode(bussinessAddressId.getGongZhongHaoUrl()));
            // A stored account is sent as an empty string, and only a newly typed one is sent
            // encoded.
            if (!TextUtils.isEmpty(getSellerZFBAccount)) {
                map.put("zhifubaozhanghao", "");
            } else {
                map.put("zhifubaozhanghao", AesUtil.encode(getzhifubaozhanghao));
            }
            if (!TextUtils.isEmpty(getSellerWXAccount)) {
                map.put("weixinzhanghao", "");
            } else {
                map.put("weixinzhanghao", AesUtil.encode(getweixinzhanghao));
            }

            String jsonString = changeArrayDateToJson(map);
            map.clear();
            map.put("data", jsonString);
            map.put("encryptData", Md5Util.MD5(jsonString));
            jsonString = changeArrayDateToJson(map);
            // The same body goes to the add API when no address object was passed in, and to the
            // update API otherwise.
            if (myDetailBussinessAddressId == null) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "bussinessAddressIdInfo=" + jsonString);
                mSubscription = Network.getAddBussinessAddressIdApi()
                        .addBussinessAddressId(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mObserver);
            } else {
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), "bussinessAddressIdInfo=" + jsonString);
                mSubscription = Network.updateBussinessAddressIdApi()
                        .updateBussinessAddressId(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mObserver);
            }
        }
    }

    /**
     * Shared by the add, update and delete requests. Each callback releases both subscriptions and
     * hides the progress view before handling the result.
     */
    Observer<ResultModel> mObserver = new Observer<ResultModel>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            unDeleteSubscribe();
            hideProgress();
            Logger.e("onError" + e.getMessage());
            if (e != null) {
                e.printStackTrace();
                // Errors are only reported with a toast; the form stays open for another try.
                ToastUtil.showShort(e.getMessage());
            }

        }

        @Override
        public void onNext(ResultModel resultModel) {
            unsubscribe();
            unDeleteSubscribe();
            hideProgress();
            hideConfirmDialog();
            // A null response counts as a data error, and the screen stays open.
            if (resultModel == null) {
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
            } else if (!resultModel.isSuccessful()) {
                // Error code 10015 shows the addressneedfufei dialog, whose button closes it and
                // shows a toast. Any other failure shows the server's error message.
                if (resultModel.getErrorCode() == 10015) {
                    showConfirmDialog(AddAddressActivity.this.getContext().getResources().getString(R.string.addressneedfufei), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hideConfirmDialog();
                            ToastUtil.showShort("跳转支付页面");
                        }
                    });
                } else {
                    ToastUtil.showShort(resultModel.getErrorMessage());
                }
            } else {
                // The first result element is turned back into JSON with Gson and parsed with
                // org.json. Only a result whose first key is SellerAddressId counts as success;
                // any other result shows nothing and keeps the screen open.
                ResultValueModel resultV = resultModel.getResultValue();
                List<Object> value = resultV.getResult();
                String getDataString = new Gson().toJson(value.get(0));
                try {
                    JSONObject jsonObject = new JSONObject(getDataString);
                    if (TextUtils.equals(jsonObject.names().getString(0), "SellerAddressId")) {
                        if (actionCallBack != null) {
                            actionCallBack.actionCallBack(true);
                        }
                        // isDelete chooses the delete message; for add or update,
                        // myDetailBussinessAddressId chooses between the add and update messages.
                        if (!isDelete) {
                            if (myDetailBussinessAddressId == null) {
                                ToastUtil.showShort(getText(R.string.addsuccess).toString());
                            } else {
                                ToastUtil.showShort(getText(R.string.updatesuccess).toString());
                            }
                        } else {
                            ToastUtil.showShort(getText(R.string.deletesuccess).toString());
                        }
                        // Typed accounts are saved with AesUtil.encrypt2 only when none was stored
                        // before. initData reads them back with decrypt2, so later visits show
                        // them locked.
                        if (TextUtils.isEmpty(getSellerZFBAccount) && !TextUtils.isEmpty(zhifubaozhanghao.getText().toString())) {
                            SPUtils.getInstance().put(getContext(), "SellerZFBAccount", AesUtil.encrypt2(zhifubaozhanghao.getText().toString()));
                        }
                        if (TextUtils.isEmpty(getSellerWXAccount) && !TextUtils.isEmpty(weixinzhanghao.getText().toString())) {
                            SPUtils.getInstance().put(getContext(), "SellerWXAccount", AesUtil.encrypt2(weixinzhanghao.getText().toString()));
                        }
                        //标记已经填写过地址信息
                        SPUtils.getInstance().put(getContext(), "SellerAddressId", AesUtil.encrypt2("1"));
                        // The screen closes only on this success path.
                        finish();
                    }
                } catch (JSONException e) {
                    // A response that cannot be parsed shows jiexidataerror and leaves the screen
                    // open.
                    e.printStackTrace();
                    ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.jiexidataerror));
                }
            }
        }
    };

    /**
     * Returns true and leaves the encoded hours in getyingyetime for requestAddOrUpdate to send.
     * Returns false after showing a toast.
     */
    private boolean judgeYingYeTime() {
        // Goes through the 16 empty/filled patterns of the four fields: the 11 listed patterns
        // each show a toast built from pleaseselect plus the fields to fill. In the remaining
        // patterns, getyingyetime is filled if the pattern is one of the four accepted ones;
        // otherwise the toast after the encoding steps is shown.
        boolean isSuccess = false;
        String one = swyingyestarttime.getText().toString();
        String two = swyingyestoptime.getText().toString();
        String three = xwyingyestarttime.getText().toString();
        String four = xwyingyestoptime.getText().toString();
        if (TextUtils.equals(one, "") && TextUtils.equals(two, "") && TextUtils.equals(three, "") && TextUtils.equals(four, "")) {
            ToastUtil.showShort(getText(R.string.pleaseselect).toString() + getText(R.string.shangwuyingyestarttime).toString());
        } else if (!TextUtils.equals(one, "") && !TextUtils.equals(two, "") && !TextUtils.equals(three, "") && TextUtils.equals(four, "")) {
            ToastUtil.showShort(getText(R.string.pleaseselect).toString() + getText(R.string.xiawwuyingyestoptime).toString());
        } else if (!TextUtils.equals(one, "") && !TextUtils.equals(two, "") && TextUtils.equals(three, "") && !TextUtils.equals(four, "")) {
            ToastUtil.showShort(getText(R.string.pleaseselect).toString() + getText(R.string.xiawwuyingyestarttime).toString());
        } else if (TextUtils.equals(one, "") && !TextUtils.equals(two, "") && !TextUtils.equals(three, "") && !TextUtils.equals(four, "")) {
            ToastUtil.showShort(getText(R.string.pleaseselect).toString() + getText(R.string.shangwuyingyestarttime).toString());
        } else if (!TextUtils.equals(one, "") && TextUtils.equals(two, "") && !TextUtils.equals(three, "") && TextUtils.equals(four, "")) {
            ToastUtil.showShort(getText(R.string.pleaseselect).toString() + getText(R.string.shangwuyingyestoptime).toString() + "、" + getText(R.string.xiawwuyingyestoptime).toString());
        } else if (TextUtils.equals(one, "") && !TextUtils.equals(two, "") && !TextUtils.equals(three, "") && TextUtils.equals(four, "")) {
            ToastUtil.showShort(getText(R.string.pleaseselect).toString() + getText(R.string.shangwuyingyestarttime).toString() + "、" + getText(R.string.xiawwuyingyestoptime).toString());
        } else if (TextUtils.equals(one, "") && !TextUtils.equals(two, "") && TextUtils.equals(three, "") && !TextUtils.equals(four, "")) {
            ToastUtil.showShort(getText(R.string.pleaseselect).toString() + getText(R.string.shangwuyingyestarttime).toString() + "、" + getText(R.string.xiawwuyingyestarttime).toString());
        } else if (!TextUtils.equals(one, "") && TextUtils.equals(two, "") && TextUtils.equals(three, "") && TextUtils.equals(four, "")) {
            ToastUtil.showShort(getText(R.string.pleaseselect).toString() + getText(R.string.shangwuyingyestoptime).toString() + "、" + getText(R.string.xiawwuyingyestarttime).toString() + "、" + getText(R.string.xiawwuyingyestoptime).toString());
        } else if (TextUtils.equals(one, "") && !TextUtils.equals(two, "") && TextUtils.equals(three, "") && TextUtils.equals(four, "")) {
            ToastUtil.showShort(getText(R.string.pleaseselect).toString() + getText(R.string.shangwuyingyestarttime).toString() + "、" + getText(R.string.xiawwuyingyestarttime).toString() + "、" + getText(R.string.xiawwuyingyestoptime).toString());
        } else if (TextUtils.equals(one, "") && TextUtils.equals(two, "") && !TextUtils.equals(three, "") && TextUtils.equals(four, "")) {
            ToastUtil.showShort(getText(R.string.pleaseselect).toString() + getText(R.string.shangwuyingyestarttime).toString() + "、" + getText(R.string.shangwuyingyestoptime).toString() + "、" + getText(R.string.xiawwuyingyestoptime).toString());
        } else if (TextUtils.equals(one, "") && TextUtils.equals(two, "") && TextUtils.equals(three, "") && !TextUtils.equals(four, "")) {
            ToastUtil.showShort(getText(R.string.pleaseselect).toString() + getText(R.string.shangwuyingyestarttime).toString() + "、" + getText(R.string.shangwuyingyestoptime).toString() + "、" + getText(R.string.xiawwuyingyestarttime).toString());

        } else {
            // Slots that are not used are written as "&". With one=A and two=B only, the result is
            // "A、B、&、&", and with three=C and four=D only, it is "&、&、C、D".
            if (!TextUtils.equals(one, "") && !TextUtils.equals(two, "") && TextUtils.equals(three, "") && TextUtils.equals(four, "")) {
                getyingyetime = one + "、" + two + "、" + "&" + "、" + "&";
            }
            if (TextUtils.equals(one, "") && TextUtils.equals(two, "") && !TextUtils.equals(three, "") && !TextUtils.equals(four, "")) {
                getyingyetime = "&" + "、" + "&" + "、" + three + "、" + four;
            }
            if (!TextUtils.equals(one, "") && TextUtils.equals(two, "") && TextUtils.equals(three, "") && !TextUtils.equals(four, "")) {
                // A start in slot 0 and a stop in slot 3 with nothing between give "A、&、&、D", a
                // single span.
                getyingyetime = one + "、" + "&" + "、" + "&" + "、" + four;
            }
            if (!TextUtils.equals(one, "") && !TextUtils.equals(two, "") && !TextUtils.equals(three, "") && !TextUtils.equals(four, "")) {
                // When two equals three, the two spans touch, so they collapse into one span: A,
                // B, B, D becomes "A、&、&、D".
                if (TextUtils.equals(two, three)) {
                    getyingyetime = one + "、" + "&" + "、" + "&" + "、" + four;
                } else {
                    getyingyetime = one + "、" + two + "、" + three + "、" + four;
                }
            }
            // Relies on getyingyetime being "" on entry. The pattern with only swyingyestoptime
            // empty reaches this point unencoded and is rejected here.
            if (TextUtils.isEmpty(getyingyetime)) {
                ToastUtil.showShort(getText(R.string.pleaseselect).toString() + getText(R.string.shangwuyingyestarttime).toString());
            } else {
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    /**
     * Static, so it is shared by every instance and stays set after this screen finishes until
     * setActionCallBack replaces it; it is called on back navigation and after a successful
     * request.
     */
    private static ActionCallBack actionCallBack;

    /**
     * Callers set this before starting the activity so they are told when the list should be
     * refreshed.
     */
    public static void setActionCallBack(ActionCallBack actionCall) {
        actionCallBack = actionCall;
    }
}
