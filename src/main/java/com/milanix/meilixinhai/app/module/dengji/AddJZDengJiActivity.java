/*
 * A registration form for a household head and their contacts that either starts blank or loads a
 * saved record, chosen in bindDetail from the "rightTxt" intent extra. Blank forms fill the
 * political-status spinner and then the committee spinner. Each committee or village choice then
 * loads the list below it. A loaded record goes through getDetail and mObserver, which fill the
 * fields, place the spinners through bindSpinner when the record is editable, then load contacts
 * and, for some states, the review reason. Saving posts the main record, then one request per
 * contact under the same MainGuid, and closes the screen once all of them are accepted.
 */
package com.milanix.meilixinhai.app.module.dengji;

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
import com.milanix.meilixinhai.app.model.entities.meilixinhai.BuildingUserInfo;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.CodeItemInfo;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.CommitteeInfo;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.ContactInfo;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.DengJiContactDetailInfo;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.DengJiDetailInfo;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.VillageInfo;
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

/**
 * Three mode flags drive the screen: isDetail becomes true once getDetail runs, isCanEdit is set
 * for the tuihui, shibai and butongguo states, and isShenHeTongGuo is set for tongguo. Together
 * they decide whether spinners are placed, whether contacts can be opened, and what the right menu
 * label does.
 */
