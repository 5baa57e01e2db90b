/*
 * Drives the resident registration form and its contact screen against the stub backend. On a new
 * form the test picks the place, types the fields and adds contacts through the contact screen;
 * saving then writes a resident record plus contact rows, which the tests read back. Other tests
 * open records that are refused, under review or approved, passing the status text as the rightTxt
 * extra, and check which fields stay editable and what a resubmission or an edit stores. Every
 * test starts from a freshly reset backend.
 */
package com.milanix.meilixinhai.app.module.dengji;

import android.view.View;
import android.widget.TextView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubbackend.StubBackend;

import static com.milanix.meilixinhai.app.TestBackend.rows;
import static com.milanix.meilixinhai.app.TestUi.next;
import static com.milanix.meilixinhai.app.TestUi.tapRow;
import static com.milanix.meilixinhai.app.module.dengji.DengJiSteps.open;
import static com.milanix.meilixinhai.app.module.dengji.DengJiSteps.rowText;
import static com.milanix.meilixinhai.app.module.dengji.DengJiSteps.select;
import static com.milanix.meilixinhai.app.module.dengji.DengJiSteps.settle;
import static com.milanix.meilixinhai.app.module.dengji.DengJiSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubbackend.StubBackend.REGISTRATION;
import static stubbackend.StubBackend.where;

