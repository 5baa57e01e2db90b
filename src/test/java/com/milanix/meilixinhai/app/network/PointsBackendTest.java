package com.milanix.meilixinhai.app.network;

import com.milanix.meilixinhai.app.TestBackend;
import com.milanix.meilixinhai.app.model.entities.ResponseModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import stubbackend.StubBackend;

import static com.milanix.meilixinhai.app.TestBackend.parts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The stub backend's points sums and ranking, through the app's Retrofit interfaces. */
@RunWith(RobolectricTestRunner.class)
public class PointsBackendTest {

    private String token;

    @Before
    public void setUp() {
        TestBackend.reset();
        token = TestBackend.login("zhangsan");
    }

    private static List<Map<?, ?>> rows(Observable<ResponseModel> call) {
        final ResponseModel[] reply = new ResponseModel[1];
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(r -> reply[0] = r);
        TestBackend.await(() -> reply[0] != null);
        assertTrue(reply[0].getMsg(), reply[0].isSuccess());
        List<Map<?, ?>> rows = new ArrayList<>();
        for (Object o : reply[0].getRows()) rows.add((Map<?, ?>) o);
        return rows;
    }

    private static int n(Object v) {
        return (int) Double.parseDouble(String.valueOf(v));
    }

    @Test
    public void monthPointsAreBasePlusAddedMinusDeductedAndSumToTheYearTotal() {
        Calendar now = Calendar.getInstance();
        String year = "" + now.get(Calendar.YEAR), month = "" + (now.get(Calendar.MONTH) + 1);
        Map<?, ?> m = rows(Network.getJiFenChaXunMonthList().getJiFenChaXunMonthList(parts("Token", token, "YearValue", year, "MonthValue", month))).get(0);
        int added = 0, deducted = 0;
        for (Map<?, ?> e : rows(Network.getJiFenJiangLiDetailMonthList().getJiFenJiangLiDetailMonthList(parts("Token", token, "YearValue", year, "MonthValue", month)))) added += n(e.get("AddValue"));
        for (Map<?, ?> e : rows(Network.getJiFenKouFenDetailMonthList().getJiFenKouFenDetailMonthList(parts("Token", token, "YearValue", year, "MonthValue", month)))) deducted += n(e.get("DeductValue"));
        assertEquals(added, n(m.get("IntegralAddValue")));
        assertEquals(deducted, n(m.get("IntegraldDeductValue")));
        assertEquals(n(m.get("IntegralStandardValue")) + added - deducted, n(m.get("IntegralValue")));

        List<Map<?, ?>> months = rows(Network.getJiFenChaXunNianDuList().getJiFenChaXunNianDuList(parts("Token", token, "YearValue", year)));
        int sum = 0;
        for (Map<?, ?> r : months) sum += n(r.get("IntegralValue"));
        assertEquals(n(m.get("IntegralValue")), n(months.get(months.size() - 1).get("IntegralValue")));
        assertEquals("" + sum, months.get(0).get("TotalValue"));
        assertEquals(sum, n(rows(Network.getMyPaiMingAPI().getMyPaiMingAPI(parts("Token", token))).get(0).get("IntegralValue")));
    }

    @Test
    public void rankingIsByPointsDescendingTiesInHouseholdOrderAndPagesEnd() {
        List<Map<?, ?>> ranking = new ArrayList<>();
        for (int page = 1; page <= 3; page++) {
            List<Map<?, ?>> rows = rows(Network.getPaiMingList().getPaiMingList(parts("Token", token, "Page", "" + page, "Limit", "20")));
            assertEquals(page == 1 ? 20 : page == 2 ? 3 : 0, rows.size());
            ranking.addAll(rows);
        }
        List<Object> order = new ArrayList<>();
        for (Map<String, Object> h : TestBackend.start().list(StubBackend.POINTS, "households")) order.add(h.get("ApplyHomeAddress"));
        for (int i = 0; i < ranking.size(); i++) {
            assertEquals(i + 1, n(ranking.get(i).get("Ranking")));
            if (i == 0) continue;
            int before = n(ranking.get(i - 1).get("IntegralValue")), points = n(ranking.get(i).get("IntegralValue"));
            assertTrue(before >= points);
            if (before == points) assertTrue(order.indexOf(ranking.get(i - 1).get("ApplyHomeAddress")) < order.indexOf(ranking.get(i).get("ApplyHomeAddress")));
        }
        Map<?, ?> mine = rows(Network.getMyPaiMingAPI().getMyPaiMingAPI(parts("Token", token))).get(0);
        Map<?, ?> row = ranking.get(n(mine.get("Ranking")) - 1);
        assertEquals("新海村一组1号|" + n(mine.get("IntegralValue")), row.get("ApplyHomeAddress") + "|" + n(row.get("IntegralValue")));
    }
}
