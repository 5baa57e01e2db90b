/*
 * Robolectric tests of the seller's goods. MyGoodsActivity hosts ManageFragment, which shows the
 * goods in a grid, and GoodsAddOrDetailActivity adds, views, edits and deletes a product. Each
 * test resets the backend and logs in as zhaoliu, whose goods sit in the stub's SELLER_DATA store.
 * Assertions compare the grid's laid-out rows with the stored row read back through
 * TestBackend.rows. Forms are built by hand from the intent the host started, after the host has
 * been stopped, and the host is then restarted and resumed so that its grid loads again. pull
 * imitates a pull-to-refresh by setting the refresh flag and calling onRefresh directly.
 */
package com.milanix.meilixinhai.app.module.seller.manage;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.TestBackend;
import com.milanix.meilixinhai.app.app.BaseApplication;
import com.milanix.meilixinhai.app.module.mains.MyGoodsActivity;
import com.milanix.meilixinhai.app.module.seller.manage.address.AddAddressActivity;
import com.milanix.meilixinhai.app.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubbackend.StubBackend;

import static com.milanix.meilixinhai.app.TestUi.assertOpens;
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

/** The seller's goods. */
@RunWith(RobolectricTestRunner.class)
public class SellerGoodsTest {

    @Before
    public void setUp() {
        TestBackend.reset();
        // The stored rows asserted below belong to this login, which appears in them as
        // SellerUserId user-0004.
        TestBackend.login("zhaoliu");
    }

