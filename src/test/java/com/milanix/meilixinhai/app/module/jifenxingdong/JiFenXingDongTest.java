/*
 * Robolectric tests for the monthly points-action screen. It opens on the current month with the
 * previous-month control hidden, shows that month's totals row, and offers an add button that
 * leads to the declaration screen. The second test adds an unpaid award for this month directly
 * into the stub's points data, then calls the fragment's onRefresh to show that the row picks it
 * up.
 */
package com.milanix.meilixinhai.app.module.jifenxingdong;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.TestBackend;
import com.milanix.meilixinhai.app.module.shenbao.ShenBaoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import stubbackend.StubBackend;

import static com.milanix.meilixinhai.app.TestUi.assertOpens;
import static com.milanix.meilixinhai.app.TestUi.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Points actions (积分行动): this month's record and the way to a declaration. */
@RunWith(RobolectricTestRunner.class)
public class JiFenXingDongTest {

    @Before
    public void setUp() {
        // Only the reset happens here; each test logs in for itself before building the screen.
        TestBackend.reset();
    }

    @Test
    public void showsThisMonthsRecordAndTheAddButtonOpensTheDeclarations() {
        TestBackend.login("zhangsan");
        JiFenXingDongActivity a = Robolectric.buildActivity(JiFenXingDongActivity.class,
                new Intent().putExtra("type", "积分行动")).setup().get();
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(a, R.id.txt_selectmonth));
        // The previous-month control is hidden on this screen.
        assertEquals(View.GONE, a.findViewById(R.id.l_lastmonth).getVisibility());
        RecyclerView rows = a.findViewById(R.id.news_list);
        TestBackend.await(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.txt_total) != null);
        View row = rows.getChildAt(0);
        // The row reads total, base, reward and deduction for this month, the same figures as in
        // the points query.
        assertEquals("67|60|10|3", text(row, R.id.txt_total) + "|" + text(row, R.id.txt_jizhun) + "|"
                + text(row, R.id.txt_jiangli) + "|" + text(row, R.id.txt_koufen));
        // This month has no award yet, so its area is not visible.
        assertTrue(row.findViewById(R.id.l_jiangjin).getVisibility() != View.VISIBLE);

        View add = a.findViewById(R.id.add);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        Intent declare = shadowOf(a).getNextStartedActivity();
        assertOpens(ShenBaoActivity.class, declare);
        assertEquals("奖项申报", declare.getStringExtra("title"));
    }

    @Test
    public void anAwardGivenMeanwhileShowsWhenTheListIsPulled() {
        TestBackend.login("zhangsan");
        JiFenXingDongActivity a = Robolectric.buildActivity(JiFenXingDongActivity.class,
                new Intent().putExtra("type", "积分行动")).setup().get();
        RecyclerView rows = a.findViewById(R.id.news_list);
        TestBackend.await(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(R.id.txt_total) != null);
        assertNotEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.l_jiangjin).getVisibility());
        Map<String, Object> award = new HashMap<>();
        award.put("Household", "H01");
        // MonthOffset 0 ties the award to the current month, and IsSend 0 leaves it unpaid.
        award.put("MonthOffset", 0);
        award.put("AwardMoney", "50元");
        award.put("IsSend", 0);
        // The award is added only to the stub's data, so the row can show it only after a new
        // request.
        TestBackend.start().list(StubBackend.POINTS, "awards").add(award);
        ((JiFenXingDongMonthFragment) a.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        // The wait ends once the money text is bound; the unpaid label is checked after that.
        TestBackend.await(() -> "50元".equals(text(rows.getChildAt(0), R.id.txt_jiangjin)));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.l_jiangjin).getVisibility());
        assertEquals("未发放", text(rows.getChildAt(0), R.id.txt_isfafang));
    }
}
