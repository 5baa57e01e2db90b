/*
 * Exercises the feedback screens against the stub backend, with native graphics and a fixed
 * 360x760dp screen. It covers the user's feedback list, the add screen with its photo strip and
 * its chooser of finished cloud-service requests, and the read-only detail screen. Photos come
 * from the pictures folder that TestUi fills, and submitting reuses ShenBaoTest's upload-wait and
 * stored-row helpers. Each test resets the backend, logs in zhangsan and empties the pictures
 * folder, so no picture from an earlier test gets picked.
 */
package com.milanix.meilixinhai.app.module.fanying;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.TestBackend;
import com.milanix.meilixinhai.app.module.yunfuwu.YunFuWuDetailsActivity;
import com.milanix.meilixinhai.app.widget.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;

import stubbackend.StubBackend;

import static com.milanix.meilixinhai.app.TestUi.assertOpens;
import static com.milanix.meilixinhai.app.TestUi.emptyPictures;
import static com.milanix.meilixinhai.app.TestUi.picture;
import static com.milanix.meilixinhai.app.TestUi.tapAddTile;
import static com.milanix.meilixinhai.app.TestUi.tapRow;
import static com.milanix.meilixinhai.app.TestUi.text;
import static com.milanix.meilixinhai.app.TestUi.toast;
import static com.milanix.meilixinhai.app.module.shenbao.ShenBaoTest.stored;
import static com.milanix.meilixinhai.app.module.shenbao.ShenBaoTest.submitWhenUploaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Feedback: the list, adding one with photos and a finished cloud-service request, its detail; the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
public class FanYingTest {

    /**
     * ARGB backgrounds of a chosen and an unchosen service row, compared against the row's
     * ColorDrawable.
     */
    private static final int PRIMARY = 0xFF1976D2, WHITE = 0xFFFFFFFF;

    @Before
    public void setUp() {
        TestBackend.reset();
        TestBackend.login("zhangsan");
        emptyPictures();
    }

