/*
 * Robolectric tests drive the ranking screen against a reset TestBackend. Each test logs a user
 * in, builds JiFenPaiMingActivity and waits until the first page of 20 rows and the header are
 * both filled. The helpers read the adapter's data and the header texts. scrollToEnd advances the
 * main looper past the screen's load-more pause so that the next page is requested. The tests
 * cover paging to a short last page, reloading from page one when the screen comes back, a user
 * without a household, scores with two decimals, and retrying a failed first load.
 */
package com.milanix.meilixinhai.app.module.paiming;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.TestBackend;
import com.milanix.meilixinhai.app.model.entities.meilixinhai.PaiMingListInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The ranking (积分排名): the user's own place and all households, 20 a page. */
@RunWith(RobolectricTestRunner.class)
public class PaiMingTest {

    /**
     * Both fields are set by open, or inline by the offline test, and every helper reads them, so
     * a test must open the screen before it calls any helper.
     */
    private ActivityController<JiFenPaiMingActivity> screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestBackend.reset();
    }

    private void open(String loginId) {
        TestBackend.login(loginId);
        screen = Robolectric.buildActivity(JiFenPaiMingActivity.class).setup();
        list = screen.get().findViewById(R.id.news_list);
        // Both conditions are awaited because each one alone could be met while the other is still
        // empty: a full first page of 20 rows and a non-empty household name in the header.
        TestBackend.await(() -> rows().size() == 20 && !text(R.id.txt_familyname).isEmpty());
    }

    @SuppressWarnings("unchecked")
    private List<PaiMingListInfo> rows() {
        // getData is the adapter's own list, so each later page appended by load-more shows up
        // here without the test asking again.
        return ((BaseQuickAdapter) list.getAdapter()).getData();
    }

    private String text(int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }

    /** Scrolls to the end of the list and waits out the screen's load-more pause. */
    private void scrollToEnd() {
        // getItemCount includes the load-more footer, so the last position is the footer and not a
        // data row. For example, with 23 rows the footer sits at position 23, which is what
        // reaching the end of the list relies on.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The main looper is advanced by 1100 ms of fake time so that the screen's delayed
        // load-more task runs. The wait has to outlast that pause, or no request is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private List<String> ranks() {
        List<String> ranks = new ArrayList<>();
        // Rankings are kept as the strings the backend returned, such as "1.0", so the tests
        // compare text and not numbers.
        for (PaiMingListInfo r : rows()) ranks.add(r.getRanking());
        return ranks;
    }

    @Test
    public void showsMyPlaceAndPagesThroughAllHouseholdsToTheEnd() {
        open("zhangsan");
        // zhangsan's household is 张三 at rank 2, read from the two header views joined with "|".
        assertEquals("张三|2", text(R.id.txt_familyname) + "|" + text(R.id.txt_familypaiming));
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // The row at adapter position 1 is the user's own household: rank 2, its address, and the
        // same score the header shows.
        assertEquals("2|新海村一组1号|" + text(R.id.txt_score), ((TextView) second.findViewById(R.id.txt_paiming)).getText()
                + "|" + ((TextView) second.findViewById(R.id.txt_address)).getText() + "|" + ((TextView) second.findViewById(R.id.txt_jifen)).getText());

        scrollToEnd();
        // The second page holds only 3 rows, so the list goes from 20 to 23.
        TestBackend.await(() -> rows().size() == 23);
        scrollToEnd();
        // A second scroll to the end makes the footer at position 23 visible. Because the last
        // page was shorter than 20 rows, the footer now shows the end text instead of starting
        // another load.
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(23) != null);
        // a short page ends the list: nothing more is asked for
        assertEquals("没有更多数据了", ((TextView) list.findViewHolderForAdapterPosition(23).itemView).getText().toString());
        assertEquals(23, rows().size());
        assertEquals("23.0", rows().get(22).getRanking());
    }

    @Test
    public void returningToTheScreenDoesNotRepeatRows() {
        open("zhangsan");
        scrollToEnd();
        TestBackend.await(() -> rows().size() == 23);
        // The lifecycle is taken through stop and restart to imitate leaving the screen and coming
        // back, which makes the screen load its list again.
        screen.pause().stop().restart().start().resume();
        // Waiting for a size other than 23 makes sure the reload has replaced the old data before
        // the rankings are read.
        TestBackend.await(() -> rows().size() > 0 && rows().size() != 23);
        List<String> ranks = ranks();
        // Exactly one page with ranks 1.0 to 20.0 shows that the reload started again from page
        // one rather than appending to the 23 rows already held.
        assertEquals(20, ranks.size());
        assertEquals("1.0", ranks.get(0));
        assertEquals("20.0", ranks.get(19));
    }

    @Test
    public void aUserWithoutAHouseholdHasNoPlaceButSeesTheRanking() {
        open("zhaoliu");
        // zhaoliu has no household, so the name shows the placeholder and the score and rank
        // labels are hidden. The list itself still loads, as open's wait requires.
        assertEquals("暂无数据", text(R.id.txt_familyname));
        assertEquals(View.GONE, screen.get().findViewById(R.id.txt_score1).getVisibility());
        assertEquals(View.GONE, screen.get().findViewById(R.id.txt_familypaiming1).getVisibility());
    }

    @Test
    public void scoresWithHundredthsShowInFull() {
        open("zhangsan");
        int i = 0;
        while (!"新海村二组8号".equals(rows().get(i).getApplyHomeAddress())) i++;  // 李四, with 1.05 for recyclables
        int at = i;
        list.scrollToPosition(at);
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(at) != null);
        // The displayed score must equal the stored IntegralValue string character for character,
        // so a value such as 1.05 is neither rounded nor shortened.
        assertEquals(rows().get(at).getIntegralValue(),
                ((TextView) list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.txt_jifen)).getText().toString());
    }

    @Test
    public void aFirstPageThatFailedIsAskedForAgainByTappingTheError() throws IOException {
        TestBackend.login("zhangsan");
        // The screen is built inside offline so that its first-page request fails. The error view
        // is awaited inside the block, while the failure is still in effect.
        TestBackend.offline(() -> {
            screen = Robolectric.buildActivity(JiFenPaiMingActivity.class).setup();
            list = screen.get().findViewById(R.id.news_list);
            TestBackend.await(() -> error() != null);
        });
        // The tap happens after the backend is reachable again, so the retried first page succeeds
        // and starts at rank 1.0.
        error().performClick();
        TestBackend.await(() -> !rows().isEmpty());
        assertEquals("1.0", rows().get(0).getRanking());
    }

    /** The list's error view, or null while it doesn't show. */
    private View error() {
        // The error view is taken as the first child of the RecyclerView's first child. A data row
        // can also have that shape, so the text check on the next line is what tells the two
        // apart.
        View v = list.getChildAt(0) instanceof ViewGroup ? ((ViewGroup) list.getChildAt(0)).getChildAt(0) : null;
        return v instanceof TextView && "加载失败，点击重试".contentEquals(((TextView) v).getText()) ? v : null;
    }
}
