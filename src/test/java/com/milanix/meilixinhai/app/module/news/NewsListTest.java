/*
 * Tests the news list screen, whose NewsType is chosen by its title extra, along with the detail
 * and link pages its rows open and the read marks they leave in the stub backend. Each test runs
 * after a reset, logged in as one fixed user. open builds the list for a title resource, and
 * loaded waits until the asynchronous reply is laid out. shown turns each visible row into its
 * texts joined by a bar, so rows and the empty view compare as plain strings. Read state is
 * checked by title colour on screen and through readBy in the backend. The token test expects a
 * request to log in again when the token is replaced or blank.
 */
package com.milanix.meilixinhai.app.module.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.TestBackend;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.NewsInfo;
import com.milanix.meilixinhai.app.module.news_details.NewsDetailsActivity;
import com.milanix.meilixinhai.app.module.news_details.NewsDetailsHtmlActivity;
import com.milanix.meilixinhai.app.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;

import stubbackend.StubBackend;

import static com.milanix.meilixinhai.app.TestUi.assertOpens;
import static com.milanix.meilixinhai.app.TestUi.page;
import static com.milanix.meilixinhai.app.TestUi.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The news lists (NewsActivity/NewsFragment), their rows' detail and link pages, against the stub backend. */
@RunWith(RobolectricTestRunner.class)
public class NewsListTest {
    /**
     * The empty view's text; loaded treats a list showing it as finished loading.
     */
    private static final String EMPTY = "暂无数据，点击重试";

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.login("zhangsan");
    }

    static ActivityController<NewsActivity> open(int title) {
        // The screen receives the resolved title text, not the resource id.
        Intent intent = new Intent().putExtra("title", RuntimeEnvironment.getApplication().getString(title));
        return Robolectric.buildActivity(NewsActivity.class, intent).setup();
    }

    /** The screen's news list once the backend's reply is shown (rows or the empty view). */
    public static RecyclerView loaded(Activity a) {
        RecyclerView rv = a.findViewById(R.id.news_list);
        // All checks are needed because children can exist before pending adapter updates are laid
        // out, and the loading placeholder is itself a child until the reply replaces it.
        TestBackend.await(() -> rv.getChildCount() > 0 && !rv.isLayoutRequested() && !rv.hasPendingAdapterUpdates()
                && !texts(rv).contains("加载中…"));
        return rv;
    }

    /** What each shown row (or the empty view; not the load-more footer) reads: its texts joined with "|". */
    public static List<String> shown(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        // The data size separates rows from extra views. With no data, every child is the empty
        // view and is kept. Otherwise, children at adapter positions at or beyond the size, such
        // as the footer, are dropped. For example, three rows plus a footer give three strings.
        int rows = ((BaseQuickAdapter) rv.getAdapter()).getData().size();
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (rows == 0 || rv.getChildAdapterPosition(rv.getChildAt(i)) < rows) out.add(texts(rv.getChildAt(i)));
        }
        return out;
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringJoiner j = new StringJoiner("|");
        // Recursion flattens nested layouts depth-first; a view that is neither a TextView nor a
        // group adds an empty part.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) j.add(texts(((ViewGroup) v).getChildAt(i)));
        return j.toString();
    }

    private static int color(RecyclerView rv, int position) {
        // position indexes the laid-out child views, not the adapter, so it reads whichever row
        // sits at that place on screen.
        return ((TextView) rv.getChildAt(position).findViewById(R.id.title_news_item)).getCurrentTextColor();
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    private static List<?> readBy(String rowGuid) {
        // Takes the first news row with that guid and returns its ReadBy list, which the tests
        // search for the logged-in user's guid.
        return (List<?>) TestBackend.rows(StubBackend.NEWS, "news", "RowGuid", rowGuid).get(0).get("ReadBy");
    }

    @Test
    public void civilisationNewsListsTitlePublisherDateWithReadItemsGreyed() {
        RecyclerView rv = loaded(open(R.string.wenming).get());
        assertEquals(Arrays.asList("文明家庭评选结果公示|发布人：王主任|发布时间：2019-05-20",
                "垃圾分类倡议书|发布人：李干事|发布时间：2019-05-18",
                "移风易俗 红白喜事从简办|发布人：王主任|发布时间：2019-05-10"), shown(rv));
        // Row 0 is expected in grey, marking it as already read, and row 1 in black, marking it as
        // unread.
        assertEquals(color(R.color.coldgray), color(rv, 0));
        assertEquals(color(R.color.black), color(rv, 1));

        // Removing every type-3 item from the backend leaves a reopened list with an empty reply
        // and only the empty view.
        TestBackend.start().list(StubBackend.NEWS, "news").removeIf(n -> "3".equals(n.get("NewsType")));
        assertEquals(Arrays.asList(EMPTY), shown(loaded(open(R.string.wenming).get())));
    }

    @Test
    public void plainRowOpensTheDetailWhichMarksItReadAndTheListGreysIt() {
        ActivityController<NewsActivity> list = open(R.string.wenming);
        RecyclerView rv = loaded(list.get());
        // Row 2 opens the plain detail screen, while row 1 in the next test opens a link page.
        Intent intent = tapRow(list.get(), rv, 2);
        assertOpens(NewsDetailsActivity.class, intent);

        NewsDetailsActivity detail = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        TestBackend.await(() -> detail.txt_content.length() > 0);
        assertEquals("移风易俗 红白喜事从简办", detail.mTitleNewsDatails.getText().toString());
        assertEquals("倡导婚事新办、丧事简办，不大操大办。", detail.txt_content.getText().toString().trim());
        // The mark is checked once the detail screen has loaded, before the list is shown again.
        assertTrue(readBy("news-0003").contains("user-0001"));

        // Pausing and resuming the list is expected to reload it, after which its third row must
        // turn grey.
        list.pause().resume();
        TestBackend.await(() -> rv.getChildCount() == 3 && color(rv, 2) == color(R.color.coldgray));
    }

    @Test
    public void linkRowOpensItsPageAndIsMarkedRead() {
        ActivityController<NewsActivity> list = open(R.string.wenming);
        Intent intent = tapRow(list.get(), loaded(list.get()), 1);
        assertOpens(NewsDetailsHtmlActivity.class, intent);
        // The read mark is awaited right after the tap, before the link page is even built.
        TestBackend.await(() -> readBy("news-0002").contains("user-0001"));

        NewsDetailsHtmlActivity page = Robolectric.buildActivity(NewsDetailsHtmlActivity.class, intent).setup().get();
        // The page must show the item's title followed by its link address.
        assertEquals("垃圾分类倡议书 https://www.example.com/wenming/lajifenlei.html", page(page.getWindow().getDecorView()));
    }

    /** news → NewsType 1 (every category), jifenact → 2; wenming (3) is the first test's list. */
    @Test
    public void newsTypeFollowsTheTitle() {
        assertEquals(Arrays.asList("五月积分行动安排|发布人：张会计|发布时间：2019-05-02"),
                shown(loaded(open(R.string.jifenact).get())));
        List<String> titles = new ArrayList<>();
        // Reading the adapter's data instead of the views covers every type-1 item, including rows
        // not laid out on screen.
        for (Object n : ((BaseQuickAdapter) loaded(open(R.string.news).get()).getAdapter()).getData()) {
            titles.add(((NewsInfo) n).getTitle());
        }
        assertEquals(Arrays.asList("云服务上线通知", "村民大会发言摘要", "修身讲堂第一期", "文化广场周末演出", "志愿者招募",
                "身边的好人好事", "积分兑换规则说明", "河道清理成效", "农家书屋新书到馆", "好家风故事征集", "邻村联建座谈会"), titles);
    }

    @Test
    public void withoutAValidTokenTheListAsksToLogInAgain() {
        // Issuing a new token on the backend is expected to make the app's stored token be
        // refused, so the list shows the empty view.
        TestBackend.start().issueToken(TestBackend.start().findUser("zhangsan"));
        assertEquals(Arrays.asList(EMPTY), shown(loaded(open(R.string.wenming).get())));
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());

        // With a blank token the request to log in again is expected without waiting for a load.
        SPUtils.getInstance().saveToken(RuntimeEnvironment.getApplication(), "");
        open(R.string.wenming);
        assertEquals("请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /** The category pages open with no page while no category is stored (nothing stores one yet). */
    @Test
    public void categoryPagesOpenWithNoCategoryStored() {
        NewsHtml5Activity a = Robolectric.buildActivity(NewsHtml5Activity.class, new Intent().putExtra("title", "资讯")).setup().get();
        // Zero pages means the pager was built from an empty category list.
        assertEquals(0, ((ViewPager) a.findViewById(R.id.view_pager)).getAdapter().getCount());
    }
}
