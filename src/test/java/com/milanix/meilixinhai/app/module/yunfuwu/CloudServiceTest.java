/*
 * Drives the cloud-service screens under Robolectric against the stub backend, which is reset with
 * the same user logged in before each test. Each test builds real activities, waits with
 * TestBackend.await until an asynchronous load has filled a view, then acts through clicks and
 * checks both the views and the rows the backend stored. The history list is expected to hold four
 * seeded requests in a fixed order, and the helpers rely on that order: detail reopens the history
 * at a given row, and request reads a stored request by its RowGuid. Tests that write to the
 * backend read the stored fields afterwards, so later steps in the same test see those changes.
 */
package com.milanix.meilixinhai.app.module.yunfuwu;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.TestBackend;
import com.milanix.meilixinhai.app.module.yunfuwu.type.YunFuWuTypeActivity;
import com.milanix.meilixinhai.app.module.yunfuwu.type.detail.YunFuWuTypeDetailActivity;
import com.milanix.meilixinhai.app.widget.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubbackend.StubBackend;

import static com.milanix.meilixinhai.app.TestUi.assertOpens;
import static com.milanix.meilixinhai.app.TestUi.pictures;
import static com.milanix.meilixinhai.app.TestUi.next;
import static com.milanix.meilixinhai.app.TestUi.tapRow;
import static com.milanix.meilixinhai.app.TestUi.text;
import static com.milanix.meilixinhai.app.TestUi.toast;
import static com.milanix.meilixinhai.app.module.news.NewsListTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cloud services: the type list, the application, the history and the appraisal. */
@RunWith(RobolectricTestRunner.class)
public class CloudServiceTest {

    @Before
    public void setUp() {
        // Every test starts from the same seeded data, so the row counts and row positions
        // asserted below hold in each test.
        TestBackend.reset();
        TestBackend.login("zhangsan");
    }

    private static Map<String, Object> request(String rowGuid) {
        // Reads the stored row again on each call, so it reflects writes the activity under test
        // has just made; only the first row whose RowGuid matches is used.
        return TestBackend.rows(StubBackend.CLOUD, "requests", "RowGuid", rowGuid).get(0);
    }

    /** Opens the history and taps its row, which shows the state label (newest first: 待受理, 已受理, 已评价, 已完成). */
    private static YunFuWuDetailsActivity detail(int row, int label) {
        // A new history activity on each call, so the list reloads from the backend and shows any
        // state change made earlier in the test.
        YunFuWuActivity history = Robolectric.buildActivity(YunFuWuActivity.class).setup().get();
        RecyclerView rv = history.findViewById(R.id.news_list);
        // Rows are bound only after the asynchronous load, so the count is awaited before any row
        // is read.
        TestBackend.await(() -> rv.getChildCount() == 4);
        // Checks that the row carries the expected state label before opening it, so a change in
        // row order fails here and not in the detail assertions.
        assertEquals(View.VISIBLE, rv.getChildAt(row).findViewById(label).getVisibility());
        // tapRow returns the intent that the tap started, and that intent builds the detail
        // activity.
        return Robolectric.buildActivity(YunFuWuDetailsActivity.class, tapRow(history, rv, row)).setup().get();
    }

