/*
 * Walks the practice categories grid as the drawer starts it, with the news title. It checks that
 * each tap on one of the ten cells opens that category's list under the cell's name. Each list is
 * loaded through NewsListTest's helpers, and only the title of each row is compared with the
 * expected news. One category lists two items and each other category lists one. These titles are
 * the same ones NewsListTest expects in the type-1 list.
 */
package com.milanix.meilixinhai.app.module.news.shijian;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.milanix.meilixinhai.app.module.news.NewsListTest.loaded;
import static com.milanix.meilixinhai.app.module.news.NewsListTest.shown;
import static com.milanix.meilixinhai.app.TestUi.tapRow;
import static org.junit.Assert.assertEquals;

/** The practice categories: ShiJianGridActivity → ShiJianActivity of one category, listing its news. */
@RunWith(RobolectricTestRunner.class)
public class ShiJianTest {

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.login("zhangsan");
    }

    @Test
    public void eachCategoryOfTheGridListsItsOwnNews() {
        // as the drawer's 新闻 (and the home tile) start it
        Intent start = new Intent().putExtra("title", RuntimeEnvironment.getApplication().getString(R.string.news));
        ShiJianGridActivity grid = Robolectric.buildActivity(ShiJianGridActivity.class, start).setup().get();
        assertEquals("新闻", ((TextView) grid.findViewById(R.id.detail_title)).getText().toString());
        RecyclerView cells = grid.findViewById(R.id.shijian_grid);
        List<String> names = Arrays.asList("云服务", "微之声", "微修身", "微文化", "微志愿", "微榜样", "微积分", "微生态", "微家风", "微联盟");
        List<List<String>> news = Arrays.asList(Arrays.asList("云服务上线通知"), Arrays.asList("村民大会发言摘要"),
                Arrays.asList("修身讲堂第一期"), Arrays.asList("文化广场周末演出", "农家书屋新书到馆"), Arrays.asList("志愿者招募"),
                Arrays.asList("身边的好人好事"), Arrays.asList("积分兑换规则说明"), Arrays.asList("河道清理成效"),
                Arrays.asList("好家风故事征集"), Arrays.asList("邻村联建座谈会"));
        // This matches only if the grid lays out all ten cells at once.
        assertEquals(names.size(), cells.getChildCount());
        for (int i = 0; i < names.size(); i++) {
            // Tapping a cell returns the intent it would start; the category screen is then built
            // from that intent by hand.
            Intent intent = tapRow(grid, cells, i);
            assertEquals(names.get(i), intent.getStringExtra("title"));
            ShiJianActivity list = Robolectric.buildActivity(ShiJianActivity.class, intent).setup().get();
            assertEquals(names.get(i), ((TextView) list.findViewById(R.id.detail_title)).getText().toString());
            List<String> titles = new ArrayList<>();
            // The bar is escaped because split takes a regular expression; field 0 of each joined
            // row is its title.
            for (String row : shown(loaded(list))) titles.add(row.split("\\|")[0]);
            assertEquals(news.get(i), titles);
        }
    }
}
