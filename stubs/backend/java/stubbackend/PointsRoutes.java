// Stand-in for the app's server: the points routes (points by year and month, reward and deduction entries, rankings).
package stubbackend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubbackend.StubBackend.API;
import static stubbackend.StubBackend.POINTS;
import static stubbackend.StubBackend.ok;
import static stubbackend.StubBackend.rows;

/**
 * The points routes; data: stubdata/points.json:
 * "scheme" {IntegralStandardValue: the base points of every month, YearsBack: the scheme runs from
 * January of that many years ago up to this month},
 * "households" [{Household, UserGuid (the user's RowGuid, or none), DisplayName, ApplyHomeAddress}],
 * "entries" [{Household, MonthOffset (0 = this month, -1 = last month, ...), Day, Kind "add"/"deduct",
 * Value, Note, ImageUrl (a path under PHOTOS, or "")}],
 * "awards" [{Household, MonthOffset, AwardMoney, IsSend 0/1}].
 * Months are counted from today, so the current year always has data. A month's points = base +
 * added − deducted; the ranking orders the households by this year's total, descending, ties in
 * the order of "households". A Value may have hundredths (e.g. 1.05), and so may the sums. Numbers
 * the app strips of ".0" or tests for "0.0" go out as JSON numbers; years, months, TotalValue (e.g.
 * "725.05", or "720" when whole), AwardMoney and AwardIsSend as strings.
 */
public final class PointsRoutes {

    private PointsRoutes() {
    }

    static void register(StubBackend b) {
        b.onUser(API + "V1/Integral/YearList", r -> {
            Map<String, Object> h = household(b, r.user);
            int year = Integer.parseInt(r.get("YearValue"));
            List<Object> rows = rows();
            if (h == null) return ok(rows);
            String total = BigDecimal.valueOf(yearTotal(b, h, year)).stripTrailingZeros().toPlainString();
            for (int m = 1; m <= 12; m++) {
                if (!inScheme(b, ym(year, m))) continue;
                Map<String, Object> row = yearMonth(year, m);
                row.put("IntegralValue", points(b, h, ym(year, m)));
                row.put("TotalValue", total);
                rows.add(row);
            }
            return ok(rows);
        });
        b.onUser(API + "V1/Integral/MonthList", r -> {
            Map<String, Object> row = month(b, r);
            if (row == null) return ok();
            Map<String, Object> award = award(b, household(b, r.user), monthOf(r));
            row.put("AwardMoney", award == null ? "0" : award.get("AwardMoney"));
            row.put("IsSend", award == null ? 0 : award.get("IsSend"));
            return ok(rows(row));
        });
        b.onUser(API + "V1/Integral/List", r -> {
            Map<String, Object> row = month(b, r);
            if (row == null) return ok();
            Map<String, Object> award = award(b, household(b, r.user), monthOf(r));
            row.put("UserGuid", r.user.get("RowGuid"));
            row.put("UserName", r.user.get("DisplayName"));
            row.put("IsShow", award == null ? 0 : 1);
            row.put("AwardMoney", award == null ? "0" : award.get("AwardMoney"));
            row.put("AwardIsSend", award != null && num(award.get("IsSend")) == 1 ? "已发放" : "未发放");
            return ok(rows(row));
        });
        b.onUser(API + "V1/Integral/AddDetail", r -> ok(details(b, r, "add", "AddValue")));
        b.onUser(API + "V1/Integral/DeductDetail", r -> ok(details(b, r, "deduct", "DeductValue")));
        b.onUser(API + "V1/Ranking/List", r -> {
            int page = Integer.parseInt(r.get("Page"));
            int limit = Integer.parseInt(r.get("Limit"));
            List<Map<String, Object>> ranking = ranking(b);
            List<Object> rows = rows();
            for (int i = (page - 1) * limit; i >= 0 && i < Math.min(ranking.size(), page * limit); i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("Ranking", i + 1);
                row.put("ApplyHomeAddress", ranking.get(i).get("ApplyHomeAddress"));
                row.put("IntegralValue", yearTotal(b, ranking.get(i), currentYear()));
                rows.add(row);
            }
            return ok(rows);
        });
        b.onUser(API + "V1/Ranking/Mine", r -> {
            Map<String, Object> h = household(b, r.user);
            if (h == null) return ok();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("DisplayName", h.get("DisplayName"));
            row.put("IntegralValue", yearTotal(b, h, currentYear()));
            row.put("Ranking", ranking(b).indexOf(h) + 1);
            return ok(rows(row));
        });
    }

    /** The month summary the request's YearValue/MonthValue names, without the award; null when none. */
    private static Map<String, Object> month(StubBackend b, StubBackend.Request r) {
        Map<String, Object> h = household(b, r.user);
        int ym = monthOf(r);
        if (h == null || !inScheme(b, ym)) return null;
        Map<String, Object> row = yearMonth(ym / 12, ym % 12 + 1);
        row.put("IntegralValue", points(b, h, ym));
        row.put("IntegralStandardValue", base(b));
        row.put("IntegralAddValue", sum(b, h, ym, "add"));
        row.put("IntegraldDeductValue", sum(b, h, ym, "deduct"));
        return row;
    }