    @Test
    public void typeListShowsTheTreeAndAChildOpensItsDetail() {
        YunFuWuTypeActivity types = Robolectric.buildActivity(YunFuWuTypeActivity.class).setup().get();
        ExpandableListView elv = types.findViewById(R.id.elv_collocation);
        // The adapter is set only once the type tree has loaded, so it is still null until then.
        TestBackend.await(() -> elv.getExpandableListAdapter() != null);
        assertEquals(2, elv.getExpandableListAdapter().getGroupCount());
        // Both groups are expanded without any tap, which the flat position used below depends on.
        assertTrue(elv.isGroupExpanded(0) && elv.isGroupExpanded(1));
        // Calls getGroupView directly with a null convertView, which inflates group 1's header so
        // its name can be read.
        assertEquals("农业服务", ((TextView) elv.getExpandableListAdapter().getGroupView(1, true, null, elv)
                .findViewById(R.id.txt_type1name)).getText().toString());

        // Position 0 is the first group's header and position 1 its first child, so position 2 is
        // the second child only while group 0 is expanded.
        elv.performItemClick(null, 2, 0); // flat position 2: the first group's second child
        YunFuWuTypeDetailActivity detail = next(types, YunFuWuTypeDetailActivity.class);
        Toolbar bar = detail.findViewById(R.id.toolbar);
        // The toolbar title is set after the type detail loads, so the wait is on the title text.
        TestBackend.await(() -> "管道疏通".equals(String.valueOf(bar.getTitle())));
        // Content and area are joined with "|" so that one assertion reports both values.
        assertEquals("疏通下水道、化粪池清理|新海村一组至三组", text(detail, R.id.txt_content) + "|" + text(detail, R.id.txt_area));

        types.findViewById(R.id.add_lishi).performClick();
        assertOpens(YunFuWuActivity.class, shadowOf(types).getNextStartedActivity());
    }

    @Test
    public void applyUploadsThePhotosAndStoresAWaitingRequest() throws IOException {
        // a.png is prepared before any screen opens, for the gallery step that the photo tile
        // starts further down.
        pictures("a.png");
        // Builds the type detail directly with type 101 in the extras, skipping the list; the form
        // below looks up its type text from that code.
        YunFuWuTypeDetailActivity type = Robolectric.buildActivity(YunFuWuTypeDetailActivity.class,
                new Intent().putExtra("type", "101").putExtra("ServiceContent", "c").putExtra("ServiceArea", "a")).setup().get();
        type.findViewById(R.id.add_lishi).performClick();
        AddYunFuWuActivity apply = next(type, AddYunFuWuActivity.class);
        TestBackend.await(() -> text(apply, R.id.txt_yunfuwuselecttype).equals("生活服务-----家电维修"));
        // Name, phone and address come prefilled for the logged-in user.
        assertEquals("张三|13800000001|新海村一组1号", text(apply, R.id.txt_name) + "|" + text(apply, R.id.txt_phone)
                + "|" + text(apply, R.id.txt_address));
        apply.findViewById(R.id.add_tijiao).performClick();
        // Submitting with an empty description is refused with a toast, and the activity stays
        // open.
        toast("请填写描述");

        HorizontalListView photos = apply.findViewById(R.id.lv_photo);
        // The await below can pass only if list hands back the backend's live list, because a new
        // entry has to show up in this same object.
        List<Map<String, Object>> images = TestBackend.start().list("award", "reflectionImages");
        int before = images.size();
        photos.performItemClick(null, 0, 0); // the "+" tile: the gallery, then the upload
        TestBackend.await(() -> images.size() == before + 1);
        // One uploaded photo plus the "+" tile makes two entries.
        assertEquals(2, photos.getAdapter().getCount());

        ((TextView) apply.findViewById(R.id.txt_beizhu)).setText("热水器不出热水");
        apply.findViewById(R.id.add_tijiao).performClick();
        // The activity finishes only after the backend accepts the request.
        TestBackend.await(apply::isFinishing);
        toast("提交成功");
        List<Map<String, Object>> requests = TestBackend.start().list(StubBackend.CLOUD, "requests");
        // The new request is taken as the last row in the list.
        Map<String, Object> q = requests.get(requests.size() - 1);
        // A fresh request has status 1, its type comes from the extra and its UserGuid belongs to
        // the logged-in user.
        assertEquals("热水器不出热水|1|101|user-0001", q.get("ServicesContent") + "|" + q.get("ServicesStatus")
                + "|" + q.get("ServicesType") + "|" + q.get("UserGuid"));
    }

