/*
 * Robolectric tests of a seller's business addresses in AddressListActivity and
 * AddAddressActivity, checked against the "addresses" rows under SELLER_DATA, keyed by
 * SellerUserId. The list is reached as a user reaches it, from the goods form's manage-address
 * button, and the add and edit forms are built from the intents the list starts. Stored rows are
 * compared as LatAndLon|ServerTime|Address|SupportPayment|IsOrder. ServerTime holds four time
 * slots joined by 、, with & in a slot that is empty. The tests also cover the form's checks in
 * order, a recycled row being bound again, and the refusal of a fourth address.
 */
package com.milanix.meilixinhai.app.module.seller.manage.address;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.TestBackend;
import com.milanix.meilixinhai.app.module.seller.manage.GoodsAddOrDetailActivity;
import com.milanix.meilixinhai.app.utils.AesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import stubbackend.StubBackend;

import static com.milanix.meilixinhai.app.TestBackend.sp;
import static com.milanix.meilixinhai.app.TestUi.confirm;
import static com.milanix.meilixinhai.app.TestUi.next;
import static com.milanix.meilixinhai.app.TestUi.tapRow;
import static com.milanix.meilixinhai.app.TestUi.text;
import static com.milanix.meilixinhai.app.TestUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The seller's business addresses: list, add, edit, delete, the form's checks and the quota. */
@RunWith(RobolectricTestRunner.class)
public class BusinessAddressTest {

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    private static List<Map<String, Object>> addresses(String seller) {
        return TestBackend.rows(StubBackend.SELLER_DATA, "addresses", "SellerUserId", seller);
    }

