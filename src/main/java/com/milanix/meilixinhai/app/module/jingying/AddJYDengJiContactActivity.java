/*
 * Screen for entering one contact: a spinner with a placeholder row and two choices, plus name, ID
 * number and phone fields. On save it validates the input and hands a ContactInfo back through the
 * static ActionCallBack, then closes. The caller passes existing values in intent extras. A
 * RelationType extra marks an edit, and its absence marks a new contact. The spinner and the
 * static getRelationString lookup share one three-row list built by addItem(), whose values are
 * "-1", "1" and "0".
 */
package com.milanix.meilixinhai.app.module.jingying;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.base.BaseCommonActivity;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.CodeItemInfo;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.ContactInfo;
import com.milanix.meilixinhai.app.module.dengji.CodeItemAdapter;
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.InputMethodUtils;
import com.milanix.meilixinhai.app.utils.InputUtil;
import com.milanix.meilixinhai.app.utils.ToastUtil;

import java.util.ArrayList;

import rx.Subscription;

public class AddJYDengJiContactActivity extends BaseCommonActivity implements View.OnClickListener {

    @BindView(R.id.spinner_jiankang)
    Spinner spinner_jiankang;
    @BindView(R.id.txt_realname)
    EditText txt_realname;
    @BindView(R.id.txt_phone)
    EditText txt_phone;
    @BindView(R.id.txt_sfz)
    EditText txt_sfz;

    /*
    * 添加 返回监听器
    * */
    private static ActionCallBack actionCallBack;
    /**
     * Shared by the spinner and getRelationString(). The static lookup refills it when it is null
     * or empty, so labels resolve even if this screen has never opened.
     */
    private static ArrayList<CodeItemInfo> mRelationList = null;
    private Subscription mSubscription;
    /*
    * 关系
    * */
    private String getCurrentRelation = "";
    /*
    * 姓名
    * */
    private String RealName = "";
    /*
    * 电话
    * */
    private String Phone = "";
    /*
    * 关系
    * */
    private int RelationType = -1;

    /*
    * 身份证
    * */
    private String SFZ = "";