    @Test
    public void historyShowsTheStatesAndAFinishedRequestIsAppraised() {
        YunFuWuActivity history = Robolectric.buildActivity(YunFuWuActivity.class).setup().get();
        RecyclerView rv = history.findViewById(R.id.news_list);
        TestBackend.await(() -> rv.getChildCount() == 4);
        // Labels are listed in the same order as the history rows, so label i must be visible on
        // row i.
        int[] labels = {R.id.txt_daishouli, R.id.txt_yishouli, R.id.txt_yipingjia, R.id.txt_yiwancheng};
        for (int i = 0; i < 4; i++) {
            assertEquals(View.VISIBLE, rv.getChildAt(i).findViewById(labels[i]).getVisibility());
        }
        // Row 3 is the finished request that the steps below appraise.
        assertEquals("冰箱不制冷", ((TextView) rv.getChildAt(3).findViewById(R.id.title_news_item)).getText().toString());

        YunFuWuDetailsActivity detail = Robolectric.buildActivity(YunFuWuDetailsActivity.class, tapRow(history, rv, 3)).setup().get();
        assertEquals("更换压缩机启动器，已恢复制冷", text(detail, R.id.txt_finishcontent));
        ((RatingBar) detail.findViewById(R.id.ratingBar)).setRating(4);
        detail.findViewById(R.id.add_pingjia).performClick();
        TestBackend.await(detail::isFinishing);
        toast("评价成功");
        // Row 3 is cloud-0001: the appraisal moves its status from 3 to 4 and stores the star
        // count in AppraiseResult.
        assertEquals("4|4", request("cloud-0001").get("ServicesStatus") + "|" + request("cloud-0001").get("AppraiseResult"));

        // The reopened history now shows row 3 with the rated label instead of the finished one.
        YunFuWuDetailsActivity rated = detail(3, R.id.txt_yipingjia);
        assertEquals("冰箱不制冷|满意", text(rated, R.id.txt_content) + "|" + text(rated, R.id.txt_alreadyappraise));
        RatingBar stars = rated.findViewById(R.id.ratingBar);
        // getRating returns a float, so four stars print as "4.0".
        assertEquals("4.0/5", stars.getRating() + "/" + stars.getNumStars());
        assertEquals(View.GONE, rated.findViewById(R.id.add_pingjia).getVisibility());
    }

    @Test
    public void onlyAFinishedRequestOffersTheRatingAndNoStarsIsRefused() {
        // Row 1 has been accepted but not finished, so none of the rating and finish views should
        // appear.
        YunFuWuDetailsActivity accepted = detail(1, R.id.txt_yishouli);
        assertEquals("已受理，等待排期", text(accepted, R.id.txt_shoulicontent));
        for (int id : new int[]{R.id.add_pingjia, R.id.ratingBar, R.id.l_finishtime, R.id.l_alreadyappraise}) {
            assertEquals(View.GONE, accepted.findViewById(id).getVisibility());
        }
        // Row 3 is still finished and unrated here, because this test made no earlier write.
        YunFuWuDetailsActivity finished = detail(3, R.id.txt_yiwancheng);
        finished.findViewById(R.id.add_pingjia).performClick();
        toast("请选择评分");
        // The refused appraisal leaves the stored status at 3.
        assertEquals("3", request("cloud-0001").get("ServicesStatus"));
    }

    /** A pull-to-refresh that can't reach the server (stopped, then started again on its port). */
    @Test
    public void aRefreshThatCannotReachTheServerShowsTheErrorViewWhoseTapLoadsAgain() throws IOException {
        YunFuWuActivity history = Robolectric.buildActivity(YunFuWuActivity.class).setup().get();
        RecyclerView rv = history.findViewById(R.id.news_list);
        TestBackend.await(() -> rv.getChildCount() == 4);
        // The request inside this block cannot reach the server; once the block returns, the
        // server is running again for the retry.
        TestBackend.offline(() -> {
            ((SwipeRefreshLayout) history.findViewById(R.id.swiperefresh)).setRefreshing(true);
            ((YunFuWuFragment) history.getSupportFragmentManager().getFragments().get(0)).onRefresh();
            // On failure the rows are replaced by one error item.
            TestBackend.await(() -> shown(rv).equals(Arrays.asList("加载失败，点击重试")));
        });
        ((ViewGroup) rv.getChildAt(0)).getChildAt(0).performClick();
        TestBackend.await(() -> rv.getChildCount() == 4);
    }
}