    private static int background(View row) {
        // The cast fails the test if a row's background is anything other than a plain colour.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    /** The add screen once the user's finished cloud-service requests (2 of their 4) are listed. */
    private static AddFanYingActivity openAdd() {
        AddFanYingActivity a = Robolectric.buildActivity(AddFanYingActivity.class).setup().get();
        RecyclerView services = a.findViewById(R.id.news_list);
        // Waits for the service list to reach three children, so later taps land on loaded rows.
        TestBackend.await(() -> services.getChildCount() == 3);
        return a;
    }

    private static Map<String, Object> submit(AddFanYingActivity a, String content) {
        ((EditText) a.findViewById(R.id.txt_beizhu)).setText(content);
        // Goes through ShenBaoTest's helper for screens that upload photos before submitting; the
        // success toast and the finishing screen then confirm the submit.
        submitWhenUploaded(a, R.id.add_tijiao);
        toast("提交成功");
        assertTrue(a.isFinishing());
        // The stub data holds two feedback rows at the start (submitNeedsContent still counts
        // two), so the new one is at index 2.
        return stored("reflections").get(2);
    }

    @Test
    public void listShowsAnsweredAndUnansweredFeedbackAndARowOpensItsDetail() {
        FanYingActivity a = Robolectric.buildActivity(FanYingActivity.class).setup().get();
        assertEquals("问题反映", text(a, R.id.detail_title));
        RecyclerView list = a.findViewById(R.id.news_list);
        TestBackend.await(() -> list.getChildCount() == 3);
        // Row 0 is unanswered: it shows the weidafu marker and hides the answer line. Row 1 is
        // answered: it shows yidafu and puts 答复： before the answer.
        View open = list.getChildAt(0), answered = list.getChildAt(1);
        assertEquals("村口路灯坏了", text(open, R.id.from_news_item));
        assertEquals("2019-06-01 08:20", text(open, R.id.time_news_item));
        assertEquals(View.VISIBLE, open.findViewById(R.id.type_weidafu).getVisibility());
        assertEquals(View.GONE, open.findViewById(R.id.txt_dafu).getVisibility());
        assertEquals(View.VISIBLE, answered.findViewById(R.id.type_yidafu).getVisibility());
        assertEquals("答复：已安排维修人员再次上门", text(answered, R.id.txt_dafu));

        Intent detail = tapRow(a, list, 1);
        assertOpens(FanYingDetailActivity.class, detail);
        // The detail screen gets everything through extras;
        // detailShowsContentAnswerPicturesAndTheLinkedRequest builds its intent the same way.
        assertEquals("refl-0002", detail.getStringExtra("MainGuid"));
        assertEquals("下水道疏通后第二天又堵了", detail.getStringExtra("ApplyContent"));
        assertEquals("已安排维修人员再次上门", detail.getStringExtra("FeedBackContent"));
        assertEquals("cloud-0002", detail.getStringExtra("CloudBasicInfoGuid"));

        a.findViewById(R.id.add).performClick();
        assertOpens(AddFanYingActivity.class, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void addingFeedbackStoresItWithItsPhotosAndTheChosenFinishedRequest() throws Exception {
        picture("a.jpg", null);
        AddFanYingActivity a = openAdd();
        tapAddTile((HorizontalListView) a.findViewById(R.id.lv_photo));
        // Picking from the + tile uploads a.jpg straight away, so the stored images go from the
        // seeded one to two before submit.
        TestBackend.await(() -> stored("reflectionImages").size() == 2);
        RecyclerView services = a.findViewById(R.id.news_list);
        assertEquals("冰箱不制冷", text(services.getChildAt(1), R.id.title_news_item));
        tapRow(services, 1);
        // The tapped request's row turns the primary colour.
        assertEquals(PRIMARY, background(services.getChildAt(1)));

        Map<String, Object> added = submit(a, "冰箱修好一周后又不制冷了");
        Map<String, Object> image = stored("reflectionImages").get(1);
        assertEquals("冰箱修好一周后又不制冷了", added.get("ApplyContent"));
        assertEquals("1", added.get("FeedBackStatus"));
        assertEquals("cloud-0001", added.get("CloudBasicInfoGuid"));
        // The link runs both ways: with one photo, ImageGuidList is exactly that image's RowGuid,
        // and the image's MainGuid is the new feedback's RowGuid.
        assertEquals(image.get("RowGuid"), added.get("ImageGuidList"));
        assertEquals(added.get("RowGuid"), image.get("MainGuid"));
    }

    @Test
    public void detailShowsContentAnswerPicturesAndTheLinkedRequest() {
        FanYingDetailActivity d = Robolectric.buildActivity(FanYingDetailActivity.class, new Intent()
                .putExtra("MainGuid", "refl-0002").putExtra("ApplyContent", "下水道疏通后第二天又堵了")
                .putExtra("FeedBackContent", "已安排维修人员再次上门").putExtra("CloudBasicInfoGuid", "cloud-0002")).setup().get();
        EditText content = d.findViewById(R.id.txt_beizhu), answer = d.findViewById(R.id.txt_huifu);
        assertEquals("下水道疏通后第二天又堵了", content.getText().toString());
        assertEquals("已安排维修人员再次上门", answer.getText().toString());
        assertFalse(content.isEnabled() || answer.isEnabled());
        HorizontalListView strip = d.findViewById(R.id.lv_photo);
        RecyclerView services = d.findViewById(R.id.news_list);
        // The picture and the linked request both load from the backend, so the test waits for a
        // drawable in the strip's single tile and for the service rows.
        TestBackend.await(() -> strip.getChildCount() == 1 && ((ImageView) strip.getChildAt(0)).getDrawable() != null
                && services.getChildCount() == 2);
        assertEquals("厨房下水道堵塞", text(services.getChildAt(0), R.id.title_news_item));

        // Tapping the linked request opens the cloud-service detail with that request's RowGuid
        // and FinishContent.
        Intent request = tapRow(d, services, 0);
        assertOpens(YunFuWuDetailsActivity.class, request);
        assertEquals("cloud-0002", request.getStringExtra("RowGuid"));
        assertEquals("已疏通", request.getStringExtra("FinishContent"));
    }

    @Test
    public void submitNeedsContent() {
        AddFanYingActivity a = openAdd();
        a.findViewById(R.id.add_tijiao).performClick();
        toast("请填写描述");
        // Still two stored rows: without content nothing was sent.
        assertEquals(2, stored("reflections").size());
    }

    @Test
    public void onlyAFinishedRequestCanBeChosenAndASecondTapUnchoosesIt() {
        AddFanYingActivity a = openAdd();
        RecyclerView services = a.findViewById(R.id.news_list);
        assertEquals("厨房下水道堵塞", text(services.getChildAt(0), R.id.title_news_item));
        tapRow(services, 0);
        tapRow(services, 1);
        // Only one request can be chosen: tapping row 1 after row 0 leaves row 0 white.
        assertEquals(WHITE, background(services.getChildAt(0)));
        assertEquals(PRIMARY, background(services.getChildAt(1)));
        tapRow(services, 1);
        assertEquals(WHITE, background(services.getChildAt(1)));
        // After the second tap clears the choice, the submitted CloudBasicInfoGuid is an empty
        // string.
        assertEquals("", submit(a, "路面坑洼").get("CloudBasicInfoGuid"));

        TestBackend.login("lisi");
        AddFanYingActivity none = Robolectric.buildActivity(AddFanYingActivity.class).setup().get();
        // For lisi the whole service section ends up hidden.
        TestBackend.await(() -> none.findViewById(R.id.l_yunfuwu).getVisibility() == View.GONE);
    }

    @Test
    public void aNewPickDropsTheUploadStillOnItsWay() throws Exception {
        picture("a.jpg", null);
        AddFanYingActivity a = openAdd();
        HorizontalListView strip = a.findViewById(R.id.lv_photo);
        tapAddTile(strip); // picks [a.jpg]
        // The file 0.jpg holds bytes that are not a picture and sits with a.jpg in the folder for
        // the second pick.
        picture("0.jpg", "not a picture".getBytes());
        while (strip.getAdapter().getCount() != 2) shadowOf(Looper.getMainLooper()).runOneTask(); // a goes up
        tapAddTile(strip); // the new pick [0.jpg, a.jpg] stops at the picture that can't be read
        // Waits a second and a half of wall time, so any upload still running can land before the
        // images are counted.
        long end = System.currentTimeMillis() + 1500;
        TestBackend.await(() -> System.currentTimeMillis() > end);
        assertTrue(stored("reflectionImages").size() <= 2); // the seeded one and at most the dropped a, not a again
    }

    @Test
    public void theServiceSectionComesBackWhenAReloadBringsAFinishedRequest() {
        Map<String, Object> request = TestBackend.rows(StubBackend.CLOUD, "requests", "RowGuid", "cloud-0005").get(0);
        // The backend's row is changed in place. With status "2" the request does not count as
        // finished, so the section hides for zhaoliu.
        request.put("ServicesStatus", "2");
        TestBackend.login("zhaoliu");
        ActivityController<AddFanYingActivity> screen = Robolectric.buildActivity(AddFanYingActivity.class).setup();
        View section = screen.get().findViewById(R.id.l_yunfuwu);
        TestBackend.await(() -> section.getVisibility() == View.GONE);
        request.put("ServicesStatus", "3"); // finished while the user is away
        // Pausing and resuming makes the screen reload its list, which now brings the request back
        // and shows the section again.
        screen.pause().resume();
        BaseQuickAdapter<?, ?> services = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.get().findViewById(R.id.news_list)).getAdapter();
        TestBackend.await(() -> services.getData().size() == 1);
        assertEquals(View.VISIBLE, section.getVisibility());
    }
}
