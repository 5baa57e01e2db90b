/*
 * A form for adding or editing one family contact: a relation picked from a spinner, a name, an ID
 * number and a phone number. initView reads optional intent extras; when RelationType is present
 * the spinner is preselected and save treats the form as an edit. save checks the fields in a
 * fixed order, shows the first failure as a toast, and otherwise builds a ContactInfo, passes it
 * to the static actionCallBack and finishes. getRelationString lets other code turn a relation
 * value into its display text through the shared static list.
 */
package com.milanix.meilixinhai.app.module.dengji;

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
import com.milanix.meilixinhai.app.utils.ActionCallBack;
import com.milanix.meilixinhai.app.utils.InputMethodUtils;
import com.milanix.meilixinhai.app.utils.InputUtil;
import com.milanix.meilixinhai.app.utils.ToastUtil;

import java.util.ArrayList;

import rx.Subscription;

public class AddJZDengJiContactActivity extends BaseCommonActivity implements View.OnClickListener{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.spinner_relation)
    Spinner spinner_relation;
    @BindView(R.id.txt_realname)
    EditText txt_realname;
    @BindView(R.id.txt_sfz)
    EditText txt_sfz;
    @BindView(R.id.txt_phone)
    EditText txt_phone;
    /**
     * Value of the selected spinner item; it stays "" until the spinner reports a selection, and
     * save treats "" as nothing chosen.
     */
    private String getCurrentRelation = "";
    /**
     * This is static, so it is shared by every instance and stays set after the activity finishes,
     * until the form that set it is destroyed. setActionCallBack must be called before save for a
     * new contact to be delivered.
     */
    private static  ActionCallBack actionCallBack;
    private Subscription mSubscription;
    private String RealName = "";
    private String Phone= "";
    /**
     * -1 marks a new contact; any other value is the spinner index to preselect and sends save
     * down the edit branch.
     */
    private int RelationType=-1;
    private String SFZ = "";
    /**
     * Text form of the Position extra, sent back unchanged when an edit is saved.
     */
    private String Position = "";
    @Override
    public void initContentView() {
        setContentView(R.layout.activity_addjzdengji_contact);
    }

    @Override
    public void initView() {
        RealName = getIntent().getStringExtra("RealName");
        Phone = getIntent().getStringExtra("Phone");
        String getRelationType = getIntent().getStringExtra("RelationType");
        // Integer.valueOf throws NumberFormatException on non-numeric text; for example "3" gives
        // 3, which preselects 父亲/母亲.
        if(getRelationType!=null&&!getRelationType.isEmpty())
            RelationType = Integer.valueOf(getRelationType);
        SFZ = getIntent().getStringExtra("SFZ");
        // getIntExtra falls back to -2, so a missing extra becomes "-2", the same value save uses
        // for new contacts.
        Position = String.valueOf(getIntent().getIntExtra("Position",-2));
        // The fields are filled only when all three extras are present; otherwise the form starts
        // empty.
        if(RealName!=null&&Phone!=null&&SFZ!=null){
            txt_realname.setText(RealName);
            txt_sfz.setText(SFZ);
            txt_phone.setText(Phone);
        }
        InputMethodUtils.hide(this);
        // Must run after the extras are read, because it selects the spinner item from
        // RelationType.
        getRelationList();
        initToolbar();
        save.setOnClickListener(this);
        //限制姓名只能输入汉字，以及身份证号长度
        InputUtil.onlyZhongWen(this, txt_realname, 6, false, true);
        InputUtil.limitSFLengh(this, txt_sfz, 18, false, false);

    }

    private void initToolbar() {
        mToolbar.setTitle(getString(R.string.addcontact));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddJZDengJiContactActivity.this.finish();
            }
        });
    }

    @Override
    public void initPresenter() {

    }
    public static void setActionCallBack(ActionCallBack actionCallBacks) {
        actionCallBack = actionCallBacks;
    }
    private void unsubscribe() {
        // Skips the call when there is nothing to release or it has already been released.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * This is static and shared with getRelationString. Each call of getRelationList replaces it
     * with a fresh list.
     */
    private static ArrayList<CodeItemInfo> mRelationList = null;
    private void getRelationList(){
        mRelationList  = addItem();
        if(mRelationList !=null){
            spinner_relation.setAdapter(new CodeItemAdapter(this, mRelationList));
            spinner_relation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Stores the item's value, not its position; for example position 2 gives "2".
                    getCurrentRelation = mRelationList.get(position).getItemValue();
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            if(RelationType!=-1) {
                // Works because each item's value equals its index; the listener above then stores
                // that value in getCurrentRelation.
                spinner_relation.setSelection(RelationType, true);
            }
        }
    }
    //家庭关系
    private static ArrayList<CodeItemInfo> addItem(){
        // Each item's value must equal its list index, because getRelationList selects by index
        // from RelationType.
        ArrayList<CodeItemInfo> list = new ArrayList<>();

        CodeItemInfo info0 = new CodeItemInfo();
        info0.setItemText("请选择");
        info0.setItemValue("-1");
        list.add(info0);

        CodeItemInfo info1 = new CodeItemInfo();
        info1.setItemText("丈夫/妻子");
        info1.setItemValue("1");
        list.add(info1);

        CodeItemInfo info2 = new CodeItemInfo();
        info2.setItemText("儿子/女儿");
        info2.setItemValue("2");
        list.add(info2);

        CodeItemInfo info3 = new CodeItemInfo();
        info3.setItemText("父亲/母亲");
        info3.setItemValue("3");
        list.add(info3);

        CodeItemInfo info4 = new CodeItemInfo();
        info4.setItemText("紧急联系人");
        info4.setItemValue("4");
        list.add(info4);

        CodeItemInfo info5 = new CodeItemInfo();
        info5.setItemText("其他");
        info5.setItemValue("5");
        list.add(info5);
        return list;
    }

    public static String getRelationString(String getCurrentRelationValue){
        // Builds the list on demand, so this works even when no form has run getRelationList yet.
        if(mRelationList==null ||mRelationList.size()==0)
            mRelationList = addItem();
        for (CodeItemInfo model: mRelationList)
        {
            // TextUtils.equals handles null on either side; for example "4" gives 紧急联系人, and a
            // value not in the list gives "".
            if (TextUtils.equals(model.getItemValue(),getCurrentRelationValue))
                return model.getItemText();
        }
        return "";
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                save();
                break;
        }
    }

    //保存前验证家庭关系、姓名、身份证和手机号是否填写，以及身份证和手机号是否合法。
    private void save() {
        // "-1" is the value of the 请选择 placeholder item.
        if(TextUtils.isEmpty(getCurrentRelation)||TextUtils.equals(getCurrentRelation,"-1")){
            ToastUtil.showLong("请选择家庭关系");
        }
        else if(TextUtils.isEmpty(txt_realname.getText())){
            ToastUtil.showLong("请填写姓名");
        }
        else if(TextUtils.isEmpty(txt_sfz.getText())){
            ToastUtil.showLong(getString(R.string.pleaseaddsfz));
        }
        else if(TextUtils.isEmpty(txt_phone.getText())){
            ToastUtil.showLong(getString(R.string.pleaseaddphone));
        }
        else if(!InputUtil.personIdValidation(txt_sfz.getText().toString())){
            ToastUtil.showLong(getString(R.string.sfznotlegal));
        }
        else if(!InputUtil.isValidPhoneNumber(txt_phone.getText().toString())){
            ToastUtil.showLong(getString(R.string.phonenotlegal));
        }
        else if(actionCallBack!=null&&RelationType==-1 ){
            ContactInfo contactInfo = new ContactInfo();
            contactInfo.setRelationType(getCurrentRelation);
            contactInfo.setRealName(txt_realname.getText().toString());
            contactInfo.setSFZ(txt_sfz.getText().toString());
            contactInfo.setPhone(txt_phone.getText().toString());
            contactInfo.setPostiton("-2");
            actionCallBack.actionCallBack(contactInfo);
            finish();
        }
        else if(RelationType!=-1){
            ContactInfo contactInfo = new ContactInfo();
            contactInfo.setRelationType(getCurrentRelation);
            contactInfo.setRealName(txt_realname.getText().toString());
            contactInfo.setSFZ(txt_sfz.getText().toString());
            contactInfo.setPhone(txt_phone.getText().toString());
            contactInfo.setPostiton(Position);
            actionCallBack.actionCallBack(contactInfo);
            finish();
        }
    }
}