    /** The goods names the grid shows. */
    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // Only the child views currently laid out are counted, so names returns the visible rows
        // and not every adapter item.
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.goods_name)).getText().toString());
        }
        return out;
    }

    private static String goods(String name) {
        List<Map<String, Object>> found = TestBackend.rows(StubBackend.SELLER_DATA, "goods", "GoodsName", name);
        // null stands for "no such product" and is what the delete test asserts after removing
        // one.
        if (found.isEmpty()) return null;
        Map<String, Object> g = found.get(0);
        // Fields are joined with "|" in a fixed order: price, content, type, taste id, address id,
        // seller id. Expected strings must follow that order.
        return g.get("GoodsPrice") + "|" + g.get("GoodsContent") + "|" + g.get("GoodsType")
                + "|" + g.get("GoodsTasteId") + "|" + g.get("SellerAddressId") + "|" + g.get("SellerUserId");
    }

    /** Opens the form over the host, which stops as on a device (its exit transition holds its layout until it is back). */
    private static GoodsAddOrDetailActivity form(ActivityController<MyGoodsActivity> host, Intent intent) {
        host.pause().stop();
        return Robolectric.buildActivity(GoodsAddOrDetailActivity.class, intent).setup().get();
    }

    private static RecyclerView grid(ActivityController<MyGoodsActivity> host, int count) {
        RecyclerView rv = host.get().findViewById(R.id.recycler_manage);
        // The wait compares the number of laid-out children, so count must match the number of
        // products that fit on screen. Every grid in these tests is small enough to show them all.
        TestBackend.await(() -> rv.getChildCount() == count);
        return rv;
    }

    private static void pull(ActivityController<MyGoodsActivity> host) {
        ((SwipeRefreshLayout) host.get().findViewById(R.id.swiper_manage)).setRefreshing(true);
        ((ManageFragment) host.get().getSupportFragmentManager().findFragmentByTag("ManageFragment")).onRefresh();
    }

    @Test
    public void goodsGridRefreshesAndTheAddButtonOpensTheForm() {
        ActivityController<MyGoodsActivity> host = Robolectric.buildActivity(MyGoodsActivity.class).setup();
        assertEquals(Arrays.asList("葱油拌面", "酸梅汤"), names(grid(host, 2)));

        // The second product is removed straight from the stub's store, so only the refresh can
        // explain the grid dropping from two rows to one.
        TestBackend.start().list(StubBackend.SELLER_DATA, "goods").remove(1);
        pull(host);
        grid(host, 1);

        host.get().findViewById(R.id.floatingactionbutton_manage).performClick();
        assertOpens(GoodsAddOrDetailActivity.class, shadowOf(host.get()).getNextStartedActivity());
    }

    @Test
    public void retryAfterAFailedRefreshShowsEachProductOnce() {
        ActivityController<MyGoodsActivity> host = Robolectric.buildActivity(MyGoodsActivity.class).setup();
        RecyclerView rv = grid(host, 2);
        // An empty token imitates an expired session, so the refresh is refused and the alert asks
        // the user to log in again.
        SPUtils.getInstance().saveToken(BaseApplication.getInstance(), ""); // the session has run out
        pull(host);
        TextView alert = host.get().findViewById(R.id.txt_alert);
        TestBackend.await(() -> "请重新登录".contentEquals(alert.getText()));
        // After logging in again, tapping the alert retries the load. A count of exactly 2 shows
        // that the retry replaced the grid's data and did not add to it.
        TestBackend.login("zhaoliu");
        alert.performClick();
        TestBackend.await(() -> rv.getVisibility() == View.VISIBLE);
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void leavingWhileTheGoodsLoadLetsNoReplyReachTheGoneList() {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        // Exceptions that would otherwise end the app on a device are collected instead, so the
        // test can assert that none occurred.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e)); // on a device: the app ends
        try {
            // The first screen is destroyed before its reply arrives. Its reply must not touch its
            // list, which no longer exists.
            Robolectric.buildActivity(MyGoodsActivity.class).create().start().stop().destroy(); // left before the reply
            // Waiting for the second screen's grid also lets the first screen's earlier reply be
            // delivered before the crash list is checked.
            grid(Robolectric.buildActivity(MyGoodsActivity.class).setup(), 2); // the first reply comes before this one
            assertEquals(new ArrayList<Throwable>(), crashes);
        } finally {
            // The previous handler is restored even when an assertion fails, so later tests run
            // with the usual handling.
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void addedProductIsStoredDecodedAndListed() {
        ActivityController<MyGoodsActivity> host = Robolectric.buildActivity(MyGoodsActivity.class).setup();
        RecyclerView rv = grid(host, 2);
        host.get().findViewById(R.id.floatingactionbutton_manage).performClick();
        GoodsAddOrDetailActivity form = form(host, shadowOf(host.get()).getNextStartedActivity());
        Spinner type = form.findViewById(R.id.spinner), address = form.findViewById(R.id.spinner_address);
        // The type, address and taste spinners each get an adapter only when their own data
        // arrives, so all three are awaited before anything is selected.
        TestBackend.await(() -> type.getAdapter() != null && address.getAdapter() != null
                && ((Spinner) form.findViewById(R.id.spinner_taste)).getAdapter() != null);
        // The no-address notice stays hidden because this seller already has addresses.
        assertEquals(View.GONE, form.findViewById(R.id.no_address).getVisibility());

        ((TextView) form.findViewById(R.id.goods_name)).setText("红糖馒头");
        ((TextView) form.findViewById(R.id.goods_price)).setText("3.5");
        // long enough for AesUtil's Base64 to break lines
        ((TextView) form.findViewById(R.id.goods_content)).setText("老面发酵+红糖，每天清晨现蒸现卖，松软香甜，欢迎预订");
        // Position 1 in each spinner is 小吃 for the type and 新海村早市摊位8号 for the address. These are
        // stored as GoodsType 1 and SellerAddressId addr-0002.
        type.setSelection(1);
        address.setSelection(1);
        TestBackend.await(() -> "小吃".contentEquals(((TextView) type.getSelectedView()).getText())
                && "新海村早市摊位8号".contentEquals(((TextView) address.getSelectedView()).getText()));
        form.findViewById(R.id.add_goods).performClick();
        TestBackend.await(form::isFinishing);
        toast("新增成功");
        // The content comes back exactly as typed even though the long text makes AesUtil's Base64
        // break lines. The taste id is 0 because that spinner was left at its first entry.
        assertEquals("3.5|老面发酵+红糖，每天清晨现蒸现卖，松软香甜，欢迎预订|1|0|addr-0002|user-0004", goods("红糖馒头"));
        // Bringing the host back makes its grid load again, and that reload is what shows the new
        // product.
        host.restart().resume();
        TestBackend.await(() -> names(rv).contains("红糖馒头"));
    }

    @Test
    public void productIsViewedEditedAndDeleted() {
        ActivityController<MyGoodsActivity> host = Robolectric.buildActivity(MyGoodsActivity.class).setup();
        RecyclerView rv = grid(host, 2);
        // tapRow returns the intent started by tapping row 0, and the form opened with it shows
        // that product's details.
        GoodsAddOrDetailActivity detail = form(host, tapRow(host.get(), rv, 0));
        TextView price = detail.findViewById(R.id.goods_price);
        // The address name is filled by a separate load, so it is awaited before the other fields
        // are checked.
        TestBackend.await(() -> "新海村商业街3号".equals(text(detail, R.id.address_name)));
        assertEquals("葱油拌面", text(detail, R.id.goods_name));
        // The detail opens read-only. The first tap on add_goods switches the form to editing,
        // which the price field's enabled state shows below.
        assertFalse(price.isEnabled());
        detail.findViewById(R.id.manage_address).performClick();
        AddAddressActivity view = next(detail, AddAddressActivity.class);
        assertEquals("查看地址", String.valueOf(((Toolbar) view.findViewById(R.id.toolbar)).getTitle()));
        assertEquals(View.GONE, view.findViewById(R.id.add_address).getVisibility());
        // The address screen opened from the detail is view-only: its title says so, its submit
        // button is hidden and the coordinates cannot be edited.
        assertFalse(view.findViewById(R.id.jingweidu).isEnabled());

        detail.findViewById(R.id.add_goods).performClick();
        assertTrue(price.isEnabled());
        price.setText("13");
        // The second tap submits the edit. It goes out only after the confirmation dialog is
        // accepted.
        detail.findViewById(R.id.add_goods).performClick();
        confirm();
        TestBackend.await(detail::isFinishing);
        toast("修改成功");
        // Only the price changed, to 13. The content, type, taste, address and seller keep their
        // stored values.
        assertEquals("13|手工面条，现拌现卖|0|0|addr-0001|user-0004", goods("葱油拌面"));

        host.restart().resume();
        grid(host, 2);
        GoodsAddOrDetailActivity again = form(host, tapRow(host.get(), rv, 1));
        // The delete menu item is passed straight to the form's menu handler, and the confirmation
        // dialog follows.
        again.onMenuItemClick(((Toolbar) again.findViewById(R.id.toolbar)).getMenu().findItem(R.id.delete));
        confirm();
        TestBackend.await(again::isFinishing);
        toast("删除成功");
        // null here means no stored row is named 酸梅汤 any more.
        assertNull(goods("酸梅汤"));
        host.restart().resume();
        grid(host, 1);
    }
}
