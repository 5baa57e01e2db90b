/*
 * Exercises the profile screen for a logged-in seller and for a visitor with no token. The first
 * test waits for the asynchronous profile read to fill the fields. It checks that the seller id
 * and an encrypted user type were written to shared preferences. It then edits three fields and
 * triggers the toolbar's first menu item. Finally it confirms that the backend row and the
 * encrypted account keys carry the edits, while the unedited account keeps its value. The second
 * test checks that a refused read leaves the fields and the stored seller id empty.
 */
package com.milanix.meilixinhai.app.module.me;

import android.view.Menu;

import com.milanix.meilixinhai.app.TestBackend;
import com.milanix.meilixinhai.app.config.Const;
import com.milanix.meilixinhai.app.utils.AesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static com.milanix.meilixinhai.app.TestBackend.sp;
import static com.milanix.meilixinhai.app.TestUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The user profile: the seller profile read from the backend, changes saved to it and the seller keys in SP. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    @Test
    public void showsTheSellerProfileAndSavesChanges() {
        TestBackend.login("zhaoliu");
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // The read completes off the main thread, so nothing is asserted until the shop name is
        // non-empty.
        TestBackend.await(() -> a.mUserShopName.getText().length() > 0);
        assertEquals("赵六小吃店", a.mUserShopName.getText().toString());
        assertEquals("新鲜小吃，欢迎光临", a.mUserStatus.getText().toString());
        assertEquals("赵六", a.mUserRealName.getText().toString());
        assertTrue(a.radiobutton_man.isChecked());
        assertEquals("zhaoliu@example.com", a.user_zhifubao.getText().toString());
        assertEquals("zhaoliu_wx", a.user_weixin.getText().toString());
        assertEquals("新海村一组12号", a.mUserAddressUserinfo.getText().toString());
        assertEquals("user-0004", sp(Const.SellerUserId));
        // Seller keys are stored encrypted; decrypt2 turns them back into plain text for
        // comparison.
        assertEquals("1", AesUtil.decrypt2(sp(Const.SellerUserType)));

        a.mUserShopName.setText("赵六面馆");
        a.radiobutton_woman.setChecked(true);
        a.user_weixin.setText("zhaoliu_new");
        Menu menu = a.mToolbarUserinfo.getMenu();
        // The save is the toolbar menu's first item; performIdentifierAction runs it as a tap
        // would.
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        toast("修改成功");

        Map<String, Object> row = TestBackend.start().list("profile", "sellers").get(0);
        assertEquals("赵六面馆", row.get("SellerShopName"));
        assertEquals("女", row.get("Sex"));
        assertEquals("zhaoliu_new", row.get("JieSuanAccountWX"));
        // The ZFB account was not edited, so the save must carry its previous value through to the
        // backend and to SP.
        assertEquals("zhaoliu@example.com", row.get("JieSuanAccountZFB"));
        assertEquals("zhaoliu_new", AesUtil.decrypt2(sp(Const.SellerWXAccount)));
        assertEquals("zhaoliu@example.com", AesUtil.decrypt2(sp(Const.SellerZFBAccount)));
    }

    @Test
    public void aRefusedReadShowsTheBackendsMessageAndStoresNothing() {
        // 没有登录（没有token，SP里也没有SellerUserId）
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        toast("请重新登录");
        assertEquals("", a.mUserShopName.getText().toString());
        // The seller id key reads as empty, so a refused read must not write it.
        assertEquals("", sp(Const.SellerUserId));
    }
}