    /*
    * 数组中的位置
    * */
    private String Position = "";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.save)
    TextView save;

    @Override
    public void initContentView() {
        setContentView(R.layout.activity_addjydengji_contact);
    }

    @Override
    public void initView() {
        // getStringExtra returns null for a missing extra, which replaces the empty-string
        // defaults.
        RealName = getIntent().getStringExtra("RealName");
        Phone = getIntent().getStringExtra("Phone");
        // RelationType may arrive as a number printed as a double. For "1.0" the last two
        // characters are cut, giving "1" and RelationType 1. Without this extra, RelationType
        // stays -1, which save() treats as a new contact.
        String getRelationType = getIntent().getStringExtra("RelationType");
        if (getRelationType != null && !getRelationType.isEmpty()) {
            if (getRelationType.contains(".0")) {
                getRelationType = getRelationType.substring(0, getRelationType.length() - 2);
            }
            RelationType = Integer.valueOf(getRelationType);
        }
        SFZ = getIntent().getStringExtra("SFZ");
        // An absent Position becomes "-2", the same marker that save() stores for a new contact.
        Position = String.valueOf(getIntent().getIntExtra("Position", -2));
        // The fields are prefilled only when all three extras are present. A partial set leaves
        // the form blank.
        if (RealName != null && Phone != null && SFZ != null) {
            txt_realname.setText(RealName);
            txt_sfz.setText(SFZ);
            txt_phone.setText(Phone);
        }
        InputMethodUtils.hide(this);
        // getList() must run after RelationType is parsed above, because it picks the spinner's
        // starting row from it.
        getList();
        initToolbar();
        save.setOnClickListener(this);
        //仅输入中文
        InputUtil.onlyZhongWen(this, txt_realname, 6, false, true);
        //仅输入身份证
        InputUtil.limitSFLengh(this, txt_sfz, 18, false, false);
    }

    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.addjingyingcontact));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Must be set before this screen opens. Being static, it outlives the activity and is shared
     * by every instance, until the form that set it is destroyed.
     */
    public static void setActionCallBack(ActionCallBack callBack) {
        actionCallBack = callBack;
    }

    /**
     * 取消订阅
     */
    private void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * 获取下拉框
     */
    private void getList() {
        // Rebuilds the shared list each time the screen opens.
        mRelationList = addItem();

        if (mRelationList != null) {
            CodeItemAdapter adapter = new CodeItemAdapter(this, mRelationList);
            spinner_jiankang.setAdapter(adapter);
            // Each selection stores the chosen row's value. The placeholder row yields "-1", which
            // save() rejects.
            spinner_jiankang.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // 下拉控件选择后，传值
                    getCurrentRelation = mRelationList.get(position).getItemValue();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Maps the parsed type to a row of addItem()'s list. Type 0 selects row 2 (value "0"),
            // type 1 selects row 1 (value "1"), and no type selects placeholder row 0. Any other
            // number sets no row here.
            if (RelationType != -1) {
                if (RelationType == 0) {
                    spinner_jiankang.setSelection(2, true);
                } else if (RelationType == 1) {
                    spinner_jiankang.setSelection(1, true);
                }
            } else {
                spinner_jiankang.setSelection(0, true);
            }
        }
    }

    /**
     * 添加 字典  下拉列表数据
     */
    private static ArrayList<CodeItemInfo> addItem() {
        // Row order matters because getList() selects rows by index. Row 0 must be the
        // placeholder, row 1 value "1" and row 2 value "0".
        ArrayList<CodeItemInfo> list = new ArrayList<>();
        CodeItemInfo codeItemInfo1 = new CodeItemInfo();
        codeItemInfo1.setItemText("请选择");
        codeItemInfo1.setItemValue("-1");
        list.add(codeItemInfo1);
        CodeItemInfo codeItemInfo = new CodeItemInfo();
        codeItemInfo.setItemText("是");
        codeItemInfo.setItemValue("1");
        list.add(codeItemInfo);

        CodeItemInfo codeItemInfo3 = new CodeItemInfo();
        codeItemInfo3.setItemText("否");
        codeItemInfo3.setItemValue("0");
        list.add(codeItemInfo3);

        return list;
    }

    /**
     * 查询字典  下拉列表数据
     */
    public static String getRelationString(String type) {
        // type must be non-null. The lazy fill lets the list adapter resolve labels without this
        // screen having opened.
        if (mRelationList == null || mRelationList.size() == 0) {
            mRelationList = addItem();
        }
        // Normalizes numbers printed as doubles. For example, "1.0" becomes "1" and matches row
        // 1's text.
        if (type.contains("1.0")) {
            type = "1";
        }
        if (type.contains("0.0")) {
            type = "0";
        }
        for (CodeItemInfo model : mRelationList) {
            if (TextUtils.equals(model.getItemValue(), type)) {
                return model.getItemText();
            }
        }
        // A value that matches no row gives an empty label.
        return "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        // Checks run in this order, and only the first failure is shown: relation, then empty
        // name, ID and phone, then ID format, then phone format.
        if (TextUtils.isEmpty(getCurrentRelation) || TextUtils.equals(getCurrentRelation, "-1")) {
            ToastUtil.showLong("请选择家庭关系");
        } else if (TextUtils.isEmpty(txt_realname.getText())) {
            ToastUtil.showLong("请填写姓名");
        } else if (TextUtils.isEmpty(txt_sfz.getText())) {
            ToastUtil.showLong(getString(R.string.pleaseaddsfz));
        } else if (TextUtils.isEmpty(txt_phone.getText())) {
            ToastUtil.showLong(getString(R.string.pleaseaddphone));
        } else if (!InputUtil.personIdValidation(txt_sfz.getText().toString())) {
            ToastUtil.showLong(getString(R.string.sfznotlegal));
        } else if (!InputUtil.isValidPhoneNumber(txt_phone.getText().toString())) {
            ToastUtil.showLong(getString(R.string.phonenotlegal));
        } else if (actionCallBack != null && RelationType == -1) {
            ContactInfo model = new ContactInfo();
            model.setRelationType(getCurrentRelation);
            model.setRealName(txt_realname.getText().toString());
            model.setSFZ(txt_sfz.getText().toString());
            model.setPhone(txt_phone.getText().toString());
            model.setPostiton("-2");
            actionCallBack.actionCallBack(model);
            finish();
        } else if (RelationType != -1) {
            ContactInfo model = new ContactInfo();
            model.setRelationType(getCurrentRelation);
            model.setRealName(txt_realname.getText().toString());
            model.setSFZ(txt_sfz.getText().toString());
            model.setPhone(txt_phone.getText().toString());
            model.setPostiton(Position);
            actionCallBack.actionCallBack(model);
            finish();
        }
    }
}
