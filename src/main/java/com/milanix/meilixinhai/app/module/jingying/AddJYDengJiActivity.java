/*
 * Runs a registration form for a business operator: company name and code, manager name, ID card,
 * address, political status, bank card, phone, and a list of contacts. initView reads the
 * "rightTxt" status and "from" extras, and bindDetail uses the status to pick a mode. A new or
 * skipped entry only loads the political status options. Every other status fetches the stored
 * record, then its contacts and, for some statuses, the review reason, and it locks or unlocks
 * fields to match. Saving posts the main record first and then one request per contact, all keyed
 * by the same main guid; only when every contact reply succeeds does the screen store user type
 * "2", finish and fire the static callback with "1". Contacts are added or edited on
 * AddJYDengJiContactActivity, which reports back through actionCallBack.
 */
package com.milanix.meilixinhai.app.module.jingying;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.base.BaseCommonActivity;
import com.milanix.meilixinhai.app.base.BaseCustomActivity;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.CodeItemInfo;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.ContactInfo;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.DengJiContactJYDetailInfo;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.JYDengJiDetailInfo;
import com.milanix.meilixinhai.app.module.dengji.CodeItemAdapter;
import com.milanix.meilixinhai.app.module.dengji.RequestBackOpinionUtil;
import com.milanix.meilixinhai.app.module.dengji.RequestZZMianMaoListUtil;
import com.milanix.meilixinhai.app.module.mains.NavigationviewActivity;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.InputMethodUtils;
import com.milanix.meilixinhai.app.utils.InputUtil;
import com.milanix.meilixinhai.app.utils.SPUtils;
import com.milanix.meilixinhai.app.utils.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 * 经营主体登记
 */
public class AddJYDengJiActivity extends BaseCommonActivity implements View.OnClickListener{

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Shows mAllContactlist; each change hands the whole list back through setNewData rather than
     * notifying single rows.
     */
    BaseQuickAdapter baseQuickAdapter;

    /**
     * Working copy of the contacts: filled from the server in detail mode, changed by the contact
     * screen callback, and sent one by one by DetailAdd after the main record is saved. Positions
     * in it are the indexes the contact screen reports back for edits.
     */
    List<ContactInfo> mAllContactlist = new java.util.ArrayList<>();

    @BindView(R.id.contact_list)
    RecyclerView contact_list;

    @BindView(R.id.img_add)
    ImageView img_add;

    @BindView(R.id.txt_name)
    EditText txt_name;

    @BindView(R.id.txt_phone)
    EditText txt_phone;

    @BindView(R.id.txt_bankcount)
    EditText txt_bankcount;

    @BindView(R.id.txt_sfz)
    EditText txt_sfz;

    @BindView(R.id.txt_jingyingaddress)
    EditText txt_jingyingaddress;

    @BindView(R.id.txt_jingyinghuname)
    EditText txt_jingyinghuname;

    @BindView(R.id.txt_jingyingma)
    EditText txt_jingyingma;

    /**
     * Holds the political status value that is actually submitted; the spinner only writes its
     * choice into this field. It is shown in read-only modes and hidden when the spinner is shown.
     */
    @BindView(R.id.txt_zzmianmao)
    EditText txt_zzmianmao;

    @BindView(R.id.check_man)
    CheckBox check_man;

    @BindView(R.id.check_woman)
    CheckBox check_woman;

    /**
     * Must be checked before save() submits; its container l_shengming is hidden whenever
     * canNotEdit runs.
     */
    @BindView(R.id.check_agree)
    CheckBox check_agree;

    @BindView(R.id.save)
    TextView save;

    @BindView(R.id.spinner_zzmianmao)
    Spinner spinner_zzmianmao;

    /**
     * Review status row, hidden for daitijiao and tiaoguo and shown with the status text for every
     * other matched status.
     */
    @BindView(R.id.l_shenhestatus)
    LinearLayout l_shenhestatus;

    @BindView(R.id.l_shengming)
    LinearLayout l_shengming;

    @BindView(R.id.txt_shenhestatus)
    TextView txt_shenhestatus;

    @BindView(R.id.txt_shenhereason)
    TextView txt_shenhereason;

    /**
     * Assigned in onCreateOptionsMenu, so it is null until the menu has been built.
     */
    private TextView txt_right;

    /**
     * Status text from the launching intent. daitijiao and tiaoguo must match it exactly, while
     * the other statuses only need to appear inside it. A null or empty value selects no mode in
     * bindDetail.
     */
    private String rightTxt;

    /**
     * When non-empty, the toolbar back arrow opens NavigationviewActivity and finishes instead of
     * going back normally.
     */
    private String fromTxt;

