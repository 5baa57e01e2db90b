/*
 * Checks that tapping each label of the tab indicator moves the pager to that page and that the
 * page shows its title and loads its web address. Each test first resets the stub backend and logs
 * a user in, so no state carries over from an earlier test.
 */
package com.milanix.meilixinhai.app.module.bianming;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.milanix.meilixinhai.app.TestUi.page;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The convenience pages: BianMingActivity's three tabs. */
@RunWith(RobolectricTestRunner.class)
public class BianMingTest {

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.login("zhangsan");
    }

    @Test
    public void tabsSwitchBetweenTheThreePages() {
        Activity a = Robolectric.buildActivity(BianMingActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.view_pager);
        // Each entry is a page title, a space, then the URL its WebView should have loaded, which
        // is the same form TestUi.page returns; the text before the space is also the label
        // searched for on the tab.
        String[] pages = {"天气查询 https://tianqi.qq.com/index.htm", "快递查询 https://www.kuaidi100.com/?from=openv",
                "今日头条 https://m.toutiao.com/?W2atIF=1"};
        // Tapping runs from index 2 down to 0, so if the pager opens on its first page, every tap
        // has to change the page for the assertion to pass.
        for (int i : new int[]{2, 1, 0}) {
            ArrayList<View> tab = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT collects every view whose text contains the label, and the
            // first match is tapped, so the three labels must not overlap.
            a.findViewById(R.id.magic_indicator).findViewsWithText(tab, pages[i].split(" ")[0], View.FIND_VIEWS_WITH_TEXT);
            tab.get(0).performClick();
            // The work posted by the click runs only when the main looper is idled, so the current
            // item is read after the idle.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            // The fragment at i must already have a view here, because page reads the title and
            // the WebView from that view.
            assertEquals(pages[i], page(((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView()));
        }
    }
}
