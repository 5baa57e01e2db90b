/*
 * Robolectric tests for the business registration form and its contacts screen, run against the
 * stub backend's registration data. Helpers fill a new form with values that pass every save
 * check, and add or edit a contact by going through the contact screen and back. The tests cover
 * the order of the save checks, saving a form with several contacts, resubmitting a refused record
 * in place, and changing only bank card and phone on an approved record. Each test reads the
 * stub's stored rows afterwards.
 */
package com.milanix.meilixinhai.app.module.jingying;

import android.view.View;
import android.widget.TextView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
import static org.junit.Assert.assertTrue;
import static stubbackend.StubBackend.REGISTRATION;
import static stubbackend.StubBackend.where;

/** The business registration form and its contacts, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class AddJYDengJiActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        // The returned backend is kept so stored users can be read directly.
        backend = TestBackend.reset();
    }

    /** Fills a new form with valid values once its political status list is there. */
    public static void fillValid(AddJYDengJiActivity f) {
        // The political status spinner gets its adapter from a load, so selection waits for it.
        TestBackend.await(() -> f.spinner_zzmianmao.getAdapter() != null);
        // Index 1 is saved as ManagerPoliticalStatus 1, as the contacts test checks.
        select(f.spinner_zzmianmao, 1);
        f.txt_jingyinghuname.setText("赵新店");
        f.txt_jingyingma.setText("91330100MA00000005");
        f.txt_name.setText("新用户");
        f.txt_sfz.setText("330102199005050055");
        f.txt_jingyingaddress.setText("新海村商业街9号");
        f.txt_bankcount.setText("6228480010000000055");
        f.txt_phone.setText("13800000005");
        // The agreement box is one of the save checks, so a valid fill must tick it.
        f.check_agree.setChecked(true);
    }

    /** Opens the contact screen from the add button or a row and saves what is typed. */
    static void saveContact(AddJYDengJiActivity f, Integer row, int certificate, String name, String sfz, String phone) {
        // A null row means a new contact added through the add image; otherwise the row at that
        // child index is edited.
        if (row == null) f.img_add.performClick(); else tapRow(f.contact_list, row);
        AddJYDengJiContactActivity c = next(f, AddJYDengJiContactActivity.class);
        // certificate is a spinner index. Index 1 shows as 是 in the form's relation column and
        // index 2 as 否.
        select(c.spinner_jiankang, certificate);
        c.txt_realname.setText(name);
        c.txt_sfz.setText(sfz);
        c.txt_phone.setText(phone);
        c.save.performClick();
        // A finishing contact screen means the contact passed its checks and went back to the
        // form.
        assertTrue(c.isFinishing());
    }

    @Test
    public void saveStopsAtTheFirstFailedCheckInTheCodesOrder() {
        AddJYDengJiActivity f = open(AddJYDengJiActivity.class, "xinyonghu", "待提交");
        TestBackend.await(() -> f.spinner_zzmianmao.getAdapter() != null);
        // tap returns the message the save produced. Each following step fills in the field that
        // the last message named.
        assertEquals("请填写经营户名称", tap(f.save));
        f.txt_jingyinghuname.setText("赵新店");
        assertEquals("请填写统一社会信用代码", tap(f.save));
        f.txt_jingyingma.setText("91330100MA00000005");
        assertEquals("请填写经营者姓名", tap(f.save));
        f.txt_name.setText("新用户");
        assertEquals("请填写身份证号", tap(f.save));
        // An ID that is too short passes the filled-in check, so its format error only appears
        // later.
        f.txt_sfz.setText("3301021990");
        assertEquals("请填写经营地址", tap(f.save));
        f.txt_jingyingaddress.setText("新海村商业街9号");
        assertEquals("请选择政治面貌", tap(f.save));
        select(f.spinner_zzmianmao, 2);
        assertEquals("请填写农业银行卡号", tap(f.save));
        f.txt_bankcount.setText("6228480010000000055");
        assertEquals("请填写手机号", tap(f.save));
        // This phone number starts with 2; it is filled in but not valid.
        f.txt_phone.setText("23800000005");
        // Format checks run after all presence checks, and the ID check runs before the phone
        // check. The short ID is reported first, then the phone.
        assertEquals("身份证号不合法", tap(f.save));
        f.txt_sfz.setText("330102199005050055");
        assertEquals("手机号不合法", tap(f.save));
        f.txt_phone.setText("13800000005");
        // The agreement is checked last, after every field is valid.
        assertEquals("请同意登记协议", tap(f.save));
        // None of the failed saves wrote a business row for this applicant.
        assertTrue(rows(REGISTRATION, "businesses", "ApplyUserGuid", "user-0005").isEmpty());
    }

    @Test
    public void contactsAreAddedEditedAndSentWithTheForm() {
        AddJYDengJiActivity f = open(AddJYDengJiActivity.class, "xinyonghu", "待提交");
        saveContact(f, null, 1, "钱新员", "330102199101010017", "13800000061");
        assertEquals("是", rowText(f.contact_list, 0, R.id.txt_relation));
        // Editing row 0 through the contact screen replaces it. The count stays at 1 and its
        // relation column changes to 否.
        saveContact(f, 0, 2, "钱新员", "330102199101010017", "13800000062");
        assertEquals(1, f.baseQuickAdapter.getData().size());
        assertEquals("否", rowText(f.contact_list, 0, R.id.txt_relation));
        saveContact(f, null, 1, "钱员二", "330102199202020027", "13800000063");
        saveContact(f, null, 1, "钱员三", "330102199303030037", "13800000064");

        fillValid(f);
        List<Object> heard = new ArrayList<>();
        // The callback collects every value the form reports after submission.
        AddJYDengJiActivity.setActionCallBack(heard::add);
        f.save.performClick();
        TestBackend.await(f::isFinishing);
        // settle lets any remaining replies arrive after the form starts finishing, so the
        // callback's count is final.
        settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("1"), heard); // once, after every contact's reply
        Map<String, Object> rec = rows(REGISTRATION, "businesses", "ApplyUserGuid", "user-0005").get(0);
        assertEquals("1", rec.get("ManagerPoliticalStatus"));
        List<Map<String, Object>> contacts = rows(REGISTRATION, "businessContacts", "MainGuid", (String) rec.get("RowGuid"));
        // The edited contact plus the two added ones make 3 rows. All of them are linked by
        // MainGuid to the new business row's RowGuid.
        assertEquals(3, contacts.size());
        // The edited contact, found by its new phone number, is stored with IsHaveCertificate 0.
        assertEquals("0", where(contacts, "Tel", "13800000062").get(0).get("IsHaveCertificate"));
        // Submitting moves the account's audit state to 审核中.
        assertEquals("审核中", backend.findUser("xinyonghu").get("AuditStatus"));
    }

    @Test
    public void aRefusedRecordIsShownWithItsReasonAndResubmittedInPlace() {
        AddJYDengJiActivity f = open(AddJYDengJiActivity.class, "sunqi", "审核不通过");
        // This waits for the reason, the loaded spinner and the one stored contact before any
        // field is read.
        TestBackend.await(() -> f.txt_shenhereason.getVisibility() == View.VISIBLE
                && f.spinner_zzmianmao.getVisibility() == View.VISIBLE && f.baseQuickAdapter.getData().size() == 1);
        assertEquals("统一社会信用代码有误", f.txt_shenhereason.getText().toString());
        assertEquals("孙七小吃店", f.txt_jingyinghuname.getText().toString());
        // The stored status is shown through its label in the spinner.
        assertEquals("民主党派", ((TextView) f.spinner_zzmianmao.getSelectedView()).getText().toString());
        assertEquals("否", rowText(f.contact_list, 0, R.id.txt_relation));
        assertEquals(View.VISIBLE, f.save.getVisibility());

        // Only the credit code and the agreement change; everything else is resubmitted as it was
        // loaded.
        f.txt_jingyingma.setText("91330100MA00000006");
        f.check_agree.setChecked(true);
        f.save.performClick();
        TestBackend.await(f::isFinishing);
        List<Map<String, Object>> recs = rows(REGISTRATION, "businesses", "ApplyUserGuid", "user-0006");
        // One row for the applicant shows the record was updated in place, not added a second
        // time.
        assertEquals(1, recs.size());
        assertEquals("91330100MA00000006/3/审核中", recs.get(0).get("CompanyCode") + "/"
                + recs.get(0).get("ManagerPoliticalStatus") + "/" + recs.get(0).get("AuditStatus"));
        // The existing contact stays attached to the same record, with no duplicate.
        assertEquals(1, rows(REGISTRATION, "businessContacts", "MainGuid", "jy-0002").size());
    }

    @Test
    public void anApprovedRecordChangesOnlyBankCardAndPhone() {
        AddJYDengJiActivity f = open(AddJYDengJiActivity.class, "zhaoliu", "审核通过");
        // The title bar's right text changes to 修改 once the approved record has loaded.
        TestBackend.await(() -> "修改".contentEquals(((TextView) f.findViewById(R.id.txt_right)).getText()));
        assertTrue(f.txt_bankcount.isEnabled() && f.txt_phone.isEnabled());
        assertFalse(f.txt_jingyinghuname.isEnabled());
        // The normal save button is hidden; the title bar's right text submits instead.
        assertEquals(View.GONE, f.save.getVisibility());
        f.txt_bankcount.setText("6228480010000000098");
        f.txt_phone.setText("13900000098");
        f.findViewById(R.id.txt_right).performClick();
        TestBackend.await(f::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The record is read by RowGuid to check the stored card and phone.
        Map<String, Object> rec = rows(REGISTRATION, "businesses", "RowGuid", "jy-0001").get(0);
        assertEquals("6228480010000000098/13900000098", rec.get("CompanyBankCard") + "/" + rec.get("ManagerTel"));
    }
}