    /**
     * Shared by the detail request and the contact list request; the detail reply releases it
     * before getContactDetailList stores the next subscription here.
     */
    private Subscription mSubscription;

    private Subscription mSaveSubscription;

    private  Subscription mUpdateSubscription;

    private  Subscription mDetailSubscription;

    /**
     * Replies still awaited for the contacts DetailAdd sent, and whether one of them was not
     * accepted.
     */
    private int mContactsLeft;

    /**
     * Set by any contact reply that errors, is null or is unsuccessful, and reset at the start of
     * each DetailAdd round.
     */
    private boolean mContactFailed;

    /**
     * Political status options; null until the first load, after which bindSpinner reuses them.
     */
    private ArrayList<CodeItemInfo> mZZMianMaolist = null;

    /**
     * Set by getDetail. With it, save reuses the guid from the stored record and contact rows can
     * be tapped only if isCanEdit is also set.
     */
    private boolean isDetail = false;

    /**
     * Set for the tuihui, shibai and butongguo statuses. bindDetail assigns it after starting
     * getDetail, but the reply arrives later on the main thread, so bindZZMianmao already sees the
     * new value.
     */
    private boolean isCanEdit = false;

    /**
     * Set for the tongguo status: the contact list reply then re-enables phone and bank card, and
     * a tap on txt_right sends only those two fields.
     */
    private boolean isShenHeTongGuo = false;

    /**
     * Stored value from the detail reply, used to preselect the matching spinner option.
     */
    private String getCurrentPoliticalStatus;

