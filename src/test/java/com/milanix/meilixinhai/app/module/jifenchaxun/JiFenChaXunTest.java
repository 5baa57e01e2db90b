/*
 * Robolectric tests for the points query: a year list with one row per month, a month summary
 * opened from a row, a detail screen of reward and deduction entries, and a picture viewer. setUp
 * resets the stub backend and logs in one account. Each test then builds real activities from
 * intents and reads row views from RecyclerViews backed by BaseQuickAdapter. Assertions wait on
 * TestBackend conditions first, since the rows appear after the activity is set up. Screens are
 * chained by taking the intent a tap started and building the next activity from it, so the extras
 * passed along are checked too.
 */
package com.milanix.meilixinhai.app.module.jifenchaxun;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.TestBackend;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.JiFenChaXunMonthListInfo;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.JiFenChaXunNianDuListInfo;
import com.milanix.meilixinhai.app.module.jifenchaxun.jianglidetail.JiFenDetailMonthActivity;
import com.milanix.meilixinhai.app.module.jifenchaxun.jianglidetail.detail.ChaXunImageDetailActivity;
import com.milanix.meilixinhai.app.module.jifenchaxun.jianglidetail.model.JiFenJiangLiDetailMonthListInfo;
import com.milanix.meilixinhai.app.module.shenbao.ShenBaoActivity;
import com.milanix.meilixinhai.app.widget.custom.PinchImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.function.Function;

import stubbackend.StubBackend;

import static com.milanix.meilixinhai.app.TestUi.assertOpens;
import static com.milanix.meilixinhai.app.TestUi.tapRow;
import static com.milanix.meilixinhai.app.TestUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Points by year, the month summary, its reward and deduction entries and their pictures. */
@RunWith(RobolectricTestRunner.class)
public class JiFenChaXunTest {

    private final Calendar now = Calendar.getInstance();
    /**
     * month is one-based because Calendar.MONTH counts January as 0. In March, MONTH is 2 and
     * month is 3, which is also the number of rows the year list shows for the current year.
     */
    private final int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;

    @Before
    public void setUp() {
        // Reset runs first so that the login applies to a freshly reset backend.
        TestBackend.reset();
        TestBackend.login("zhangsan");
    }