    /** The user's entries of one kind in the request's month, by day. */
    private static List<Object> details(StubBackend b, StubBackend.Request r, String kind, String valueKey) {
        Map<String, Object> h = household(b, r.user);
        int ym = monthOf(r);
        List<Map<String, Object>> found = h == null ? new ArrayList<>() : entries(b, h, ym, kind);
        found.sort((x, y) -> num(x.get("Day")) - num(y.get("Day")));
        List<Object> rows = rows();
        for (Map<String, Object> e : found) {
            Map<String, Object> row = yearMonth(ym / 12, ym % 12 + 1);
            row.put("ApplyDate", String.format("%04d-%02d-%02d 09:00:00", ym / 12, ym % 12 + 1, num(e.get("Day"))));
            row.put(valueKey, e.get("Value"));
            row.put("Note", e.get("Note"));
            String image = e.get("ImageUrl") == null ? "" : (String) e.get("ImageUrl");
            row.put("ImageCount", image.isEmpty() ? 0 : 1);
            row.put("ImageUrl", image);
            rows.add(row);
        }
        return rows;
    }

    /** The households by this year's total, descending; equal totals keep their order in the data. */
    private static List<Map<String, Object>> ranking(StubBackend b) {
        List<Map<String, Object>> ranking = new ArrayList<>(b.list(POINTS, "households"));
        int year = currentYear();
        ranking.sort((x, y) -> Double.compare(yearTotal(b, y, year), yearTotal(b, x, year)));
        return ranking;
    }

    private static Map<String, Object> household(StubBackend b, Map<String, Object> user) {
        for (Map<String, Object> h : b.list(POINTS, "households")) {
            if (user.get("RowGuid").equals(h.get("UserGuid"))) return h;
        }
        return null;
    }

    private static Map<String, Object> award(StubBackend b, Map<String, Object> h, int ym) {
        for (Map<String, Object> a : b.list(POINTS, "awards")) {
            if (h.get("Household").equals(a.get("Household")) && entryYm(a) == ym) return a;
        }
        return null;
    }

    /** The sum of the months of the year that lie in the scheme. */
    private static double yearTotal(StubBackend b, Map<String, Object> h, int year) {
        double total = 0;
        for (int m = 1; m <= 12; m++) {
            if (inScheme(b, ym(year, m))) total += points(b, h, ym(year, m));
        }
        return cents(total);
    }

    /** A month's points: base + added − deducted. */
    private static double points(StubBackend b, Map<String, Object> h, int ym) {
        return cents(base(b) + sum(b, h, ym, "add") - sum(b, h, ym, "deduct"));
    }

    private static double sum(StubBackend b, Map<String, Object> h, int ym, String kind) {
        double sum = 0;
        for (Map<String, Object> e : entries(b, h, ym, kind)) sum += ((Number) e.get("Value")).doubleValue();
        return cents(sum);
    }

    /** Rounded to hundredths, so sums of values such as 1.05 go out as 61.05, not 61.050000000000004. */
    private static double cents(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The household's entries of one kind in the month, in data order. */
    private static List<Map<String, Object>> entries(StubBackend b, Map<String, Object> h, int ym, String kind) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> e : b.list(POINTS, "entries")) {
            if (h.get("Household").equals(e.get("Household")) && kind.equals(e.get("Kind")) && entryYm(e) == ym) found.add(e);
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> scheme(StubBackend b) {
        return (Map<String, Object>) b.data(POINTS).get("scheme");
    }

    private static int base(StubBackend b) {
        return num(scheme(b).get("IntegralStandardValue"));
    }

    /** From January of YearsBack years ago up to this month. */
    private static boolean inScheme(StubBackend b, int ym) {
        return ym >= ym(currentYear() - num(scheme(b).get("YearsBack")), 1) && ym <= nowYm();
    }

    private static Map<String, Object> yearMonth(int year, int month) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("YearValue", String.valueOf(year));
        row.put("MonthValue", String.valueOf(month));
        return row;
    }

    /** Months counted as year * 12 + (month − 1). */
    private static int ym(int year, int month) {
        return year * 12 + month - 1;
    }

    private static int monthOf(StubBackend.Request r) {
        return ym(Integer.parseInt(r.get("YearValue")), Integer.parseInt(r.get("MonthValue")));
    }

    private static int entryYm(Map<String, Object> e) {
        return nowYm() + num(e.get("MonthOffset"));
    }

    private static int nowYm() {
        Calendar c = Calendar.getInstance();
        return ym(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
    }

    private static int currentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** A number read from the data (Gson gives doubles). */
    private static int num(Object v) {
        return ((Number) v).intValue();
    }
}
