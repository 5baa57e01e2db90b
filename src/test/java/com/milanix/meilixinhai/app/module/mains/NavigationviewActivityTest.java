/*
 * Robolectric tests for the main screen. They cover the drawer header and how its picture follows
 * the audit, each drawer item and home tile and the screen it starts, the points entries refused
 * until the audit is approved, log out, the grid of further screens, and the banner. start logs in
 * a seeded account, grants the camera permissions and builds the screen. The tap and click helpers
 * idle the main looper before reading the next started activity. Pictures are compared by the
 * resource id their drawable was created from.
 */
package com.milanix.meilixinhai.app.module.mains;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.abby.xbanner.XBanner;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.TestBackend;
import com.milanix.meilixinhai.app.module.bianming.BianMingActivity;
import com.milanix.meilixinhai.app.module.dengji.AddJZDengJiActivity;
import com.milanix.meilixinhai.app.module.fanying.FanYingActivity;
import com.milanix.meilixinhai.app.module.jifenchaxun.JiFenChaXunActivity;
import com.milanix.meilixinhai.app.module.jifenxingdong.JiFenXingDongActivity;
import com.milanix.meilixinhai.app.module.jingying.AddJYDengJiActivity;
import com.milanix.meilixinhai.app.module.login.LoginActivity;
import com.milanix.meilixinhai.app.module.mains.lunbo.LunBoDetailsActivity;
import com.milanix.meilixinhai.app.module.me.CalendarActivity;
import com.milanix.meilixinhai.app.module.me.UserInfoActivity;
import com.milanix.meilixinhai.app.module.me.ZxingActivity;
import com.milanix.meilixinhai.app.module.news.NewsActivity;
import com.milanix.meilixinhai.app.module.news.shijian.ShiJianGridActivity;
import com.milanix.meilixinhai.app.module.news_details.NewsDetailsHtmlActivity;
import com.milanix.meilixinhai.app.module.paiming.JiFenPaiMingActivity;
import com.milanix.meilixinhai.app.module.setting.SettingActivity;
import com.milanix.meilixinhai.app.module.yunfuwu.type.YunFuWuTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.finalteam.galleryfinal.permission.PermissionUtil;
import stubbackend.AccountRoutes;
import stubbackend.StubBackend;