    private static <T extends Activity> T open(Class<T> c, Intent intent) {
        // setup() drives the activity through create, start and resume, so its views exist and its
        // first load has begun when the caller reads them.
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static Intent month(int year, int month) {
        // Year and month go in as unpadded decimal strings, so February is 2. IntegralValue is an
        // empty string here, unlike the value a year-list row passes on.
        return new Intent().putExtra("YearValue", "" + year).putExtra("MonthValue", "" + month).putExtra("IntegralValue", "");
    }

    /** The year list for the 积分行动 drawer item, with its rows shown. */
    private JiFenChaXunActivity yearList(RecyclerView[] list) {
        // The one-element array hands the list back to the caller along with the activity. Because
        // the array reference is effectively final, the await lambdas here and in callers can read
        // it.
        JiFenChaXunActivity a = open(JiFenChaXunActivity.class, new Intent().putExtra("type", "积分行动"));
        list[0] = a.findViewById(R.id.news_list);
        // The condition needs a data count equal to the month number, which is one row per month
        // so far, and at least one laid-out child, so that later lookups by position find views.
        TestBackend.await(() -> ((BaseQuickAdapter) list[0].getAdapter()).getData().size() == month && list[0].getChildCount() > 0);
        return a;
    }

    @Test
    public void yearListShowsEachMonthItsPointsAndTheYearTotal() {
        RecyclerView[] list = new RecyclerView[1];
        JiFenChaXunActivity a = yearList(list);
        @SuppressWarnings("unchecked")
        List<JiFenChaXunNianDuListInfo> rows = ((BaseQuickAdapter) list[0].getAdapter()).getData();
        assertEquals(month, rows.size());
        int sum = 0;
        // Values arrive like 67.0. Dropping .0 lets Integer.parseInt read them, and the sum is
        // compared as text with the total field.
        for (JiFenChaXunNianDuListInfo r : rows) sum += Integer.parseInt(r.getIntegralValue().replace(".0", ""));
        assertEquals("" + sum, text(a, R.id.txt_total));
        assertEquals(View.VISIBLE, a.findViewById(R.id.l_hint).getVisibility());
        // this month: base 60 + 10 − 3
        list[0].scrollToPosition(month - 1);
        // Rows start with January, so position month − 1 is the current month (position 2 in
        // March). Scrolling may bind that row later, so the code waits for its view holder.
        TestBackend.await(() -> list[0].findViewHolderForAdapterPosition(month - 1) != null);
        View row = list[0].findViewHolderForAdapterPosition(month - 1).itemView;
        assertEquals(year + "年" + month + "月", text(row, R.id.txt_month));
        assertEquals("67", text(row, R.id.txt_yuefen));

        // The title bar's right text acts as the declaration button. The title extra passed to the
        // declaration screen confirms this.
        a.findViewById(R.id.txt_right).performClick();
        Intent declare = shadowOf(a).getNextStartedActivity();
        assertOpens(ShenBaoActivity.class, declare);
        assertEquals("奖项申报", declare.getStringExtra("title"));
    }

    @Test
    public void aMonthRowOpensItsSummary() {
        RecyclerView[] list = new RecyclerView[1];
        JiFenChaXunActivity a = yearList(list);
        list[0].scrollToPosition(month - 1);
        TestBackend.await(() -> list[0].findViewHolderForAdapterPosition(month - 1) != null);
        // tapRow takes a child index, not an adapter position, so the holder's view is converted
        // with indexOfChild. After scrolling, the two values can differ.
        Intent summary = tapRow(a, list[0], list[0].indexOfChild(list[0].findViewHolderForAdapterPosition(month - 1).itemView));
        JiFenChaXunMonthActivity m = open(JiFenChaXunMonthActivity.class, summary);
        assertEquals(year + "年" + month + "月", text(m, R.id.detail_title));
        RecyclerView rows = m.findViewById(R.id.news_list);
        TestBackend.await(() -> shown(rows));
        View row = rows.getChildAt(0);
        // Joining the values with | lets one assertion check total, base, reward and deduction
        // together.
        assertEquals("67|60|10|3", text(row, R.id.txt_total) + "|" + text(row, R.id.txt_jizhun) + "|"
                + text(row, R.id.txt_jiangli) + "|" + text(row, R.id.txt_koufen));
        // no award this month: its rows are hidden
        assertTrue(row.findViewById(R.id.l_jiangjin).getVisibility() != View.VISIBLE);

        Intent detail = tapRow(m, rows, 0);
        assertOpens(JiFenDetailMonthActivity.class, detail);
        // The detail intent must carry the same unpadded year and month as the summary.
        assertEquals(year + "/" + month, detail.getStringExtra("YearValue") + "/" + detail.getStringExtra("MonthValue"));
    }

    @Test
    public void detailsListTheMonthsRewardsAndDeductionsAndOpenTheirPicture() {
        JiFenDetailMonthActivity d = open(JiFenDetailMonthActivity.class, month(year, month));
        RecyclerView add = d.findViewById(R.id.jiangli_list), deduct = d.findViewById(R.id.koufen_list);
        // Rewards and deductions load into two separate lists, and both must show a data row
        // before either is read.
        TestBackend.await(() -> shown(add) && shown(deduct));
        // The month is zero-padded to two digits, so 3 becomes 03. The expected dates then append
        // the two-digit day.
        String day = String.format("%04d-%02d-", year, month);
        assertEquals(day + "02|10|参加村道清扫志愿活动|1", entry(add.getChildAt(0)));
        assertEquals(day + "05|3|垃圾未分类投放|1", entry(deduct.getChildAt(0)));

        // Tapping the deduction entry starts the picture screen, and that intent is then used to
        // build it.
        Intent picture = tapRow(d, deduct, 0);
        assertOpens(ChaXunImageDetailActivity.class, picture);
        PinchImageView image = open(ChaXunImageDetailActivity.class, picture).findViewById(R.id.img_pinimg);
        TestBackend.await(() -> image.getDrawable() != null);
        // Checking the intrinsic width, rather than just a non-null drawable, shows that the
        // stub's picture was decoded at its own size.
        assertEquals(64, image.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void yearButtonsStepTheYearAndAYearWithoutPointsShowsNoRows() {
        RecyclerView[] list = new RecyclerView[1];
        JiFenChaXunActivity a = yearList(list);
        // The current data list is kept by reference. A reload replaces the list object, and the
        // identity check below relies on that.
        List<?> rows = ((BaseQuickAdapter) list[0].getAdapter()).getData();
        a.findViewById(R.id.l_lastyear).performClick();
        // The selected-year label changes as soon as the click happens, before any data arrives.
        assertEquals((year - 1) + "年", text(a, R.id.txt_selectyear));
        TestBackend.await(() -> rows != ((BaseQuickAdapter) list[0].getAdapter()).getData());
        // A past year has all 12 months, with January at row 0.
        assertEquals(12, ((BaseQuickAdapter) list[0].getAdapter()).getData().size());
        assertEquals((year - 1) + "年1月", text(list[0].getChildAt(0), R.id.txt_month));
        assertEquals(View.VISIBLE, a.findViewById(R.id.l_zongfen).getVisibility());

        // Two steps forward from the previous year land on the year after the current one, for
        // which the stub has no points.
        a.findViewById(R.id.l_nextyear).performClick();
        a.findViewById(R.id.l_nextyear).performClick();
        assertEquals((year + 1) + "年", text(a, R.id.txt_selectyear));
        TestBackend.await(() -> ((BaseQuickAdapter) list[0].getAdapter()).getData().isEmpty());
        // With no rows, the total area is gone instead of showing zero.
        assertEquals(View.GONE, a.findViewById(R.id.l_zongfen).getVisibility());
    }

    @Test
    public void awardRowsShowOnlyWhenTheAwardWasPaid() {
        // An offset of −1 means last month, and −3 means three months back.
        assertEquals("200元|是", award(-1));  // paid
        assertEquals(null, award(-3));     // not yet paid
    }

    @Test
    public void pointsWithHundredthsShowInFullFromTheYearToTheDetail() {
        RecyclerView[] list = new RecyclerView[1];
        JiFenChaXunActivity a = yearList(list);
        List<?> rows = data(list[0]);
        a.findViewById(R.id.l_lastyear).performClick();
        // This waits for the previous year's list to replace the current one by reference.
        TestBackend.await(() -> rows != data(list[0]));
        // this month a year ago: base 60 + 1.05 for recyclables
        list[0].scrollToPosition(month - 1);
        TestBackend.await(() -> list[0].findViewHolderForAdapterPosition(month - 1) != null);
        View row = list[0].findViewHolderForAdapterPosition(month - 1).itemView;
        // The month's value keeps its two decimals on the row and is not rounded.
        assertEquals("61.05", text(row, R.id.txt_yuefen));
        Intent summary = tapRow(a, list[0], list[0].indexOfChild(row));
        // The year row passes the same value on unchanged in IntegralValue.
        assertEquals("61.05", summary.getStringExtra("IntegralValue"));
        JiFenChaXunMonthActivity m = open(JiFenChaXunMonthActivity.class, summary);
        RecyclerView sums = m.findViewById(R.id.news_list);
        TestBackend.await(() -> shown(sums));
        View sum = sums.getChildAt(0);
        assertEquals("61.05|60|1.05|0", text(sum, R.id.txt_total) + "|" + text(sum, R.id.txt_jizhun) + "|"
                + text(sum, R.id.txt_jiangli) + "|" + text(sum, R.id.txt_koufen));
        // The summary row passes the same value on again to the detail screen.
        assertEquals("61.05", tapRow(m, sums, 0).getStringExtra("IntegralValue"));
    }

    @Test
    public void aYearThatFailsToLoadShowsNoRowsOfTheYearBefore() throws IOException {
        RecyclerView[] list = new RecyclerView[1];
        JiFenChaXunActivity a = yearList(list);
        View pull = a.findViewById(R.id.swiperefresh);
        // Both the click and the wait run inside offline, so the earlier year's request is made
        // and answered while offline is in effect. The disabled pull-to-refresh view is the signal
        // the wait looks for.
        TestBackend.offline(() -> {
            a.findViewById(R.id.l_lastyear).performClick();
            TestBackend.await(() -> !pull.isEnabled());
        });
        // The label still moves to the earlier year even though its load failed.
        assertEquals((year - 1) + "年", text(a, R.id.txt_selectyear));
        // The current year's rows must not stay listed under the earlier year's label.
        assertTrue(data(list[0]).isEmpty());
    }

    @Test
    public void twoMonthScreensOpenAtOnceEachKeepTheirMonth() {
        // Each screen type is checked with the getter of its own row model, so the month comes
        // from the loaded data, not from the title.
        assertEquals("" + month, reopened(JiFenChaXunMonthActivity.class, R.id.news_list, JiFenChaXunMonthListInfo::getMonthValue));
        assertEquals("" + month, reopened(JiFenDetailMonthActivity.class, R.id.jiangli_list, JiFenJiangLiDetailMonthListInfo::getMonthValue));
    }

    /**
     * Opens the screen for this month, then one for last month over it, closes that one and returns
     * the month of the rows the first screen loads on coming back.
     */
    private <T> String reopened(Class<? extends Activity> screen, int listId, Function<T, String> monthOf) {
        // The first screen is kept as a controller so its later life-cycle steps can be driven by
        // hand.
        ActivityController<? extends Activity> first = Robolectric.buildActivity(screen, month(year, month)).setup();
        RecyclerView list = first.get().findViewById(listId);
        // Its first load must finish before it is covered; otherwise the reload check below could
        // see the first load instead.
        TestBackend.await(() -> !data(list).isEmpty());
        first.pause().stop();
        Calendar c = Calendar.getInstance();
        // Going back one month through Calendar handles the year change. In January this gives
        // December of the previous year, so both year and month are read from c.
        c.add(Calendar.MONTH, -1);
        // The second screen runs its whole life cycle up to destroy, as if it were opened and
        // closed on top of the first.
        Robolectric.buildActivity(screen, month(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1)).setup().pause().stop().destroy();
        // The list is captured before resuming, so the identity check below can only pass on a
        // reload made after coming back.
        List<?> before = data(list);
        first.restart().start().resume();
        // A new, non-empty list object shows the screen loaded again after it came back.
        TestBackend.await(() -> data(list) != before && !data(list).isEmpty());
        @SuppressWarnings("unchecked")
        T row = (T) data(list).get(0);
        return monthOf.apply(row);
    }

    @Test
    public void anAwardPaidMeanwhileShowsWhenTheSummaryIsPulled() {
        Calendar c = Calendar.getInstance();
        // Three months back is the seeded month whose award is still unpaid, as award(-3) also
        // shows.
        c.add(Calendar.MONTH, -3);
        JiFenChaXunMonthActivity m = open(JiFenChaXunMonthActivity.class, month(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1));
        RecyclerView rows = m.findViewById(R.id.news_list);
        TestBackend.await(() -> shown(rows));
        assertNotEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.l_jiangjin).getVisibility());
        // This finds the 100元 award in the stub's points data and flags it as paid, changing only
        // the server side.
        TestBackend.rows(StubBackend.POINTS, "awards", "AwardMoney", "100元").get(0).put("IsSend", 1);
        ((JiFenChaXunMonthFragment) m.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        // The first fragment's onRefresh, called just above, requests the data again. The wait
        // ends when the paid label reads 是.
        TestBackend.await(() -> "是".equals(text(rows.getChildAt(0), R.id.txt_isfafang)));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.l_jiangjin).getVisibility());
        // The award money row and the paid row become visible together.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.l_fafang).getVisibility());
    }