    private static String row(Map<String, Object> a) {
        // ServerTime is read as one string, so the examples below show how the four morning and
        // afternoon times are encoded in it.
        return a.get("LatAndLon") + "|" + a.get("ServerTime") + "|" + a.get("Address") + "|" + a.get("SupportPayment") + "|" + a.get("IsOrder");
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps a time field and takes the picker's time as it opens (完成). */
    private static void pick(AddAddressActivity a, int id) {
        a.findViewById(id).performClick();
        // The time picker is a DialogFragment added under the tag "all". It is awaited in two
        // steps because its dialog is created after the fragment is added.
        TestBackend.await(() -> a.getSupportFragmentManager().findFragmentByTag("all") != null);
        DialogFragment picker = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("all");
        TestBackend.await(() -> picker.getDialog() != null);
        // The picker's 完成 button is found by its text in the dialog's view tree and tapped, which
        // keeps the time the picker opened with.
        find(picker.getDialog().getWindow().getDecorView(), "完成").performClick();
        // Waiting until the fragment is gone means the next pick cannot find this old picker under
        // the same tag.
        TestBackend.await(() -> a.getSupportFragmentManager().findFragmentByTag("all") == null);
    }

    private static View find(View v, String text) {
        // A depth-first search that returns the first TextView whose text matches exactly, or null
        // when none does.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static AddressListActivity listFromTheGoodsForm() {
        GoodsAddOrDetailActivity form = Robolectric.buildActivity(GoodsAddOrDetailActivity.class).setup().get();
        View manage = form.findViewById(R.id.manage_address);
        // The manage-address button appears only after the form has loaded the seller's data, so
        // clicking it earlier would do nothing.
        TestBackend.await(() -> manage.getVisibility() == View.VISIBLE);
        manage.performClick();
        return next(form, AddressListActivity.class);
    }

    @Test
    public void addressIsAddedFromTheListWithItsAlipayAccount() {
        TestBackend.login("zhaoliu");
        AddressListActivity list = listFromTheGoodsForm();
        RecyclerView rv = list.findViewById(R.id.address_list);
        // zhaoliu starts with two addresses, and the second is 新海村早市摊位8号.
        TestBackend.await(() -> rv.getChildCount() == 2);
        assertEquals("新海村早市摊位8号", ((TextView) rv.getChildAt(1).findViewById(R.id.addyingyeaddress)).getText().toString());

        Toolbar bar = list.findViewById(R.id.toolbar);
        list.onMenuItemClick(bar.getMenu().findItem(R.id.add));
        AddAddressActivity add = next(list, AddAddressActivity.class);
        type(add, R.id.jingweidu, "30.27,120.15");
        // Each pick keeps the picker's opening time. Here the morning start becomes 05:00 and the
        // morning end 10:00, and the afternoon slots stay empty, which gives "05:00、10:00、&、&" in
        // ServerTime.
        pick(add, R.id.swyingyestarttime);
        pick(add, R.id.swyingyestoptime);
        type(add, R.id.addyingyeaddress, "新海村码头2号");
        ((CheckBox) add.findViewById(R.id.check_zhifubao)).setChecked(true);
        // Ticking the Alipay box reveals the account field; without the tick the field stays
        // hidden.
        assertEquals(View.VISIBLE, add.findViewById(R.id.l_zhifubao).getVisibility());
        type(add, R.id.zhifubaozhanghao, "zhaoliu@example.com");
        add.findViewById(R.id.add_address).performClick();
        // Submitting with an Alipay account raises a dialog about the settlement account, and
        // accepting it lets the address go out.
        confirm(); // the settlement account
        TestBackend.await(add::isFinishing);
        toast("添加成功");
        // The new address is the third row. SupportPayment 1 and IsOrder 1 are the values this
        // choice of payment and the form's default order option produce.
        assertEquals("30.27,120.15|05:00、10:00、&、&|新海村码头2号|1|1", row(addresses("user-0004").get(2)));
        assertEquals("zhaoliu@example.com", TestBackend.start().list(StubBackend.SELLER_DATA, "accounts").get(0).get("JieSuanAccountZFB"));
        // The account is also kept locally under SellerZFBAccount in encrypted form, and
        // AesUtil.decrypt2 turns it back into the typed text.
        assertEquals("zhaoliu@example.com", AesUtil.decrypt2(sp("SellerZFBAccount")));
        TestBackend.await(() -> rv.getChildCount() == 3);
    }

    @Test
    public void rowIsEditedThenDeleted() {
        TestBackend.login("zhaoliu");
        AddressListActivity list = listFromTheGoodsForm();
        RecyclerView rv = list.findViewById(R.id.address_list);
        TestBackend.await(() -> rv.getChildCount() == 2);

        // The edit form is built from the intent that tapping row 1 starts, and it opens filled
        // with that address's stored values.
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, tapRow(list, rv, 1)).setup().get();
        assertEquals("修改地址", String.valueOf(((Toolbar) edit.findViewById(R.id.toolbar)).getTitle()));
        assertEquals("06:00", ((TextView) edit.findViewById(R.id.swyingyestarttime)).getText().toString());
        type(edit, R.id.addyingyeaddress, "新海村早市摊位9号");
        edit.findViewById(R.id.add_address).performClick();
        confirm(); // are you sure
        TestBackend.await(edit::isFinishing);
        toast("修改成功");
        // The coordinates, the times 06:00 for the morning start and 10:00 for the afternoon end,
        // and the payment codes are kept; only the address text changed.
        assertEquals("30.2750,120.1560|06:00、&、&、10:00|新海村早市摊位9号|2|0", row(addresses("user-0004").get(1)));

        AddAddressActivity delete = Robolectric.buildActivity(AddAddressActivity.class, tapRow(list, rv, 1)).setup().get();
        delete.onMenuItemClick(((Toolbar) delete.findViewById(R.id.toolbar)).getMenu().findItem(R.id.delete));
        confirm();
        TestBackend.await(delete::isFinishing);
        toast("删除成功");
        assertEquals(1, addresses("user-0004").size());
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnHoursAndPayments() {
        TestBackend.login("zhaoliu");
        RecyclerView rv = listFromTheGoodsForm().findViewById(R.id.address_list);
        TestBackend.await(() -> rv.getChildCount() == 2);
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.check_zhifubao).getVisibility());
        // Binding row 0's holder to position 1 imitates a scroll that reuses the view. Fields the
        // second address lacks must be cleared, or the first address's values would remain.
        rv.getAdapter().bindViewHolder(row, 1); // the row of 新海村商业街3号 taken for 新海村早市摊位8号, as a scroll does
        // The two middle slots of that address are empty, so they show as empty text and not as
        // the & marker.
        assertEquals("06:00|||10:00", text(row.itemView, R.id.swyingyestarttime) + "|" + text(row.itemView, R.id.swyingyestoptime)
                + "|" + text(row.itemView, R.id.xwyingyestarttime) + "|" + text(row.itemView, R.id.xwyingyestoptime));
        // The second address has no Alipay payment, so the reused row must hide the check that was
        // visible for the first address.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.check_zhifubao).getVisibility());
    }

    @Test
    public void formChecksInOrderAndEncodesTheTimes() {
        TestBackend.login("zhangsan");
        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        View submit = a.findViewById(R.id.add_address);
        submit.performClick();
        // With every field empty, the first message asks for the coordinates, so the location is
        // checked before the times.
        toast("请填写位置（经纬度）");
        type(a, R.id.jingweidu, "30.1,120.1");
        type(a, R.id.swyingyestarttime, "08:00");
        submit.performClick();
        // With only the morning start given, a single message names all three missing times.
        toast("请选择上午营业结束时间、下午营业开始时间、下午营业结束时间");
        type(a, R.id.swyingyestoptime, "12:00");
        type(a, R.id.xwyingyestarttime, "12:00");
        type(a, R.id.xwyingyestoptime, "18:00");
        submit.performClick();
        // With all four times given, the next missing field reported is the address.
        toast("请填写营业地址，例如：在新街口5号出口");
        type(a, R.id.swyingyestoptime, ""); // hours that passed before count no more
        submit.performClick();
        toast("请选择上午营业开始时间");
        type(a, R.id.swyingyestoptime, "12:00");
        type(a, R.id.addyingyeaddress, "新海村一组1号");
        ((CheckBox) a.findViewById(R.id.check_weixin)).setChecked(true);
        submit.performClick();
        // Ticking WeChat without filling its account is refused before the rule that at least one
        // payment is needed.
        toast("请填写微信收款账号");
        ((CheckBox) a.findViewById(R.id.check_weixin)).setChecked(false);
        submit.performClick();
        toast("请至少选择一种支付方式");
        ((CheckBox) a.findViewById(R.id.check_daofu)).setChecked(true);
        // Cash on delivery together with the "no" order option stores SupportPayment 2 and IsOrder
        // 0.
        a.findViewById(R.id.radiobutton_no).performClick();
        submit.performClick();
        TestBackend.await(a::isFinishing);
        // equal middle times merge into one span
        assertEquals("30.1,120.1|08:00、&、&、18:00|新海村一组1号|2|0", row(addresses("user-0001").get(0)));
    }

    @Test
    public void aFourthAddressIsRefusedWith10015() {
        TestBackend.login("wangwu");
        AddressListActivity list = listFromTheGoodsForm();
        // wangwu already has three addresses, the most the list accepts.
        TestBackend.await(() -> ((RecyclerView) list.findViewById(R.id.address_list)).getChildCount() == 3);
        list.onMenuItemClick(((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.add));
        // At the limit the list starts no form and shows a dialog instead.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // the server refuses too (the form opened from elsewhere)
        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        type(a, R.id.jingweidu, "30.1,120.1");
        type(a, R.id.xwyingyestarttime, "18:00");
        type(a, R.id.xwyingyestoptime, "22:00");
        type(a, R.id.addyingyeaddress, "新海村三组7号");
        ((CheckBox) a.findViewById(R.id.check_daofu)).setChecked(true);
        a.findViewById(R.id.add_address).performClick();
        // The refusal appears as an AlertDialog. Accepting it leads toward payment, the form stays
        // open and no fourth address is stored.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        confirm();
        toast("跳转支付页面");
        assertFalse(a.isFinishing());
        assertEquals(3, addresses("user-0003").size());
    }
}