import static com.milanix.meilixinhai.app.TestBackend.sp;
import static com.milanix.meilixinhai.app.TestUi.assertOpens;
import static com.milanix.meilixinhai.app.TestUi.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: drawer header, the drawer's items by audit and user type, log out, the home page. */
@RunWith(RobolectricTestRunner.class)
public class NavigationviewActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        // The backend is kept to change a user's audit and to build the expected banner url.
        backend = TestBackend.reset();
    }

    /** The user logged in (camera and storage granted earlier), then the main screen as the login screen opens it. */
    public static ActivityController<NavigationviewActivity> start(String loginId) {
        TestBackend.login(loginId);
        // The camera permissions are granted before setup, so the screen is created with them
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtil.permissionsCamera);
        return Robolectric.buildActivity(NavigationviewActivity.class).setup();
    }

    static NavigationviewActivity main(String loginId) {
        return start(loginId).get();
    }

    static int image(View v, int id) {
        // This returns the resource id the drawable was made from, so pictures can be compared as
        // resource ids.
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps a drawer item; returns what it started (null when nothing). */
    static Intent tap(NavigationviewActivity a, int itemId) {
        ((NavigationView) a.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        // Idling runs the work the menu action posted, so the started intent can be read.
        shadowOf(Looper.getMainLooper()).idle();
        // It returns null when the item started nothing, which the audit checks rely on.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void headerShowsTheUserAndFollowsTheAudit() {
        ActivityController<NavigationviewActivity> c = start("zhaoliu");
        NavigationviewActivity a = c.get();
        View header = ((NavigationView) a.findViewById(R.id.nav_view)).getHeaderView(0);
        // The header picture for an approved account appears only after the audit reply, which is
        // why the code waits.
        TestBackend.await(() -> image(header, R.id.userhead_me) == R.mipmap.myfamily_big);
        assertEquals("赵六", ((TextView) header.findViewById(R.id.txt_loginname)).getText().toString());
        assertEquals(R.drawable.normal_jingying, image(header, R.id.img_usertype));
        // The home button in the action bar opens the drawer.
        shadowOf(a).clickMenuItem(android.R.id.home);
        DrawerLayout drawer = a.findViewById(R.id.drawlayout);
        // One second of looper time lets the drawer's slide run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the frame that ends the slide
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // the audit is asked again on every resume
        AccountRoutes.setAuditStatus(backend.findUser("zhaoliu"), "审核中");
        c.pause().resume();
        // The saved code changes to 2 once the changed audit has been read, and the header then
        // shows the no-permission picture.
        TestBackend.await(() -> "2".equals(sp("ShenHeStatus")));
        assertEquals(R.mipmap.myfamily_big_no_permission, image(header, R.id.userhead_me));
        assertEquals("审核中", sp("ShenHeStatusString"));
    }

    @Test
    public void everyDrawerItemOpensItsScreen() {
        NavigationviewActivity a = main("zhangsan");
        assertEquals(R.drawable.normal_juming, image(((NavigationView) a.findViewById(R.id.nav_view)).getHeaderView(0),
                R.id.img_usertype));
        // Both points drawer items open the same year-list screen.
        Object[][] items = {{R.id.nav_news, ShiJianGridActivity.class}, {R.id.nav_jifenact, JiFenChaXunActivity.class},
                {R.id.nav_jifenchaxun, JiFenChaXunActivity.class}, {R.id.nav_wenming, NewsActivity.class},
                {R.id.nav_myshenbao, AddJZDengJiActivity.class}, {R.id.nav_jifenpaiming, JiFenPaiMingActivity.class},
                {R.id.nav_fanying, FanYingActivity.class}, {R.id.nav_bianmin, NewsDetailsHtmlActivity.class},
                {R.id.nav_my, SettingActivity.class}};
        for (Object[] item : items) {
            Intent intent = tap(a, (Integer) item[0]);
            assertOpens((Class<?>) item[1], intent);
            // Each started screen is also built from its intent, so a screen that cannot set up
            // with what the drawer passes fails the test.
            Activity screen = Robolectric.buildActivity(((Class<?>) item[1]).asSubclass(Activity.class), intent).setup().get();
            if (item[1] == NewsDetailsHtmlActivity.class) {
                // The convenience item opens a web page screen; page reads the title and address
                // it shows.
                assertEquals("快递查询 https://www.kuaidi100.com/?from=openv", page(screen.getWindow().getDecorView()));
            }
        }
    }

    @Test
    public void pointsNeedAnApprovedAuditAndMyShenBaoFollowsTheUserType() {
        NavigationviewActivity a = main("lisi");
        for (int item : new int[]{R.id.nav_jifenact, R.id.nav_jifenchaxun}) {
            assertNull(tap(a, item));
            assertEquals(a.getString(R.string.pleaseshenbaofirst), ShadowToast.getTextOfLatestToast());
            // Clearing toasts stops the next check from passing on this toast.
            ShadowToast.reset();
        }
        Intent resident = tap(a, R.id.nav_myshenbao);
        assertOpens(AddJZDengJiActivity.class, resident);
        // The resident form receives the audit text, here pending, through rightTxt.
        assertEquals("审核中", resident.getStringExtra("rightTxt"));
        // Switching the login without rebuilding the screen shows the item reads the user type at
        // tap time. A business account gets the business form, and the account checked last gets
        // the type chooser.
        TestBackend.login("zhaoliu");
        assertOpens(AddJYDengJiActivity.class, tap(a, R.id.nav_myshenbao));
        TestBackend.login("xinyonghu");
        assertOpens(SelectUserTypeActivity.class, tap(a, R.id.nav_myshenbao));
    }

    @Test
    public void logOutClearsTheTokenAndGoesBackToLogin() {
        NavigationviewActivity a = main("zhangsan");
        assertOpens(LoginActivity.class, tap(a, R.id.nav_applogout));
        assertTrue(a.isFinishing());
        assertEquals("", sp("token"));
        // Log out also resets the saved user type to 0.
        assertEquals("0", sp("UserType"));
    }

    private static Intent click(NavigationviewActivity a, int id) {
        a.findViewById(id).performClick();
        // The same idle as in tap runs posted work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void tilesOpenWhatTheDrawerOpensPointsOnlyWhenApproved() {
        NavigationviewActivity a = main("lisi");
        for (int tile : new int[]{R.id.l_jifenact, R.id.l_jifenchaxun}) {
            // Points tiles refuse a pending account the same way the drawer items do.
            assertNull(click(a, tile));
            assertEquals(a.getString(R.string.pleaseshenbaofirst), ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
        TestBackend.login("zhangsan");
        // Unlike the drawer, the points-action tile opens the monthly points-action screen.
        Object[][] tiles = {{R.id.l_news, ShiJianGridActivity.class}, {R.id.l_shenbao, AddJZDengJiActivity.class},
                {R.id.l_jifenact, JiFenXingDongActivity.class}, {R.id.l_jifenchaxun, JiFenChaXunActivity.class},
                {R.id.l_jifenpaiming, JiFenPaiMingActivity.class}, {R.id.l_wenming, NewsActivity.class},
                {R.id.l_bianmin, BianMingActivity.class}, {R.id.l_fanying, FanYingActivity.class}};
        for (Object[] tile : tiles) assertOpens((Class<?>) tile[1], click(a, (Integer) tile[0]));
        // These two screens are also set up from their tile intents, so a failing setup fails the
        // test.
        Robolectric.buildActivity(JiFenXingDongActivity.class, click(a, R.id.l_jifenact)).setup();
        Robolectric.buildActivity(BianMingActivity.class, click(a, R.id.l_bianmin)).setup();

        GridView grid = a.findViewById(R.id.shouye_gridview);
        Class<?>[] screens = {YunFuWuTypeActivity.class, MyGoodsActivity.class, CalendarActivity.class,
                ZxingActivity.class, UserInfoActivity.class};
        // The grid has exactly as many cells as target screens, which are listed in cell order.
        assertEquals(screens.length, grid.getAdapter().getCount());
        for (int i = 0; i < screens.length; i++) {
            // Each cell comes from the adapter and is clicked at its position, with the position
            // also passed as the id.
            View cell = grid.getAdapter().getView(i, null, grid);
            grid.performItemClick(cell, i, i);
            assertOpens(screens[i], shadowOf(a).getNextStartedActivity());
        }
    }

    @Test
    public void bannerShowsTheBackendsListAndATapOpensTheItem() {
        NavigationviewActivity a = main("zhangsan");
        XBanner banner = a.findViewById(R.id.banner);
        // The banner's first child is its ViewPager, whose adapter holds the pages.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // The stub returns two banner items, and the wait ends when the adapter counts both.
        TestBackend.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        PagerAdapter items = pager.getAdapter();

        ((View) items.instantiateItem(pager, 0)).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        // The first item opens an article screen, which then loads its text and title.
        assertOpens(LunBoDetailsActivity.class, detail);
        LunBoDetailsActivity d = Robolectric.buildActivity(LunBoDetailsActivity.class, detail).setup().get();
        TextView content = d.findViewById(R.id.txt_content);
        TestBackend.await(() -> content.getText().toString().contains("积分可在村便民服务中心兑换"));
        assertEquals("积分兑换活动开始啦", ((TextView) d.findViewById(R.id.title_news_datails)).getText().toString());

        ((View) items.instantiateItem(pager, 1)).performClick();
        Intent link = shadowOf(a).getNextStartedActivity();
        assertOpens(NewsDetailsHtmlActivity.class, link);
        // The second item opens a web page at a path under the stub's base url.
        assertEquals(backend.url() + "/MlxhWeb/Banner/wenming.html", link.getStringExtra("url"));
    }
}