    /** The award money and paid flag the month summary shows for the month offset months from now, null when its rows are hidden. */
    private static String award(int offset) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls across the year, so an offset of −1 in January gives December of the
        // previous year. Both year and month are therefore read from c.
        c.add(Calendar.MONTH, offset);
        JiFenChaXunMonthActivity m = open(JiFenChaXunMonthActivity.class, month(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1));
        RecyclerView rows = m.findViewById(R.id.news_list);
        TestBackend.await(() -> shown(rows));
        View row = rows.getChildAt(0);
        // A hidden award area returns null. A paid award reads money|flag.
        return row.findViewById(R.id.l_jiangjin).getVisibility() == View.VISIBLE
                ? text(row, R.id.txt_jiangjin) + "|" + text(row, R.id.txt_isfafang) : null;
    }

    private static List<?> data(RecyclerView list) {
        // The raw adapter type returns a List<?>, which callers compare by reference to detect a
        // reload.
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    /** The list shows a data row (not the empty or loading view). */
    private static boolean shown(RecyclerView rv) {
        View first = rv.getChildAt(0);
        // txt_count appears on detail entry rows and txt_total on summary rows, so one check
        // serves both kinds of list. An empty or loading view has neither.
        return first != null && (first.findViewById(R.id.txt_count) != null || first.findViewById(R.id.txt_total) != null);
    }

    private static String entry(View row) {
        // The fields are joined in this order: date, points, description, picture count.
        return text(row, R.id.txt_date) + "|" + text(row, R.id.txt_count) + "|" + text(row, R.id.txt_detail) + "|" + text(row, R.id.txt_imagecount);
    }
}