    /**
     * Guid of the main record, starting as "". It comes from the detail reply or is generated once
     * on the first new save and then kept, so a retry and every contact request use the same guid.
     */
    private String getMainGuid = "";

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_addjydengji);
    }

    @Override
    public void initView() {
        // The launching intent must carry extras, since getExtras() is dereferenced directly here
        // and below.
        rightTxt = getIntent().getExtras().getString("rightTxt");

        fromTxt = getIntent().getExtras().getString("from");

        InputMethodUtils.hide(this);

        initToolbar();

        initRecyclerView();

        save.setOnClickListener(this);

        img_add.setOnClickListener(this);

        // 限制中文输入
        InputUtil.onlyZhongWen(this, txt_name,6, false, true);

        // 限制身份证输入 和 大写X
        InputUtil.limitSFLengh(this, txt_sfz,18,false,false);

        // Runs last because it depends on rightTxt and on the views and listeners set up above.
        bindDetail();
    }

    /**
     * Static, so the listener set by the caller is kept apart from any instance and is not cleared
     * on finish (the caller drops it when it is destroyed). It receives "1" after a successful
     * submission.
     */
    private static ActionCallBack mActionCallBack;

    /**
     * Callers register before starting this screen; the listener stays in the static field until
     * replaced.
     */
    public static void setActionCallBack(ActionCallBack actionCallBack) {
        mActionCallBack = actionCallBack;
    }

    @Override
    protected void onDestroy() {
        // The contact screen's static callback holds this screen: it goes with it.
        AddJYDengJiContactActivity.setActionCallBack(null);
        super.onDestroy();
    }

    // 请求数据的日志内容，不含登录令牌
    private static String postDataForLog(HashMap<String, String> map) {
        // Works on a copy, so dropping Token affects only the log text and the request still
        // carries it. For example, {Token, BankCard, Tel} logs only BankCard and Tel.
        HashMap<String, String> logMap = new HashMap<>(map);
        logMap.remove("Token");
        return BaseCustomActivity.changeArrayDateToJson(logMap);
    }

    /**
     * Branches are tried in order and the first match wins. daitijiao and tiaoguo build a blank
     * form with options loaded. shenhezhong and tongguo load the record read-only. tuihui, shibai
     * and butongguo load it for editing.
     */
    private void bindDetail(){
        if(!TextUtils.isEmpty(rightTxt)) {
            if (TextUtils.equals(rightTxt, getString(R.string.daitijiao))) {
                // 待提交
                l_shenhestatus.setVisibility(View.GONE);
                // A fresh entry has no stored record, so only the option list is fetched and
                // isDetail stays false.
                getZZMianmaoList();
            } else if (TextUtils.equals(rightTxt, getString(R.string.tiaoguo))) {
                // 跳过
                getZZMianmaoList();
                l_shenhestatus.setVisibility(View.GONE);
            } else if (rightTxt.contains(getString(R.string.tuihui))) {
                // 退回
                l_shenhestatus.setVisibility(View.VISIBLE);
                txt_shenhestatus.setText(rightTxt);
                // editSpinner shows the spinner now, but the detail reply switches back to the
                // text field until bindZZMianmao finds the stored value among the options.
                getDetail();
                // 编辑政治面貌
                editSpinner();
                isCanEdit = true;
            } else if (rightTxt.contains(getString(R.string.shenhezhong))) {
                // 审核中
                l_shenhestatus.setVisibility(View.VISIBLE);
                txt_shenhestatus.setText(rightTxt);
                getDetail();
                // 信息不能被编辑，保存按钮隐藏
                canNotEdit();
            }else if(rightTxt.contains(getString(R.string.shibai))) {
                // 失败
                l_shenhestatus.setVisibility(View.VISIBLE);
                txt_shenhestatus.setText(rightTxt);
                getDetail();
                isCanEdit = true;
            }else if(rightTxt.contains(getString(R.string.tongguo))) {
                // 通过
                l_shenhestatus.setVisibility(View.VISIBLE);
                txt_shenhestatus.setText(rightTxt);
                // 信息不能被编辑，保存按钮隐藏
                getDetail();
                // canNotEdit runs before the reply; the contact list reply later re-enables phone
                // and bank card because isShenHeTongGuo is set next.
                canNotEdit();
                isShenHeTongGuo = true;
            }else if(rightTxt.contains(getString(R.string.butongguo))){
                // 不通过
                l_shenhestatus.setVisibility(View.VISIBLE);
                txt_shenhestatus.setText(rightTxt);
                getDetail();
                // 编辑
                isCanEdit = true;
            }
        }
    }

    /**
     * Each request has its own subscription field and release helper, called first in both onNext
     * and onError of its observer (for the contact requests, on their last reply only).
     */
    private void unSavessubscribe() {
        if (mSaveSubscription != null && !mSaveSubscription.isUnsubscribed()) {
            mSaveSubscription.unsubscribe();
        }
    }

    private void unUpdateSubscribe() {
        if (mUpdateSubscription != null && !mUpdateSubscription.isUnsubscribed()) {
            mUpdateSubscription.unsubscribe();
        }
    }

    private void unDetailSubscribe() {
        if (mDetailSubscription != null && !mDetailSubscription.isUnsubscribed()) {
            mDetailSubscription.unsubscribe();
        }
    }

    /**
     * The toolbar is the action bar. Its navigation listener below decides where back goes, and
     * onOptionsItemSelected handles the home item separately.
     */
    private void initToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.mipmap.myfamily);
            ab.setDisplayHomeAsUpEnabled(true); //设置返回键可用
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setTitle(getString(R.string.getihudengji));

        // Set after setSupportActionBar, so this icon replaces the up indicator set on the action
        // bar above.
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(fromTxt)) {
                    onBackPressed();
                } else {
                    //回到主页面
                    Intent intent = new Intent(getApplicationContext(), NavigationviewActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        });
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Disables all eight text fields and hides the agreement, save and add controls. For an
     * approved record the contact list reply later re-enables phone and bank card.
     */
    private void canNotEdit(){
        txt_jingyinghuname.setEnabled(false);
        txt_jingyingma.setEnabled(false);
        txt_name.setEnabled(false);
        txt_sfz.setEnabled(false);
        txt_jingyingaddress.setEnabled(false);
        txt_zzmianmao.setEnabled(false);
        txt_bankcount.setEnabled(false);
        txt_phone.setEnabled(false);
        l_shengming.setVisibility(View.GONE);
        save.setVisibility(View.GONE);
        img_add.setVisibility(View.GONE);
    }

    private void editSpinner(){
        txt_zzmianmao.setVisibility(View.GONE);
        spinner_zzmianmao.setVisibility(View.VISIBLE);
    }

    /**
     * The status view in the menu is captured here; the contact list reply asks for the menu again.
     * It is blank for daitijiao, shows the label for tiaoguo, the edit label once that reply has
     * enabled the phone on an approved record, and keeps its layout text otherwise.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dengjiright_menu, menu);
        MenuItem switchItem = menu.findItem(R.id.action_item);
        txt_right = (TextView) switchItem.getActionView().findViewById(R.id.txt_right);
        LinearLayout layout = (LinearLayout) switchItem.getActionView().findViewById(R.id.l_right);
        if (TextUtils.equals(rightTxt, getString(R.string.daitijiao))) {
            txt_right.setText("");
        } else if (TextUtils.equals(rightTxt, getString(R.string.tiaoguo))) {
            txt_right.setText(rightTxt);
        } else if (isShenHeTongGuo && txt_phone.isEnabled()) {
            txt_right.setText(getString(R.string.xiugai));
        }
        txt_right.setOnClickListener(this);
        return true;
    }

    /**
     * The adapter starts with no data; mAllContactlist is passed in later by the contact callback
     * or the contact list reply.
     */
    private void initRecyclerView() {
        contact_list.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        baseQuickAdapter = new ContactJingYingAdapter(R.layout.contactjingying_item_default, null);
        contact_list.setAdapter(baseQuickAdapter);
        contact_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Equivalent to !isDetail || isCanEdit, so taps are ignored in the shenhezhong and
                // tongguo modes.
                if (!isDetail || (isDetail && isCanEdit)) {
                    List<ContactInfo> contactlist = adapter.getData();
                    // The callback must be registered before the contact screen starts, because
                    // that screen reports the edited contact through it.
                    AddJYDengJiContactActivity.setActionCallBack(actionCallBack);
                    Intent intent = new Intent(getContext(), AddJYDengJiContactActivity.class);
                    intent.putExtra("RealName", contactlist.get(position).getRealName());
                    intent.putExtra("Phone", contactlist.get(position).getPhone());
                    intent.putExtra("RelationType", contactlist.get(position).getRelationType());
                    intent.putExtra("SFZ", contactlist.get(position).getSFZ());
                    // Sent so the edited contact can come back with its index; the callback treats
                    // any position other than "-2" as an index into mAllContactlist.
                    intent.putExtra("Position", position);
                    startActivity(intent);
                }
            }
        });
    }

    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * The request carries only the token, so which record comes back is decided by the server.
     * isDetail is set before sending, so later saves reuse the stored guid.
     */
    private void getDetail() {
        isDetail = true;
        HashMap<String, String> map = new HashMap<>();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");

        if (!TextUtils.isEmpty(getToken) && !TextUtils.equals(getToken, "")) {
            map.put("Token", getToken);

            String postString = postDataForLog(map);

            Log.i("http", "Post data : " + postString);

            mSubscription = Network.getJYDengJiDetail().getJYDengJiDetail(
                    Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())  // 请求数据的事件发生在io线程
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                    .subscribe(mObserver);
        } else {
            ToastUtil.showLong("请重新登录");
        }
    }

    /**
     * On success it fills the form from the first row, then starts the option binding, the contact
     * list request and, for tuihui, shibai or butongguo, the review reason. An empty row list
     * leaves the form blank and starts none of these.
     */
    Observer<ResponseModel> mObserver
            = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Each reply path releases mSubscription first, so getContactDetailList can reuse the
            // field afterwards.
            unsubscribe();
            hideProgress();
            if (e != null) {
                Logger.e("onError" + e.getMessage());
                e.printStackTrace();
                ToastUtil.showShort(e.getLocalizedMessage());
            }
        }

        @Override
        public void onNext(ResponseModel resultModel) {
            unsubscribe();
            hideProgress();
            if (resultModel == null) {
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
            } else {
                Log.i("responseData", resultModel.getRows().toString());

                if (!resultModel.isSuccess()) {
                    ToastUtil.showShort(resultModel.getMsg());

                } else {
                    List<Object> value = resultModel.getRows();

                    List<JYDengJiDetailInfo> list = JYDengJiDetailInfo.disposeDetail(value);

                    if (list.size() != 0) {
                        JYDengJiDetailInfo model = list.get(0);

                        txt_name.setText(model.getManagerName());//经营者姓名

                        txt_jingyinghuname.setText(model.getCompanyName());// 经营户名称(商铺名称)

                        txt_jingyingma.setText(model.getCompanyCode());// 统一社会信用代码

                        txt_sfz.setText(model.getManagerIDCard());// 经营者身份证

                        txt_jingyingaddress.setText(model.getCompanyAddress());// 经营地址

                        // Text view shown by default; bindZZMianmao swaps the spinner back in only
                        // in editable detail mode when the stored value is found.
                        spinner_zzmianmao.setVisibility(View.GONE);
                        txt_zzmianmao.setVisibility(View.VISIBLE);
                        txt_zzmianmao.setText(model.getManagerPoliticalStatus());// 政治面貌
                        getCurrentPoliticalStatus = model.getManagerPoliticalStatus();

                        // Kept for the contact list request and for any later save of this record.
                        getMainGuid = model.getRowGuid();

                        txt_bankcount.setText(model.getCompanyBankCard());// 农业银行卡

                        txt_phone.setText(model.getManagerTel());// 电话

                        // 政治面貌绑定
                        bindSpinner();

                        // 绑定联系人列表
                        getContactDetailList(getMainGuid);

                        // rightTxt is non-empty here, because getDetail is only reached through a
                        // non-empty status in bindDetail.
                        if (rightTxt.contains(getString(R.string.tuihui)) || rightTxt.contains(getString(R.string.shibai)) || rightTxt.contains(getString(R.string.butongguo))) {
                            // 退回、失败或不通过时显示审核原因
                            getShenHeStatus(getMainGuid);
                        }
                    }
                }
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_add:
                // No Position extra is sent here, so this path adds a new contact instead of
                // editing one.
                AddJYDengJiContactActivity.setActionCallBack(actionCallBack);
                Intent intent = new Intent(getApplicationContext(), AddJYDengJiContactActivity.class);
                startActivity(intent);
                break;
            case R.id.save:
                save();
                break;
            case R.id.txt_right:
                // tiaoguo goes to the main screen. The check below still runs but finds
                // isShenHeTongGuo false in this mode.
                if (TextUtils.equals(rightTxt, getString(R.string.tiaoguo))) {
                    hideConfirmDialog();
                    Intent intentgo2 = new Intent(getApplicationContext(), NavigationviewActivity.class);
                    startActivity(intentgo2);
                    finish();
                }

                // 只能编辑电话和农业银行卡
                if (isShenHeTongGuo) {
                    HashMap<String, String> map = new HashMap<>();
                    String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");

                    if (!TextUtils.isEmpty(getToken) && !TextUtils.equals(getToken, "")) {
                        map.put("Token", getToken);
                        map.put("BankCard", txt_bankcount.getText().toString());
                        map.put("Tel", txt_phone.getText().toString());

                        String postString = postDataForLog(map);

                        Log.i("http", "Post data : " + postString);

                        mUpdateSubscription = Network.getMainUpdate2APi().getMainUpdate2APi(
                                Network.generateRequestBody(map))
                                .subscribeOn(Schedulers.io())  // 请求数据的事件发生在io线程
                                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                                .subscribe(mUpdateObserver);
                    } else {
                        ToastUtil.showLong("请重新登录");
                    }
                }
                break;
        }
    }

    // 修改后的监听事件
    private ActionCallBack actionCallBack = new ActionCallBack() {
        @Override
        public void actionCallBack(Object obj) {
            InputMethodUtils.hide(AddJYDengJiActivity.this);
            if (obj != null && obj instanceof ContactInfo) {
                ContactInfo model = (ContactInfo) obj;
                if (model != null) {
                    if (!TextUtils.equals(model.getPostiton(), "-2")) {
                        // 编辑调用
                        int getPos = Integer.valueOf(model.getPostiton());

                        ContactInfo oldModel = mAllContactlist.get(getPos);

                        // Replaces every entry equal to the one at getPos, not only that slot, so
                        // entries equal to it elsewhere change too.
                        replaceAll(mAllContactlist, oldModel, model);
                    } else {
                        // 添加调用
                        mAllContactlist.add(model);
                    }
                    // The same list object is handed back, so the adapter and mAllContactlist stay
                    // one list.
                    baseQuickAdapter.setNewData(mAllContactlist);
                }
            }
        }
    };

    /**
     * Linear scan using oldObject.equals, so oldObject must be non-null; a list without matches is
     * left unchanged.
     */
    private static <E> void replaceAll(List<E> list, E oldObject, E newObject) {
        for (int i = 0; i < list.size(); i++) {
            if (oldObject.equals(list.get(i))) {
                list.set(i, newObject);
            }
        }
    }

    /**
     * Checks run in order and only the first failure is shown. Emptiness is checked before format,
     * so an empty name with a bad phone reports only the name. The agreement box is checked last.
     */
    private void save() {
        if (TextUtils.isEmpty(txt_jingyinghuname.getText())) {
            ToastUtil.showLong("请填写经营户名称");
        } else if (TextUtils.isEmpty(txt_jingyingma.getText())) {
            ToastUtil.showLong("请填写统一社会信用代码");
        } else if (TextUtils.isEmpty(txt_name.getText())) {
            ToastUtil.showLong("请填写经营者姓名");
        } else if (TextUtils.isEmpty(txt_sfz.getText())) {
            ToastUtil.showLong(getString(R.string.pleaseaddsfz));
        } else if (TextUtils.isEmpty(txt_jingyingaddress.getText())) {
            ToastUtil.showLong(getString(R.string.pleaseaddjingyingaddress));
        } else if (TextUtils.equals(txt_zzmianmao.getText(), "-1")) {
            ToastUtil.showLong("请选择政治面貌");
        } else if (TextUtils.isEmpty(txt_bankcount.getText())) {
            ToastUtil.showLong("请填写农业银行卡号");
        } else if (TextUtils.isEmpty(txt_phone.getText())) {
            ToastUtil.showLong(getString(R.string.pleaseaddphone));
        } else if (!InputUtil.personIdValidation(txt_sfz.getText().toString())) {
            ToastUtil.showLong(getString(R.string.sfznotlegal));
        } else if (!InputUtil.isValidPhoneNumber(txt_phone.getText().toString())) {
            ToastUtil.showLong(getString(R.string.phonenotlegal));
        } else if (!check_agree.isChecked()) {
            ToastUtil.showLong("请同意登记协议");
        } else {
            getJYDengJiAPi();
        }
    }

    /**
     * In detail mode the guid comes from the stored record, even if it is still "". For a new
     * record one random guid is generated and kept, so a retried save updates the same record
     * instead of creating another.
     */
    private void getJYDengJiAPi() {
        HashMap<String, String> map = new HashMap<>();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");

        if (!TextUtils.isEmpty(getToken) && !TextUtils.equals(getToken, "")) {
            map.put("Token", getToken);
            if (isDetail) {
                map.put("MainGuid", getMainGuid);
            } else {
                if (TextUtils.isEmpty(getMainGuid)) {
                    getMainGuid = UUID.randomUUID().toString();
                }
                map.put("MainGuid", getMainGuid);
            }
            map.put("CompanyName", txt_jingyinghuname.getText().toString());
            map.put("CompanyCode", txt_jingyingma.getText().toString());
            map.put("ManagerName", txt_name.getText().toString());
            map.put("ManagerTel", txt_phone.getText().toString());
            map.put("ManagerIDCard", txt_sfz.getText().toString());
            // Sends the text field, which for editable modes holds the last spinner choice.
            map.put("ManagerPoliticalStatus", txt_zzmianmao.getText().toString());
            map.put("CompanyAddress", txt_jingyingaddress.getText().toString());
            map.put("CompanyBankCard", txt_bankcount.getText().toString());

            String postString = postDataForLog(map);

            Log.i("http", "Post data : " + postString);

            mSaveSubscription = Network.getJYDengJiAPi().getJYDengJiAPi(
                    Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())  // 请求数据的事件发生在io线程
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                    .subscribe(mDengJiObserver);
        } else {
            ToastUtil.showLong("请重新登录");
        }
    }

    /**
     * A successful save without contacts finishes at once; otherwise finishing waits for
     * DetailAdd's replies.
     */
    Observer<ResponseModel> mDengJiObserver
            = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            unSavessubscribe();
            hideProgress();
            if (e != null) {
                Logger.e("onError" + e.getMessage());
                e.printStackTrace();
                ToastUtil.showShort(e.getLocalizedMessage());
            }
        }

        @Override
        public void onNext(ResponseModel resultModel) {
            unSavessubscribe();
            hideProgress();
            if (resultModel == null) {
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
            } else {
                if (!resultModel.isSuccess()) {
                    ToastUtil.showShort(resultModel.getMsg());
                } else {
                    // 列表联系人添加逻辑
                    if (mAllContactlist.size() > 0) {
                        DetailAdd();
                    } else {
                        // 保存登录类型
                        SPUtils.getInstance().saveUserType(getContext(), "2");

                        ToastUtil.showShort(getString(R.string.tijiaosuccess));
                        // finish() only schedules teardown, and the callback is static, so it
                        // still fires after this call.
                        finish();
                        if (mActionCallBack != null) {
                            mActionCallBack.actionCallBack("1");
                        }
                    }

                }
            }
        }
    };

    /**
     * A successful update finishes the screen without firing mActionCallBack.
     */
    Observer<ResponseModel> mUpdateObserver
            = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            unUpdateSubscribe();
            hideProgress();
            if (e != null) {
                Logger.e("onError" + e.getMessage());
                e.printStackTrace();
                ToastUtil.showShort(e.getLocalizedMessage());
            }
        }

        @Override
        public void onNext(ResponseModel resultModel) {
            unUpdateSubscribe();
            hideProgress();
            if (resultModel == null) {
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
            } else {
                if (!resultModel.isSuccess()) {
                    ToastUtil.showShort(resultModel.getMsg());
                } else {
                    ToastUtil.showLong("修改成功");
                    finish();
                }
            }
        }
    };

    /**
     * Sends one request per contact, each carrying the main guid. mDetailSubscription holds only
     * the last of these; mAddContactObserver counts the replies. A new guid is made only if none
     * exists yet.
     */
    private void DetailAdd() {
        HashMap<String, String> map = new HashMap<>();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");

        if (!TextUtils.isEmpty(getToken) && !TextUtils.equals(getToken, "")) {
            // The counter is set to the full list size before any request goes out, so each reply,
            // in any order, counts down from it.
            mContactsLeft = mAllContactlist.size();
            mContactFailed = false;
            for (int i = 0; i < mAllContactlist.size(); i++) {
                // One map is reused for every contact. Each request body is built from it during
                // the same iteration, before the next clear.
                map.clear();
                map.put("Token", getToken);
                if (!TextUtils.isEmpty(getMainGuid)) {
                    map.put("MainGuid", getMainGuid);
                } else {
                    getMainGuid = UUID.randomUUID().toString();
                    map.put("MainGuid", getMainGuid);
                }
                map.put("Name",mAllContactlist.get(i).getRealName());
                // The contact's relation type is sent under IsHaveCertificate; the contact list
                // reply maps that field back into relation type.
                map.put("IsHaveCertificate",mAllContactlist.get(i).getRelationType());
                map.put("IDCard",mAllContactlist.get(i).getSFZ());
                map.put("Tel",mAllContactlist.get(i).getPhone());

                String postString = postDataForLog(map);

                Log.i("http", "Post data : " + postString);

                mDetailSubscription = Network.getJYDengJiAddContactAPi().getJYDengJiAddContact(
                        Network.generateRequestBody(map))
                        .subscribeOn(Schedulers.io())  // 请求数据的事件发生在io线程
                        .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                        .subscribe(mAddContactObserver);
            }
        } else {
            ToastUtil.showLong("请重新登录");
        }
    }

    /**
     * Shared by every contact request. The last reply, when every contact was accepted, stores the
     * user type, finishes the screen and fires the callback with "1", once. A failed reply shows a
     * fixed retry message rather than the server text.
     */
    Observer<ResponseModel> mAddContactObserver
            = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            mContactFailed = true;
            // A failed reply still counts down. For three contacts where the second fails, the
            // count goes 3, 2, 1, 0, but the last success sees mContactFailed and does not finish.
            // A retry then resends every contact through DetailAdd, including those already
            // accepted.
            if (--mContactsLeft == 0) unDetailSubscribe();
            hideProgress();
            if (e != null) {
                Logger.e("onError" + e.getMessage());
                e.printStackTrace();
                ToastUtil.showShort(e.getLocalizedMessage());
            }
        }

        @Override
        public void onNext(ResponseModel resultModel) {
            // mDetailSubscription holds the last contact request: released only after every reply.
            if (--mContactsLeft == 0) unDetailSubscribe();
            hideProgress();
            if (resultModel == null) {
                mContactFailed = true;
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
            } else {
                if (!resultModel.isSuccess()) {
                    mContactFailed = true;
                    ToastUtil.showShort("联系人信息提交失败，请重试");
                } else if (mContactsLeft == 0 && !mContactFailed) {
                    // 保存登录类型
                    SPUtils.getInstance().saveUserType(getContext(), "2");

                    ToastUtil.showShort(getString(R.string.tijiaosuccess));
                    finish();
                    if (mActionCallBack != null) {
                        mActionCallBack.actionCallBack("1");
                    }
                }
            }
        }

    };

    /**
     * Replaces mAllContactlist with the server's contacts. For an approved record it then
     * re-enables phone and bank card and rebuilds the menu so txt_right shows the edit label.
     */
    Observer<ResponseModel> mContactDetailObserver
            = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            unsubscribe();
            hideProgress();
            if (e != null) {
                Logger.e("onError" + e.getMessage());
                e.printStackTrace();
                ToastUtil.showShort(e.getLocalizedMessage());
            }
        }

        @Override
        public void onNext(ResponseModel resultModel) {
            unsubscribe();
            hideProgress();
            if (resultModel == null) {
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
            } else {
                Log.i("responseData", resultModel.getRows().toString());
                if (!resultModel.isSuccess()) {
                    ToastUtil.showShort(resultModel.getMsg());
                } else {
                    List<Object> value = resultModel.getRows();
                    // 解析联系人列表
                    List<DengJiContactJYDetailInfo> list = DengJiContactJYDetailInfo.disposeDetail(value);
                    // Cleared first so a repeated load does not duplicate contacts.
                    mAllContactlist.clear();
                    for ( DengJiContactJYDetailInfo modelContact : list ) {
                        ContactInfo model = new ContactInfo();
                        model.setRelationType(modelContact.getIsHaveCertificate());
                        model.setRealName(modelContact.getName());
                        model.setSFZ(modelContact.getIDCard());
                        model.setPhone(modelContact.getTel());
                        mAllContactlist.add(model);
                        // Called inside the loop, so a reply with zero contacts empties
                        // mAllContactlist without calling setNewData.
                        baseQuickAdapter.setNewData(mAllContactlist);
                    }
                    if(isShenHeTongGuo){
                        txt_bankcount.setEnabled(true);
                        txt_phone.setEnabled(true);
                        // Makes onCreateOptionsMenu run again now that txt_phone is enabled, which
                        // sets the xiugai label.
                        invalidateOptionsMenu();
                    }
                }
            }
        }
    };

    /**
     * Fetches the options only the first time and reuses the cached list after that.
     */
    private void bindSpinner() {
        if (mZZMianMaolist == null) {
            new RequestZZMianMaoListUtil(this, new ActionCallBack() {
                @Override
                public void actionCallBack(Object obj) {
                    hideProgress();
                    if (obj != null) {
                        try {
                            mZZMianMaolist = (ArrayList<CodeItemInfo>) obj;

                            bindZZMianmao();
                        } catch (Exception e) {
                            // Any failure in the cast or the binding is swallowed, leaving
                            // mZZMianMaolist unchanged and the text field shown.
                            e.getLocalizedMessage();
                        }
                    }
                }
            });
        } else {
            bindZZMianmao();
        }
    }

    /**
     * Binds the spinner only in editable detail mode and only when the stored value matches an
     * option. If the value is missing from the options, the spinner gets no adapter and the
     * read-only text field stays.
     */
    private void bindZZMianmao() {
        if(mZZMianMaolist != null && mZZMianMaolist.size() >0){
            for (int i = 0; i < mZZMianMaolist.size(); i++) {
                if (TextUtils.equals(mZZMianMaolist.get(i).getItemValue(), getCurrentPoliticalStatus) && isDetail && isCanEdit) {
                    spinner_zzmianmao.setAdapter(new CodeItemAdapter(this, mZZMianMaolist));
                    // Selects the stored option so the listener writes back the same value the
                    // record already had.
                    spinner_zzmianmao.setSelection(i, true);
                    spinner_zzmianmao.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Copies each choice into txt_zzmianmao, which is the field save()
                            // checks and submits.
                            txt_zzmianmao.setText(mZZMianMaolist.get(position).getItemValue());
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                    txt_zzmianmao.setVisibility(View.GONE);
                    spinner_zzmianmao.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The parameter shadows the field of the same name. An empty guid is replaced by a fresh
     * random one rather than left out of the request.
     */
    private void getContactDetailList(String getMainGuid) {

        HashMap<String, String> map = new HashMap<>();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");

        if (!TextUtils.isEmpty(getToken) && !TextUtils.equals(getToken, "")) {
            map.put("Token", getToken);
            if (!TextUtils.isEmpty(getMainGuid)) {
                map.put("MainGuid", getMainGuid);
            } else {
                map.put("MainGuid", UUID.randomUUID().toString());
            }

            String postString = postDataForLog(map);

            Log.i("http", "Post data : " + postString);

            // Stored in mSubscription, which the detail reply has already released;
            // mContactDetailObserver releases it again.
            mSubscription = Network.getContactJingYingDetailList().getJYDengJiContactList(
                    Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())  // 请求数据的事件发生在io线程
                    .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                    .subscribe(mContactDetailObserver);
        } else {
            ToastUtil.showLong("请重新登录");
        }
    }

    /**
     * Used for new entries. The spinner gets no preselection, and each item the user selects is
     * copied into txt_zzmianmao for submission.
     */
    private void getZZMianmaoList() {
        new RequestZZMianMaoListUtil(this, new ActionCallBack() {
            @Override
            public void actionCallBack(Object obj) {
                hideProgress();
                if (obj != null) {
                    try {
                        mZZMianMaolist = (ArrayList<CodeItemInfo>) obj;

                        if (mZZMianMaolist != null) {
                            spinner_zzmianmao.setAdapter(new CodeItemAdapter(AddJYDengJiActivity.this, mZZMianMaolist));
                            spinner_zzmianmao.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    txt_zzmianmao.setText(mZZMianMaolist.get(position).getItemValue());
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                }
            }
        });
    }

    // 获取审核详细原因
    private void getShenHeStatus(String mainGuid) {

        // Passes the guid and the status text; only a String result is shown, and anything else
        // leaves the reason hidden.
        new RequestBackOpinionUtil(this, mainGuid, rightTxt, new ActionCallBack() {
            @Override
            public void actionCallBack(Object obj) {
                hideProgress();
                if (obj != null && obj instanceof String) {
                    txt_shenhereason.setVisibility(View.VISIBLE);
                    txt_shenhereason.setText((String) obj);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item goes back normally, while taps on the toolbar's navigation icon go to the
        // listener set in initToolbar.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