public class AddJZDengJiActivity extends BaseCommonActivity implements View.OnClickListener {
    @BindView(R.id.l_shenhestatus)
    LinearLayout l_shenhestatus;
    @BindView(R.id.l_shengming)
    LinearLayout l_shengming;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.check_agree)
    CheckBox check_agree;
    @BindView(R.id.check_man)
    CheckBox check_man;
    @BindView(R.id.check_woman)
    CheckBox check_woman;
    @BindView(R.id.txt_name)
    EditText txt_name;
    @BindView(R.id.txt_sfz)
    EditText txt_sfz;
    @BindView(R.id.txt_hukou)
    EditText txt_hukou;
    @BindView(R.id.txt_juweihui)
    EditText txt_juweihui;
    @BindView(R.id.txt_louzuzhang)
    EditText txt_louzuzhang;
    @BindView(R.id.txt_xiaoqu)
    EditText txt_xiaoqu;
    @BindView(R.id.txt_bankcount)
    EditText txt_bankcount;
    @BindView(R.id.txt_qita)
    EditText txt_qita;
    @BindView(R.id.txt_shenhestatus)
    TextView txt_shenhestatus;
    @BindView(R.id.txt_loudong)
    EditText txt_loudong;
    @BindView(R.id.txt_shi)
    EditText txt_shi;
    @BindView(R.id.txt_phone)
    EditText txt_phone;
    @BindView(R.id.txt_shenhereason)
    TextView txt_shenhereason;
    @BindView(R.id.spinner_zzmianmao)
    Spinner spinner_zzmianmao;
    @BindView(R.id.txt_zzmianmao)
    EditText txt_zzmianmao;
    @BindView(R.id.spinner_juweihui)
    Spinner spinner_juweihui;
    @BindView(R.id.spinner_louzuzhang)
    Spinner spinner_louzuzhang;
    @BindView(R.id.spinner_xiaoqu)
    Spinner spinner_xiaoqu;
    @BindView(R.id.contact_list)
    RecyclerView contact_list;
    @BindView(R.id.img_add)
    ImageView img_add;
    BaseQuickAdapter baseQuickAdapter;
    /**
     * Backs the contact list. The adapter is handed this same instance, item positions index into
     * it, and both the contact editor's replies and the save requests read it.
     */
    List<ContactInfo> mAllContactlist = new ArrayList<ContactInfo>();
    /**
     * Shared by getDetail and getContactDetailList. mObserver releases the detail request before
     * the contact list request is assigned here.
     */
    private Subscription mSubscription;
    private Subscription mSaveSubscription;
    private Subscription mDetailSubscription;
    private Subscription mUpdateSubscription;
    /**
     * Replies still awaited for the contacts DetailAdd sent, and whether one of them was not
     * accepted.
     */
    private int mContactsLeft;
    private boolean mContactFailed;
    /**
     * Static, so the caller can register it before this screen starts. It receives "1" after a
     * successful submit. It keeps whichever callback was set last, across instances, until the
     * caller drops it when it is destroyed.
     */
    private static ActionCallBack mActionCallBack;
    /**
     * rightTxt comes from the intent and selects the mode in bindDetail, onCreateOptionsMenu and
     * onClick. getCurrentPoliticalStatus holds the loaded record's status value, which
     * bindZZMianmao matches against item values.
     */
    private String rightTxt,getCurrentPoliticalStatus;
    /**
     * When the "from" extra is non-empty, the toolbar's back arrow opens NavigationviewActivity
     * and finishes, instead of going back.
     */
    private String fromTxt;
    /**
     * Each list stays null until its first load. bindSpinner requests only the lists still null
     * and binds the cached ones directly.
     */
    private ArrayList<CodeItemInfo> mZZMianMaolist = null;
    private ArrayList<CommitteeInfo> mCommitteeInfolist = null;
    /**
     * The three selected ids start empty and are filled from the loaded record or from spinner
     * choices. Save sends them as CommitteeGuid, VillageGuid and BuildingUserGuid.
     */
    private String getSelectedCommitteeId = "";
    private ArrayList<VillageInfo> mVillageInfolist = null;
    private String getSelectedVillageId = "";
    private ArrayList<BuildingUserInfo> mBuildingUserInfolist = null;
    private String getSelectedBuildingUserId = "";
    private boolean isDetail = false;
    private boolean isCanEdit = false;
    private boolean isShenHeTongGuo=false;
    private TextView txt_right;
    /**
     * Row guid of the record. In detail mode it is the loaded record's guid; otherwise it is a
     * random UUID made on the first save and kept, so a retried save and every contact request
     * send the same value.
     */
    private String getMainGuid = "";
    /**
     * Reply handler for getDetail; it runs on the main thread.
     */
    Observer<ResponseModel> mObserver = new Observer<ResponseModel>() {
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

        // The subscription is released first. A null or unsuccessful reply only shows a toast and
        // leaves the form as it is, and only the first row of a successful reply is used.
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
                    List<DengJiDetailInfo> list = DengJiDetailInfo.disposeDetail(value);
                    if (list.size() != 0) {
                        DengJiDetailInfo model = list.get(0);
                        txt_name.setText(model.getHouseholderName());
                        txt_sfz.setText(model.getHouseholderIDCard());
                        txt_hukou.setText(model.getHouseholdsAddress());

                        // Each spinner is swapped for its text field here, even for editable
                        // records. bindSpinner swaps back only where the saved value is found in
                        // the loaded list.
                        spinner_zzmianmao.setVisibility(View.GONE);
                        txt_zzmianmao.setVisibility(View.VISIBLE);
                        // Editable records show the status code, because save sends this field's
                        // text as PoliticalStatus. Read-only records show the readable name
                        // instead.
                        if(isCanEdit){
                            txt_zzmianmao.setText(model.getPoliticalStatus());
                        }else {
                            txt_zzmianmao.setText(model.getPoliticalName());
                        }
                        getCurrentPoliticalStatus = model.getPoliticalStatus();
                        spinner_juweihui.setVisibility(View.GONE);
                        txt_juweihui.setVisibility(View.VISIBLE);
                        txt_juweihui.setText(model.getCommitteeName());

                        spinner_xiaoqu.setVisibility(View.GONE);
                        txt_xiaoqu.setVisibility(View.VISIBLE);
                        txt_xiaoqu.setText(model.getVillageName());

                        spinner_louzuzhang.setVisibility(View.GONE);
                        txt_louzuzhang.setVisibility(View.VISIBLE);
                        txt_louzuzhang.setText(model.getBuildingUserName());

                        // These ids feed the village and building-user requests in bindSpinner and
                        // the save request, so they must be set before bindSpinner is called
                        // below.
                        getSelectedCommitteeId = model.getCommitteeGuid();
                        getSelectedBuildingUserId = model.getBuildingUserGuid();
                        getSelectedVillageId = model.getVillageGuid();
                        getMainGuid = model.getRowGuid();
                        txt_bankcount.setText(model.getBankCard());
                        // The text must be non-null. When it contains ".0", its last two
                        // characters are dropped, e.g. "12.0" becomes "12"; the room number below
                        // is trimmed the same way.
                        String getBuildingNumber = model.getBuildingNumber();
                        if (getBuildingNumber.contains(".0")) {
                            getBuildingNumber = getBuildingNumber.substring(0, getBuildingNumber.length() - 2);
                        }
                        txt_loudong.setText(getBuildingNumber);
                        String getRoomNumber = model.getRoomNumber();
                        if (getRoomNumber.contains(".0")) {
                            getRoomNumber = getRoomNumber.substring(0, getRoomNumber.length() - 2);
                        }
                        txt_shi.setText(getRoomNumber);
                        txt_qita.setText(model.getOtherHomeAddress());
                        txt_phone.setText(model.getTel());
                        bindSpinner();
                        // The contact list request reuses mSubscription, which was released at the
                        // top of this method.
                        getContactDetailList(getMainGuid);
                        // The review reason is fetched only for the tuihui, shibai and butongguo
                        // states.
                        if (rightTxt.contains(getString(R.string.tuihui))||rightTxt.contains(getString(R.string.shibai))||rightTxt.contains(getString(R.string.butongguo))) {
                            getShenHeStatus(getMainGuid);
                        }
                    }
                }
            }
        }
    };

    /**
     * Nothing happens when rightTxt is empty or matches no branch. Branches are tested in order
     * and the first match wins: daitijiao and tiaoguo need exact equality, the others a substring
     * match.
     */
    private void bindDetail() {
        if (!TextUtils.isEmpty(rightTxt)) {
            // New records hide the status row and fill the spinners through the getZZMianmaoList
            // chain.
            if (TextUtils.equals(rightTxt, getString(R.string.daitijiao))) {
                l_shenhestatus.setVisibility(View.GONE);
                getZZMianmaoList();
            } else if (TextUtils.equals(rightTxt, getString(R.string.tiaoguo))) {
                getZZMianmaoList();
                l_shenhestatus.setVisibility(View.GONE);
            } else if (rightTxt.contains(getString(R.string.tuihui))) {
                l_shenhestatus.setVisibility(View.VISIBLE);
                txt_shenhestatus.setText(rightTxt);
                getDetail();
                // editSpinner shows the spinners now, but mObserver hides them again when the
                // record arrives.
                editSpinner();
                // Setting the flag after getDetail still works: the reply is delivered through the
                // main-thread scheduler only after this call returns, so mObserver sees isCanEdit
                // as true.
                isCanEdit = true;
            } else if (rightTxt.contains(getString(R.string.shenhezhong))) {
                l_shenhestatus.setVisibility(View.VISIBLE);
                txt_shenhestatus.setText(rightTxt);
                getDetail();
                // Read-only: the text fields are disabled and the save and add-contact controls
                // hidden.
                canNotEdit();
            } else if (rightTxt.contains(getString(R.string.shibai))) {
                l_shenhestatus.setVisibility(View.VISIBLE);
                txt_shenhestatus.setText(rightTxt);
                getDetail();
                isCanEdit = true;
            } else if (rightTxt.contains(getString(R.string.tongguo))) {
                l_shenhestatus.setVisibility(View.VISIBLE);
                txt_shenhestatus.setText(rightTxt);
                getDetail();
                canNotEdit();
                // tongguo records open read-only. The contact list reply later re-enables the bank
                // card and phone fields, and the right menu label then submits just those two.
                isShenHeTongGuo=true;
            } else if (rightTxt.contains(getString(R.string.butongguo))) {
                l_shenhestatus.setVisibility(View.VISIBLE);
                txt_shenhestatus.setText(rightTxt);
                getDetail();
                isCanEdit = true;
            }
        }
    }

    /**
     * Each release helper ignores a null or already finished subscription, so calling one twice
     * has no further effect.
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
     * The navigation icon set below replaces the home-as-up indicator, and the arrow's clicks go
     * to the listener attached here.
     */
    private void initToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setHomeAsUpIndicator(R.mipmap.myfamily);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setTitle(getString(R.string.jumindengji));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(fromTxt)) {
                    onBackPressed();
                }else{
                    startActivity(new Intent(getApplicationContext(),NavigationviewActivity.class));
                    finish();
                }
            }
        });
    }

    @Override
    public void initContentView() {
        this.setContentView(R.layout.activity_addjzdengji);
    }

    @Override
    public void initView() {
        // getExtras() must be non-null, so every caller has to pass extras. A missing "rightTxt"
        // leaves it null, and bindDetail then does nothing.
        rightTxt = getIntent().getExtras().getString("rightTxt");
        fromTxt = getIntent().getExtras().getString("from");
        InputMethodUtils.hide(this);
        initToolbar();
        initRecyclerView();
        save.setOnClickListener(this);
        img_add.setOnClickListener(this);

        InputUtil.onlyZhongWen(this, txt_name, 6, false, true);
        InputUtil.limitSFLengh(this, txt_sfz, 18, false, false);
        // bindDetail runs last, after the list and click listeners exist, because its replies fill
        // those views.
        bindDetail();
    }

    @Override
    public void initPresenter() {

    }
    // 不可操作状态
    private void canNotEdit() {
        // Only text fields are disabled. The spinners stay hidden because mObserver shows the text
        // fields, and taps on contacts are blocked separately through isCanEdit.
        txt_name.setEnabled(false);
        txt_sfz.setEnabled(false);
        txt_hukou.setEnabled(false);
        txt_zzmianmao.setEnabled(false);
        txt_bankcount.setEnabled(false);
        txt_qita.setEnabled(false);
        txt_xiaoqu.setEnabled(false);
        txt_juweihui.setEnabled(false);
        txt_loudong.setEnabled(false);
        txt_louzuzhang.setEnabled(false);
        txt_shi.setEnabled(false);
        txt_phone.setEnabled(false);
        l_shengming.setVisibility(View.GONE);
        save.setVisibility(View.GONE);
        img_add.setVisibility(View.GONE);
    }
    /**
     * Shows the status, village and committee spinners only; the building-user spinner is left as
     * it is.
     */
    private void editSpinner(){
        txt_zzmianmao.setVisibility(View.GONE);
        txt_xiaoqu.setVisibility(View.GONE);
        txt_juweihui.setVisibility(View.GONE);
        spinner_zzmianmao.setVisibility(View.VISIBLE);
        spinner_xiaoqu.setVisibility(View.VISIBLE);
        spinner_juweihui.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // This also runs after invalidateOptionsMenu, so the label can change once the contact
        // list has loaded.
        getMenuInflater().inflate(R.menu.dengjiright_menu, menu);
        MenuItem switch_item = menu.findItem(R.id.action_item);
        txt_right = (TextView) switch_item.getActionView().findViewById(R.id.txt_right);
        LinearLayout l_right = (LinearLayout) switch_item.getActionView().findViewById(R.id.l_right);
        // For other states the right label keeps its layout text until the contact list load sets
        // it for tongguo records: that reply enables the phone and asks for the menu again.
        if (TextUtils.equals(rightTxt, getString(R.string.daitijiao))) {
            txt_right.setText("");
        } else if (TextUtils.equals(rightTxt, getString(R.string.tiaoguo))) {
            txt_right.setText(rightTxt);
        } else if (isShenHeTongGuo && txt_phone.isEnabled()) {
            txt_right.setText(getString(R.string.xiugai));
        }

        // txt_right is assigned only here, so onClick depends on the menu having been created.
        txt_right.setOnClickListener(this);
        return true;
    }

    /**
     * Replaces any earlier callback.
     */
    public static void setActionCallBack(ActionCallBack callBack) {
        mActionCallBack = callBack;
    }

    @Override
    protected void onDestroy() {
        // The contact screen's static callback holds this screen: it goes with it.
        AddJZDengJiContactActivity.setActionCallBack(null);
        super.onDestroy();
    }

    private void initRecyclerView() {
        contact_list.setLayoutManager(new LinearLayoutManager(getContext().getApplicationContext()));
        // Starts with no data. The contact list load and the editor callback fill it through
        // setNewData.
        baseQuickAdapter = new ContactAdapter(R.layout.contact_item_default, null);
        contact_list.setAdapter(baseQuickAdapter);
        contact_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Contacts open for editing on a new form or an editable record; read-only records
                // ignore the tap. The position extra lets actionCallBack replace the right entry.
                if (!isDetail || isDetail && isCanEdit) {
                    List<ContactInfo> contactlist = adapter.getData();
                    AddJZDengJiContactActivity.setActionCallBack(actionCallBack);
                    Intent intent = new Intent(getContext(), AddJZDengJiContactActivity.class);
                    intent.putExtra("RealName", contactlist.get(position).getRealName());
                    intent.putExtra("Phone", contactlist.get(position).getPhone());
                    intent.putExtra("RelationType", contactlist.get(position).getRelationType());
                    intent.putExtra("SFZ", contactlist.get(position).getSFZ());
                    intent.putExtra("Position", position);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Releases mSubscription, which the detail and contact list requests both use.
     */
    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    private void getDetail() {
        // Set before the token check, so the screen stays in detail mode even when no request is
        // sent.
        isDetail = true;
        HashMap<String, String> map = new HashMap<>();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        // Without a saved token the request is skipped, and the user sees only the toast.
        if (TextUtils.isEmpty(getToken) || TextUtils.equals(getToken, "")) {
            ToastUtil.showLong("请重新登录");
        } else {
            map.put("Token", getToken);
            // 日志中不输出登录令牌
            HashMap<String, String> logMap = new HashMap<>(map);
            logMap.remove("Token");
            String postString = BaseCustomActivity.changeArrayDateToJson(logMap);
            Log.i("http", "Post data : " + postString);
            // The request body carries only the token, and the reply reaches mObserver on the main
            // thread.
            mSubscription = Network.getJZDengJiDetail().getJZDengJiDetail(Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mObserver);
        }
    }

    /**
     * Requests each missing list separately, with no ordering between the four replies. The
     * village and building-user requests use the ids mObserver took from the record. Each callback
     * caches its list and then binds it.
     */
    private void bindSpinner() {
        if (mZZMianMaolist == null) {
            new RequestZZMianMaoListUtil(this, new ActionCallBack() {
                @Override
                public void actionCallBack(Object obj) {
                    hideProgress();
                    if (obj != null) {
                        try {
                            // A reply that is not an ArrayList throws here and the exception is
                            // swallowed, leaving the list null.
                            mZZMianMaolist = (ArrayList<CodeItemInfo>) obj;
                            bindZZMianmao();
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                        }
                    }
                }
            });
        } else {
            bindZZMianmao();
        }
        if (mCommitteeInfolist == null) {
            new RequestCommitteeUtil(AddJZDengJiActivity.this, new ActionCallBack() {
                @Override
                public void actionCallBack(Object obj) {
                    hideProgress();
                    if (obj != null) {
                        try {
                            mCommitteeInfolist = (ArrayList<CommitteeInfo>) obj;
                            bindCommittee();
                        } catch (Exception e) {
                            e.getLocalizedMessage();
                        }
                    }
                }
            });
        } else {
            bindCommittee();
        }
        if (mVillageInfolist == null) {
            new RequestXiaoQuUtil(AddJZDengJiActivity.this, getSelectedCommitteeId, new ActionCallBack() {
                @Override
                public void actionCallBack(Object obj) {
                    hideProgress();
                    if (obj != null) {
                        try {
                            mVillageInfolist = (ArrayList<VillageInfo>) obj;
                            bindVillage();
                        } catch (Exception e) {
                        }
                    }
                }
            });
        } else {
            bindVillage();
        }
        if (mBuildingUserInfolist == null) {
            new RequestBuildingUserUtil(AddJZDengJiActivity.this, getSelectedVillageId, new ActionCallBack() {
                @Override
                public void actionCallBack(Object obj) {
                    hideProgress();
                    if (obj != null) {
                        try {
                            mBuildingUserInfolist = (ArrayList<BuildingUserInfo>) obj;
                            bindBuildingUser();
                        } catch (Exception e) {
                        }
                    }
                }
            });
        } else {
            bindBuildingUser();
        }
    }

    /**
     * Looks for the item whose value equals the record's status. With no match, or when the record
     * is not editable, the text field stays visible. With several matches each one resets the
     * adapter, and the last match stays selected.
     */
    private void bindZZMianmao() {
        if (mZZMianMaolist != null && mZZMianMaolist.size() > 0) {
            for (int i = 0; i < mZZMianMaolist.size(); i++) {
                if (TextUtils.equals(mZZMianMaolist.get(i).getItemValue(), getCurrentPoliticalStatus)) {
                    if (isDetail && isCanEdit) {
                        spinner_zzmianmao.setAdapter(new CodeItemAdapter(this, mZZMianMaolist));
                        spinner_zzmianmao.setSelection(i, true);
                        spinner_zzmianmao.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // The text field is hidden but holds what save sends, so each
                                // choice is copied into it.
                                txt_zzmianmao.setText(mZZMianMaolist.get(i).getItemValue());

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        txt_zzmianmao.setVisibility(View.GONE);
                        spinner_zzmianmao.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Places the committee spinner on the record's committee, matched by row guid, under the same
     * rules as bindZZMianmao.
     */
    private void bindCommittee() {
        if (mCommitteeInfolist != null && mCommitteeInfolist.size() > 0) {
            for (int i = 0; i < mCommitteeInfolist.size(); i++) {
                if (TextUtils.equals(mCommitteeInfolist.get(i).getRowGuid(), getSelectedCommitteeId)) {
                    if (isDetail && isCanEdit) {
                        spinner_juweihui.setAdapter(new CommitteeAdapter(this, mCommitteeInfolist));
                        spinner_juweihui.setSelection(i, true);
                        spinner_juweihui.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                txt_juweihui.setText(mCommitteeInfolist.get(i).getCommitteeName());
                                getSelectedCommitteeId = mCommitteeInfolist.get(i).getRowGuid();
                                // A different committee reloads the villages, which replaces the
                                // village spinner's adapter and listener.
                                getVillage(getSelectedCommitteeId);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        txt_juweihui.setVisibility(View.GONE);
                        spinner_juweihui.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Places the village spinner on the record's village by row guid, only for editable records.
     */
    private void bindVillage() {
        if (mVillageInfolist != null && mVillageInfolist.size() > 0) {
            for (int i = 0; i < mVillageInfolist.size(); i++) {
                if (TextUtils.equals(mVillageInfolist.get(i).getRowGuid(), getSelectedVillageId)) {
                    if (isDetail && isCanEdit) {
                        spinner_xiaoqu.setAdapter(new VillageAdapter(this, mVillageInfolist));
                        spinner_xiaoqu.setSelection(i, true);
                        spinner_xiaoqu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                txt_xiaoqu.setText(mVillageInfolist.get(i).getVillageName());
                                getSelectedVillageId = mVillageInfolist.get(i).getRowGuid();
                                // A different village reloads its building users through
                                // getBuildingUser.
                                getBuildingUser(getSelectedVillageId);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        txt_xiaoqu.setVisibility(View.GONE);
                        spinner_xiaoqu.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Places the building-user spinner on the record's building user by row guid, only for
     * editable records.
     */
    private void bindBuildingUser() {
        if (mBuildingUserInfolist != null && mBuildingUserInfolist.size() > 0) {
            for (int i = 0; i < mBuildingUserInfolist.size(); i++) {
                if (TextUtils.equals(mBuildingUserInfolist.get(i).getRowGuid(), getSelectedBuildingUserId)) {
                    if (isDetail && isCanEdit) {
                        spinner_louzuzhang.setAdapter(new BuildingUserAdapter(this, mBuildingUserInfolist));
                        // Unlike the other three bind methods, this one attaches the listener
                        // before calling setSelection.
                        spinner_louzuzhang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                getSelectedBuildingUserId = mBuildingUserInfolist.get(i).getRowGuid();
                                txt_louzuzhang.setText(mBuildingUserInfolist.get(i).getDisplayName());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        spinner_louzuzhang.setSelection(i, true);
                        txt_louzuzhang.setVisibility(View.GONE);
                        spinner_louzuzhang.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private void getContactDetailList(String GuidMain) {
        HashMap<String, String> map = new HashMap<String, String>();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        if (TextUtils.isEmpty(getToken) || TextUtils.equals(getToken, "")) {
            ToastUtil.showLong("请重新登录");
        } else {
            map.put("Token", getToken);
            // With an empty GuidMain a fresh random UUID is sent instead.
            if (!TextUtils.isEmpty(GuidMain)) {
                map.put("MainGuid", GuidMain);
            } else {
                map.put("MainGuid", UUID.randomUUID().toString());
            }
            HashMap<String, String> logMap = new HashMap<>(map);
            logMap.remove("Token");
            String postString = BaseCustomActivity.changeArrayDateToJson(logMap);
            Log.i("http", "Post data : " + postString);
            mSubscription = Network.getContactDetailList().getJZDengJiContactList(Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mContactDetailObserver);
        }

    }

    /**
     * Rebuilds mAllContactlist from the contact list reply, copying each row's name, ID card,
     * phone and relation type into a ContactInfo.
     */
    Observer<ResponseModel> mContactDetailObserver = new Observer<ResponseModel>() {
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
                    List<DengJiContactDetailInfo> list = DengJiContactDetailInfo.disposeDetail(value);
                    // Cleared first, so a repeated load does not duplicate entries.
                    mAllContactlist.clear();
                    for (DengJiContactDetailInfo modelContact : list) {
                        ContactInfo model = new ContactInfo();
                        model.setRelationType(modelContact.getRelationType());
                        model.setRealName(modelContact.getName());
                        model.setSFZ(modelContact.getIDCard());
                        model.setPhone(modelContact.getTel());
                        mAllContactlist.add(model);
                        baseQuickAdapter.setNewData(mAllContactlist);
                    }
                    // For tongguo records the bank card and phone become editable again here.
                    // Rebuilding the menu then lets onCreateOptionsMenu show the xiugai label.
                    if (isShenHeTongGuo){
                        txt_bankcount.setEnabled(true);
                        txt_phone.setEnabled(true);
                        invalidateOptionsMenu();
                    }

                }
            }
        }
    };
    // 联系人编辑返回
    private ActionCallBack actionCallBack = new ActionCallBack() {
        @Override
        public void actionCallBack(Object obj) {
            // 关闭软键盘
            InputMethodUtils.hide(AddJZDengJiActivity.this);
            // The editor reports the entry's position as text. "-2" appends a new contact; any
            // other value must parse as an index into mAllContactlist, or Integer.valueOf throws.
            // Example: "1" replaces the second entry, along with any other entry equal to it.
            if (obj != null && obj instanceof ContactInfo) {
                ContactInfo model = (ContactInfo) obj;
                if (model != null) {
                    if (!TextUtils.equals(model.getPostiton(), "-2")) {
                        int getPos = Integer.valueOf(model.getPostiton());
                        ContactInfo oldModel = mAllContactlist.get(getPos);
                        replaceAll(mAllContactlist, oldModel, model);
                    } else {
                        mAllContactlist.add(model);
                    }
                    // The same list instance is handed back, so the adapter keeps showing
                    // mAllContactlist.
                    baseQuickAdapter.setNewData(mAllContactlist);
                }
            }
        }
    };

    /**
     * Starts the chain for blank forms: the status list first, then the committee list. Villages
     * and building users load only when a committee, and then a village, is chosen.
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
                            spinner_zzmianmao.setAdapter(new CodeItemAdapter(AddJZDengJiActivity.this, mZZMianMaolist));
                            spinner_zzmianmao.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    txt_zzmianmao.setText(mZZMianMaolist.get(i).getItemValue());
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {

                                }
                            });
                            getCommittee();
                        }
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                }
            }
        });
    }

    /**
     * Shows the reason only when the callback returns a String; any other result leaves the reason
     * view untouched.
     */
    private void getShenHeStatus(String getMainGuid) {
        new RequestBackOpinionUtil(AddJZDengJiActivity.this, getMainGuid,rightTxt,new ActionCallBack() {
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

    /**
     * Unlike bindCommittee, nothing is preselected and no visibility changes.
     */
    private void getCommittee() {
        new RequestCommitteeUtil(this, new ActionCallBack() {
            @Override
            public void actionCallBack(Object obj) {
                hideProgress();
                if (obj != null) {
                    try {
                        mCommitteeInfolist = (ArrayList<CommitteeInfo>) obj;
                        spinner_juweihui.setAdapter(new CommitteeAdapter(AddJZDengJiActivity.this, mCommitteeInfolist));
                        spinner_juweihui.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                txt_juweihui.setText(mCommitteeInfolist.get(i).getCommitteeName());
                                getSelectedCommitteeId = mCommitteeInfolist.get(i).getRowGuid();
                                getVillage(getSelectedCommitteeId);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    } catch (Exception e) {
                        e.getLocalizedMessage();
                    }
                }
            }
        });
    }

    /**
     * Loads the villages of the given committee and rebinds the village spinner. Picking a village
     * then loads that village's building users.
     */
    private void getVillage(String getSelectedCommitteeId) {
        new RequestXiaoQuUtil(this, getSelectedCommitteeId, new ActionCallBack() {
            @Override
            public void actionCallBack(Object obj) {
                hideProgress();
                if (obj != null) {
                    try {
                        mVillageInfolist = (ArrayList<VillageInfo>) obj;
                        spinner_xiaoqu.setAdapter(new VillageAdapter(AddJZDengJiActivity.this, mVillageInfolist));
                        spinner_xiaoqu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                txt_xiaoqu.setText(mVillageInfolist.get(i).getVillageName());
                                getSelectedVillageId = mVillageInfolist.get(i).getRowGuid();
                                getBuildingUser(getSelectedVillageId);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    /**
     * Last step of the chain: choosing a user only records its id and display name.
     */
    private void getBuildingUser(String villageGuid) {
        new RequestBuildingUserUtil(this, villageGuid, new ActionCallBack() {
            @Override
            public void actionCallBack(Object obj) {
                hideProgress();
                if (obj != null) {
                    try {
                        mBuildingUserInfolist = (ArrayList<BuildingUserInfo>) obj;
                        spinner_louzuzhang.setAdapter(new BuildingUserAdapter(AddJZDengJiActivity.this, mBuildingUserInfolist));
                        spinner_louzuzhang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                getSelectedBuildingUserId = mBuildingUserInfolist.get(i).getRowGuid();
                                txt_louzuzhang.setText(mBuildingUserInfolist.get(i).getDisplayName());
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Result of each contact add request sent by DetailAdd. The last reply closes the screen and
     * notifies mActionCallBack, once, when every contact was accepted.
     */
    Observer<ResponseModel> mAddContactObserver = new Observer<ResponseModel>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // An error counts as a failed contact and still uses up one awaited reply, so the
            // counter keeps reaching zero.
            mContactFailed = true;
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
            // Example: with three contacts, mContactsLeft goes 3, 2, 1, 0. If the second reply
            // fails, mContactFailed stays true, and the third reply neither saves the user type
            // nor closes the screen, so the user can submit again.
            if (resultModel == null) {
                mContactFailed = true;
                ToastUtil.showShort(BaseApplication.getInstance().getResources().getString(R.string.dataerror));
            } else {
                if (!resultModel.isSuccess()) {
                    mContactFailed = true;
                    ToastUtil.showShort("联系人信息提交失败，请重试");
                } else if (mContactsLeft == 0 && !mContactFailed) {
                    // User type "1" is saved after the main record and every contact were accepted.
                    // mDengJiObserver does the same when there are no contacts.
                    SPUtils.getInstance().saveUserType(getContext(), "1");
                    ToastUtil.showShort(getString(R.string.tijiaosuccess));
                    // finish runs before the callback, so the caller receives "1" while this
                    // screen is already closing.
                    finish();
                    if (mActionCallBack != null) {
                        mActionCallBack.actionCallBack("1");
                    }
                }
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the home item. The toolbar's own navigation listener chooses between going back
        // and opening the main screen.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the editor without extras to add a contact; its result comes back through
            // actionCallBack.
            case R.id.img_add:
                AddJZDengJiContactActivity.setActionCallBack(actionCallBack);
                startActivity(new Intent(getApplicationContext(), AddJZDengJiContactActivity.class));
                break;
            case R.id.save:
                save();
                break;
            case R.id.txt_right:
                // tiaoguo skips registration and goes to the main screen. This check and the
                // tongguo check below are separate ifs, so both are evaluated.
                if (TextUtils.equals(rightTxt, getString(R.string.tiaoguo))) {
                    hideConfirmDialog();
                    startActivity(new Intent(getApplicationContext(), NavigationviewActivity.class));
                    finish();
                }
                // For tongguo records only the bank card and phone are sent, with the token.
                // mUpdateObserver closes the screen on success.
                if(isShenHeTongGuo){
                    HashMap<String, String> map = new HashMap<String, String>();
                    String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
                    if (TextUtils.isEmpty(getToken) || TextUtils.equals(getToken, "")) {
                        ToastUtil.showLong("请重新登录");
                    } else {
                        map.put("Token", getToken);
                        map.put("BankCard",txt_bankcount.getText().toString());
                        map.put("Tel",txt_phone.getText().toString());
                        HashMap<String, String> logMap = new HashMap<>(map);
                        logMap.remove("Token");
                        String postString = BaseCustomActivity.changeArrayDateToJson(logMap);
                        Log.i("http", "Post data : " + postString);
                        mUpdateSubscription = Network.getMainUpdateAPi().getMainUpdateJiAPi(Network.generateRequestBody(map))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(mUpdateObserver);
                    }
                }
                break;
        }
    }

    /**
     * Replaces every element that equals oldObject, not only the first one; oldObject must be
     * non-null.
     */
    private static <E> void replaceAll(List<E> list, E oldObject, E newObject) {
        for (int i = 0; i < list.size(); i++) {
            if (oldObject.equals(list.get(i))) {
                list.set(i, newObject);
            }
        }
    }

    /**
     * Checks run in order and only the first failure is shown, with emptiness checks before format
     * checks. A text field still reading "请选择" counts as nothing chosen. The household address,
     * room and other-address fields may stay empty.
     */
    private void save() {
        if (TextUtils.isEmpty(txt_name.getText())) {
            ToastUtil.showLong("请填写姓名");
        } else if (TextUtils.isEmpty(txt_sfz.getText())) {
            ToastUtil.showLong(getString(R.string.pleaseaddsfz));
        } else if (TextUtils.isEmpty(txt_bankcount.getText())) {
            ToastUtil.showLong("请填写农业银行卡号");
        } else if (TextUtils.isEmpty(txt_phone.getText())) {
            ToastUtil.showLong(getString(R.string.pleaseaddphone));
        } else if (TextUtils.equals(txt_juweihui.getText(), "请选择")) {
            ToastUtil.showLong("请选择居委会");
        } else if (TextUtils.equals(txt_xiaoqu.getText(), "请选择")) {
            ToastUtil.showLong("请选择小区");
        } else if (TextUtils.isEmpty(txt_loudong.getText())) {
            ToastUtil.showLong("请填写小区门牌号");
        } else if (TextUtils.equals(txt_louzuzhang.getText(), "请选择")) {
            ToastUtil.showLong("请选择楼组长");
        } else if (!InputUtil.personIdValidation(txt_sfz.getText().toString())) {
            ToastUtil.showLong(getString(R.string.sfznotlegal));
        } else if (!InputUtil.isValidPhoneNumber(txt_phone.getText().toString())) {
            ToastUtil.showLong(getString(R.string.phonenotlegal));
        } else if (!check_agree.isChecked()) {
            ToastUtil.showLong("请同意登记协议");
        } else
            getJZDengJiAPi();
    }
    /**
     * Sends one request per contact, all under the same MainGuid as the main record just saved.
     * The map is cleared and refilled for each contact, and mDetailSubscription keeps only the
     * last request; mAddContactObserver counts the replies.
     */
    private void DetailAdd() {
        HashMap<String, String> map = new HashMap<String, String>();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        if (TextUtils.isEmpty(getToken) || TextUtils.equals(getToken, "")) {
            ToastUtil.showLong("请重新登录");
        } else {
            // 联系人的增加
            mContactsLeft = mAllContactlist.size();
            mContactFailed = false;
            for (int i = 0; i < mAllContactlist.size(); i++) {
                map.clear();
                map.put("Token", getToken);
                // getMainGuid is already set by getJZDengJiAPi before this runs. The fallback
                // keeps a generated value, so later contacts in the loop share it.
                if (!TextUtils.isEmpty(getMainGuid)) {
                    map.put("MainGuid", getMainGuid);
                } else {
                    getMainGuid = UUID.randomUUID().toString();
                    map.put("MainGuid", getMainGuid);
                }
                map.put("Name", mAllContactlist.get(i).getRealName());
                map.put("RelationType", mAllContactlist.get(i).getRelationType());
                map.put("IDCard", mAllContactlist.get(i).getSFZ());
                map.put("Tel", mAllContactlist.get(i).getPhone());
                HashMap<String, String> logMap = new HashMap<>(map);
                logMap.remove("Token");
                String postString = BaseCustomActivity.changeArrayDateToJson(logMap);
                Log.i("http", "Post data : " + postString);
                mDetailSubscription = Network.getJZDengJiAddContactAPi().getJZDengJiAddContact(Network.generateRequestBody(map))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(mAddContactObserver);
            }
        }
    }
    private void getJZDengJiAPi() {
        HashMap<String, String> map = new HashMap<String, String>();
        String getToken = (String) SPUtils.getInstance().get(BaseApplication.getInstance(), "token", "");
        if (TextUtils.isEmpty(getToken) || TextUtils.equals(getToken, "")) {
            ToastUtil.showLong("请重新登录");
        } else {
            map.put("Token", getToken);
            // Detail mode reuses the loaded record's guid. A new record makes one random UUID on
            // its first save and keeps it, so a retry after a failed contact submit sends the same
            // MainGuid again.
            if (isDetail) {
                map.put("MainGuid", getMainGuid);
            } else {
                if (TextUtils.isEmpty(getMainGuid)) {
                    getMainGuid = UUID.randomUUID().toString();
                }
                map.put("MainGuid", getMainGuid);
            }
            map.put("HouseholderName", txt_name.getText().toString());
            map.put("HouseholderIDCard", txt_sfz.getText().toString());
            map.put("HouseholdsAddress", txt_hukou.getText().toString());
            // The status comes from the text field, which the spinner listeners keep filled.
            map.put("PoliticalStatus",txt_zzmianmao.getText().toString());
            map.put("BankCard", txt_bankcount.getText().toString());
            map.put("Tel", txt_phone.getText().toString());
            // The address is sent in three parts: the village name text, the building number and
            // the room number.
            map.put("HomeAddress1", txt_xiaoqu.getText().toString());
            map.put("HomeAddress2", txt_loudong.getText().toString());
            map.put("HomeAddress3", txt_shi.getText().toString());
            map.put("OtherHomeAddress", txt_qita.getText().toString());
            map.put("CommitteeGuid", getSelectedCommitteeId);
            map.put("VillageGuid", getSelectedVillageId);
            map.put("BuildingUserGuid", getSelectedBuildingUserId);
            HashMap<String, String> logMap = new HashMap<>(map);
            logMap.remove("Token");
            String postString = BaseCustomActivity.changeArrayDateToJson(logMap);
            Log.i("http", "Post data : " + postString);
            mSaveSubscription = Network.getJZDengJiAPi().getJZDengJiAPi(Network.generateRequestBody(map))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mDengJiObserver);
        }
    }

    /**
     * Reply handler for the main record save; the save subscription is released before anything
     * else.
     */
    Observer<ResponseModel> mDengJiObserver = new Observer<ResponseModel>() {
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
                    // With contacts, the screen stays open until mAddContactObserver has counted
                    // every reply. Without contacts, it saves the user type, closes here and
                    // signals "1".
                    if(mAllContactlist.size()>0){
                        DetailAdd();
                    }else{
                        SPUtils.getInstance().saveUserType(getContext(), "1");
                        ToastUtil.showShort(getString(R.string.tijiaosuccess));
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
     * Reply handler for the tongguo update sent from the right menu label.
     */
    Observer<ResponseModel> mUpdateObserver = new Observer<ResponseModel>() {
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
            // Success only shows a toast and closes the screen. Unlike a submit, mActionCallBack
            // is not called and the user type is not saved.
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

}