/** The resident registration form and its contacts, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class AddJZDengJiActivityTest {

    /**
     * Handle returned by reset, used to read user rows after a save.
     */
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestBackend.reset();
    }

    /** Waits for the lists of a new form, then picks committee, village and building leader. */
    static void pickPlace(AddJZDengJiActivity a, int committee, int village, int leader) {
        // The spinners only have adapters once their lists have loaded. Picks go from the top
        // down: committee reloads village and leader, and village reloads leader. Each select
        // waits for those new adapters before the next pick, so a late reply cannot overwrite a
        // later choice.
        TestBackend.await(() -> a.spinner_louzuzhang.getAdapter() != null);
        select(a.spinner_juweihui, committee, a.spinner_xiaoqu, a.spinner_louzuzhang);
        select(a.spinner_xiaoqu, village, a.spinner_louzuzhang);
        select(a.spinner_louzuzhang, leader);
    }

    /** Opens the contact screen from the form's add button or a row, and saves what is typed. */
    static void saveContact(AddJZDengJiActivity a, Integer row, int relation, String name, String sfz, String phone) {
        // A null row opens the contact screen to add a contact. Any other value taps that row,
        // which opens the same screen for that contact; saving there replaces the row, as
        // aContactIsCheckedThenAddedOrReplacedInItsRow shows.
        if (row == null) a.img_add.performClick(); else tapRow(a.contact_list, row);
        AddJZDengJiContactActivity c = next(a, AddJZDengJiContactActivity.class);
        select(c.spinner_relation, relation);
        c.txt_realname.setText(name);
        c.txt_sfz.setText(sfz);
        c.txt_phone.setText(phone);
        c.save.performClick();
        // Only a save that passes every contact check finishes the contact screen; a failed check
        // leaves it open, and the test stops here.
        assertTrue(c.isFinishing());
    }

    @Test
    public void aNewRegistrationIsSentWithItsContactsAndPutInReview() {
        AddJZDengJiActivity a = open(AddJZDengJiActivity.class, "xinyonghu", "待提交");
        pickPlace(a, 1, 1, 2);
        // Position 4 shows the label 群众, and the stored PoliticalStatus read below is "4".
        select(a.spinner_zzmianmao, 4);
        assertEquals("群众", ((TextView) a.spinner_zzmianmao.getSelectedView()).getText().toString());
        a.txt_name.setText("新用户");
        a.txt_sfz.setText("330102199005050055");
        a.txt_bankcount.setText("6228480010000000055");
        a.txt_phone.setText("13800000005");
        a.txt_loudong.setText("3");
        a.txt_shi.setText("502");
        // Contacts go in with relations 2, 3 and 1, so the child's row is found further down by
        // RelationType "2" and not by its position.
        saveContact(a, null, 2, "新小儿", "330102201001010015", "13800000056");
        saveContact(a, null, 3, "新父", "330102196001010017", "13800000058");
        saveContact(a, null, 1, "新妻", "330102199001010026", "13800000057");
        a.check_agree.setChecked(true);
        List<Object> heard = new ArrayList<>();
        // The static callback has to be set before save is tapped, or the value the form reports
        // after saving is not heard.
        AddJZDengJiActivity.setActionCallBack(heard::add);
        a.save.performClick();
        TestBackend.await(a::isFinishing);
        // isFinishing can turn true before every reply has come back. Half a second more of idling
        // lets any late contact reply, or a second callback call, show up in the toast and in
        // heard.
        settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("1"), heard); // once, after every contact's reply

        // The record is found by the submitter's guid user-0005. Its contacts below are found by
        // the record's own RowGuid held in MainGuid.
        Map<String, Object> rec = rows(REGISTRATION, "residents", "AddUserGuid", "user-0005").get(0);
        assertEquals("4", rec.get("PoliticalStatus"));
        // The picks 1, 1, 2 resolve to committee-01, village-01 and building-02. HomeAddress1
        // holds the village name, and HomeAddress2 and HomeAddress3 hold the building and room
        // typed.
        assertEquals("committee-01/village-01/building-02/新海一村/3/502", rec.get("CommitteeGuid") + "/" + rec.get("VillageGuid")
                + "/" + rec.get("BuildingUserGuid") + "/" + rec.get("HomeAddress1") + "/" + rec.get("HomeAddress2") + "/" + rec.get("HomeAddress3"));
        List<Map<String, Object>> contacts = rows(REGISTRATION, "residentContacts", "MainGuid", (String) rec.get("RowGuid"));
        assertEquals(3, contacts.size());
        assertEquals("新小儿", where(contacts, "RelationType", "2").get(0).get("Name"));
        // Submitting sets UserType to "1" in both the stored preference and the backend user, and
        // puts the account into review.
        assertEquals("1", TestBackend.sp("UserType"));
        assertEquals("1", backend.findUser("xinyonghu").get("UserType"));
        assertEquals("审核中", backend.findUser("xinyonghu").get("AuditStatus"));
    }

    @Test
    public void saveStopsAtTheFirstFailedCheckInTheCodesOrder() {
        AddJZDengJiActivity a = open(AddJZDengJiActivity.class, "xinyonghu", "待提交");
        TestBackend.await(() -> a.spinner_louzuzhang.getAdapter() != null);
        // Each tap fixes only the field that the previous message named, which pins the order of
        // the checks: empty text fields and picks come first, then the ID and phone formats, and
        // the agreement comes last.
        assertEquals("请填写姓名", tap(a.save));
        a.txt_name.setText("新用户");
        assertEquals("请填写身份证号", tap(a.save));
        // A 17-digit ID passes the empty check here but is rejected by the format check further
        // on. The 18-character value ending in X is accepted.
        a.txt_sfz.setText("33010219900505005");
        assertEquals("请填写农业银行卡号", tap(a.save));
        a.txt_bankcount.setText("6228480010000000055");
        assertEquals("请填写手机号", tap(a.save));
        // A phone number starting with 12 also passes the empty check and only fails the later
        // format check.
        a.txt_phone.setText("12800000005");
        assertEquals("请选择居委会", tap(a.save));
        select(a.spinner_juweihui, 2, a.spinner_xiaoqu, a.spinner_louzuzhang);
        assertEquals("请选择小区", tap(a.save));
        select(a.spinner_xiaoqu, 1, a.spinner_louzuzhang);
        assertEquals("请填写小区门牌号", tap(a.save));
        a.txt_loudong.setText("3");
        assertEquals("请选择楼组长", tap(a.save));
        select(a.spinner_louzuzhang, 1);
        assertEquals("身份证号不合法", tap(a.save));
        a.txt_sfz.setText("33010219900505005X");
        assertEquals("手机号不合法", tap(a.save));
        a.txt_phone.setText("13800000005");
        assertEquals("请同意登记协议", tap(a.save));
        // No resident row exists, so no failed check sent anything; the agreement stays unchecked,
        // which makes the last tap fail as well.
        assertTrue(rows(REGISTRATION, "residents", "AddUserGuid", "user-0005").isEmpty());
    }

    /** On a screen this tall the contact list starts with room for one row left: it still lays out every row. */
    @Test
    @Config(qualifiers = "h1000dp")
    public void aContactIsCheckedThenAddedOrReplacedInItsRow() {
        AddJZDengJiActivity a = open(AddJZDengJiActivity.class, "xinyonghu", "待提交");
        a.img_add.performClick();
        AddJZDengJiContactActivity c = next(a, AddJZDengJiContactActivity.class);
        // The contact screen checks in the same order: relation, name, ID, phone, then the ID
        // format, then the phone format. A 10-digit ID and a 7-digit phone pass the empty checks
        // but fail the format checks.
        assertEquals("请选择家庭关系", tap(c.save));
        select(c.spinner_relation, 1);
        assertEquals("请填写姓名", tap(c.save));
        c.txt_realname.setText("新妻");
        assertEquals("请填写身份证号", tap(c.save));
        c.txt_sfz.setText("3301021990");
        assertEquals("请填写手机号", tap(c.save));
        c.txt_phone.setText("1380000");
        assertEquals("身份证号不合法", tap(c.save));
        c.txt_sfz.setText("330102199001010026");
        assertEquals("手机号不合法", tap(c.save));
        c.txt_phone.setText("13800000057");
        c.save.performClick();
        assertTrue(c.isFinishing());
        saveContact(a, null, 3, "新父", "330102196001010017", "13800000058");
        assertEquals("丈夫/妻子", rowText(a.contact_list, 0, R.id.txt_relation));
        assertEquals(2, a.contact_list.getChildCount()); // both laid out, the list as tall as its rows
        // The last row's bottom equals the list's height, so the list grew to hold both rows
        // rather than showing one row and scrolling.
        assertEquals(a.contact_list.getHeight(), a.contact_list.getChildAt(1).getBottom());

        // Editing row 1 with relation 5 and a new phone replaces that row in place: there are
        // still two items, row 0 is unchanged, and row 1 shows 其他.
        saveContact(a, 1, 5, "新父", "330102196001010017", "13800000059");
        assertEquals(2, a.baseQuickAdapter.getData().size());
        assertEquals("新妻", rowText(a.contact_list, 0, R.id.txt_realname));
        assertEquals("其他", rowText(a.contact_list, 1, R.id.txt_relation));
        assertEquals("13800000059", rowText(a.contact_list, 1, R.id.txt_phone));
    }

    @Test
    public void aRefusedRecordIsShownWithItsReasonAndResubmittedInPlace() {
        AddJZDengJiActivity a = open(AddJZDengJiActivity.class, "wangwu", "审核不通过");
        // The reason, the leader spinner and the one contact all arrive from the backend later, so
        // the test waits for all three before checking the loaded fields.
        TestBackend.await(() -> a.txt_shenhereason.getVisibility() == View.VISIBLE
                && a.spinner_louzuzhang.getVisibility() == View.VISIBLE && a.baseQuickAdapter.getData().size() == 1);
        assertEquals("审核不通过", a.txt_shenhestatus.getText().toString());
        assertEquals("户籍地址与身份证不符，请核对后重新提交", a.txt_shenhereason.getText().toString());
        assertEquals("王五", a.txt_name.getText().toString());
        assertEquals("5/201", a.txt_loudong.getText() + "/" + a.txt_shi.getText());
        assertEquals("海湾居委会", ((TextView) a.spinner_juweihui.getSelectedView()).getText().toString());
        assertEquals(View.VISIBLE, a.save.getVisibility());
        assertEquals("父亲/母亲", rowText(a.contact_list, 0, R.id.txt_relation));

        // Only the building number is changed before resubmitting.
        a.txt_loudong.setText("6");
        a.check_agree.setChecked(true);
        a.save.performClick();
        TestBackend.await(a::isFinishing);
        List<Map<String, Object>> recs = rows(REGISTRATION, "residents", "AddUserGuid", "user-0003");
        // The resubmission updates the same record: there is still one row for user-0003, its
        // leader is building-04 from the loaded record, its status is back to 审核中, and it still
        // has one contact under jz-0003.
        assertEquals(1, recs.size());
        assertEquals("6", recs.get(0).get("HomeAddress2"));
        assertEquals("building-04", recs.get(0).get("BuildingUserGuid"));
        assertEquals("审核中", recs.get(0).get("AuditStatus"));
        assertEquals(1, rows(REGISTRATION, "residentContacts", "MainGuid", "jz-0003").size());
    }

    @Test
    public void aRecordInReviewIsReadOnly() {
        AddJZDengJiActivity a = open(AddJZDengJiActivity.class, "lisi", "审核中");
        TestBackend.await(() -> a.baseQuickAdapter.getData().size() == 1);
        // Under review, political status and village are read from text views, not from spinner
        // selections.
        assertEquals("群众", a.txt_zzmianmao.getText().toString());
        assertEquals("新海二村", a.txt_xiaoqu.getText().toString());
        assertFalse(a.txt_name.isEnabled());
        assertEquals(View.GONE, a.save.getVisibility());
        assertEquals(View.GONE, a.img_add.getVisibility());
        assertEquals(View.GONE, a.txt_shenhereason.getVisibility());
        tapRow(a.contact_list, 0);
        // Tapping a contact row starts nothing, so contacts cannot be edited while the record is
        // in review.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void anApprovedRecordChangesOnlyBankCardAndPhone() {
        AddJZDengJiActivity a = open(AddJZDengJiActivity.class, "zhangsan", "审核通过");
        // The top-right text reads 修改 once the approved record has loaded; tapping it saves the
        // two editable fields and closes the form.
        TestBackend.await(() -> "修改".contentEquals(((TextView) a.findViewById(R.id.txt_right)).getText()));
        assertTrue(a.txt_bankcount.isEnabled() && a.txt_phone.isEnabled());
        assertFalse(a.txt_name.isEnabled());
        a.txt_bankcount.setText("6228480010000000099");
        a.txt_phone.setText("13900000099");
        a.findViewById(R.id.txt_right).performClick();
        TestBackend.await(a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The approved record is found by its own RowGuid, jz-0001.
        Map<String, Object> rec = rows(REGISTRATION, "residents", "RowGuid", "jz-0001").get(0);
        assertEquals("6228480010000000099/13900000099", rec.get("BankCard") + "/" + rec.get("Tel"));
    }
}
