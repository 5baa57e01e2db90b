/*
 * Robolectric tests, in native graphics mode, of award declarations. They cover the
 * ShenBaoActivity list, adding a declaration in AddShenBaoActivity with photos that upload one
 * after another, and the read-only ShenBaoDetailActivity. Results are checked in the stub's AWARD
 * store through stored: "applications" starts with two rows and "awardImages" with two.
 * submitWhenUploaded keeps tapping submit until the progress dialog shows, because submit is
 * refused while photos are still uploading. The last test steps the main looper by hand to catch
 * the moment between two uploads.
 */
package com.milanix.meilixinhai.app.module.shenbao;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.TestBackend;
import com.milanix.meilixinhai.app.module.seller.manage.image.ViewPagerPhotoActivity;
import com.milanix.meilixinhai.app.network.Network;
import com.milanix.meilixinhai.app.widget.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Map;

import cn.finalteam.galleryfinal.model.PhotoInfo;
import stubbackend.StubBackend;

import static com.milanix.meilixinhai.app.TestUi.assertOpens;
import static com.milanix.meilixinhai.app.TestUi.emptyPictures;
import static com.milanix.meilixinhai.app.TestUi.picture;
import static com.milanix.meilixinhai.app.TestUi.tapAddTile;
import static com.milanix.meilixinhai.app.TestUi.tapRow;
import static com.milanix.meilixinhai.app.TestUi.text;
import static com.milanix.meilixinhai.app.TestUi.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Declarations: the list, adding one with photos, its detail; the submit checks and the upload chain. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShenBaoTest {

    @Before
    public void setUp() {
        TestBackend.reset();
        // Clears the pictures the gallery will hand back, so each test picks only the files it
        // prepares.
        emptyPictures();
    }

    public static List<Map<String, Object>> stored(String key) {
        return TestBackend.start().list(StubBackend.AWARD, key);
    }

    private static AddShenBaoActivity openAdd(int award) {
        AddShenBaoActivity a = Robolectric.buildActivity(AddShenBaoActivity.class).setup().get();
        Spinner awards = a.findViewById(R.id.spinner_jiangxiang);
        // The award spinner is filled by a load that must return five entries before a selection
        // can land.
        TestBackend.await(() -> awards.getAdapter() != null && awards.getAdapter().getCount() == 5);
        awards.setSelection(award);
        // The condition is already true, so this call is used only for its processing of pending
        // tasks, letting the selection be handled before the form is used.
        TestBackend.await(() -> true);
        return a;
    }

    /** Taps submit, again as a user told "图片尚未上传完成" does, until the form goes out (its progress shows). */
    public static void submitWhenUploaded(Activity a, int button) {
        // Each poll taps submit again. A tap made while an upload is pending only shows a message,
        // so the loop ends on the first tap that opens the progress dialog.
        TestBackend.await(() -> {
            a.findViewById(button).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
    }

    @Test
    public void listShowsTheUsersDeclarationsNewestFirstAndARowOpensItsDetail() {
        TestBackend.login("lisi");
        ShenBaoActivity empty = Robolectric.buildActivity(ShenBaoActivity.class, new Intent().putExtra("title", "奖项申报")).setup().get();
        RecyclerView none = empty.findViewById(R.id.news_list);
        // lisi has no declarations, so the list's only child is the empty view carrying the retry
        // text.
        TestBackend.await(() -> none.getChildCount() == 1 && none.getChildAt(0) instanceof ViewGroup
                && "暂无数据，点击重试".equals(((TextView) ((ViewGroup) none.getChildAt(0)).getChildAt(0)).getText().toString()));

        TestBackend.login("zhangsan");
        ShenBaoActivity a = Robolectric.buildActivity(ShenBaoActivity.class, new Intent().putExtra("title", "奖项申报")).setup().get();
        assertEquals("奖项申报", text(a, R.id.detail_title));
        RecyclerView list = a.findViewById(R.id.news_list);
        // zhangsan has three declarations. The newest comes first and is still under review, and
        // the next one has been approved.
        TestBackend.await(() -> list.getChildCount() == 3);
        View row = list.getChildAt(0);
        assertEquals("参加村里的垃圾分类宣传", text(row, R.id.content));
        assertEquals("志愿服务之星", text(row, R.id.type_jiang));
        assertEquals("2019-06-12 14:05", text(row, R.id.txt_date));
        assertEquals("审核中", text(row, R.id.txt_status));
        assertEquals("审核通过", text(list.getChildAt(1), R.id.txt_status));

        // The detail receives the row's ApplyGuid, award type and note as extras, so it can show
        // them without another list request.
        Intent detail = tapRow(a, list, 1);
        assertOpens(ShenBaoDetailActivity.class, detail);
        assertEquals("award-apply-0001", detail.getStringExtra("ApplyGuid"));
        assertEquals("2", detail.getStringExtra("type"));
        assertEquals("帮邻居修好了院墙", detail.getStringExtra("note"));
    }

    @Test
    public void addingADeclarationUploadsItsPhotosStoresItAndTheListShowsItOnReturn() throws Exception {
        picture("a.jpg", null);
        TestBackend.login("zhangsan");
        ActivityController<ShenBaoActivity> listScreen = Robolectric.buildActivity(ShenBaoActivity.class,
                new Intent().putExtra("title", "奖项申报")).setup();
        RecyclerView list = listScreen.get().findViewById(R.id.news_list);
        TestBackend.await(() -> list.getChildCount() == 3);
        listScreen.get().findViewById(R.id.add).performClick();
        assertOpens(AddShenBaoActivity.class, shadowOf(listScreen.get()).getNextStartedActivity());
        // Pausing the list now and resuming it later is what makes it reload and show the new
        // declaration.
        listScreen.pause();

        AddShenBaoActivity a = openAdd(4);
        ((EditText) a.findViewById(R.id.txt_beizhu)).setText("院子里种满了花");
        HorizontalListView strip = a.findViewById(R.id.lv_photo);
        tapAddTile(strip);
        // One photo uploaded gives three stored images. The strip then holds that photo plus the
        // "+" tile.
        TestBackend.await(() -> stored("awardImages").size() == 3 && strip.getAdapter().getCount() == 2);
        Map<String, Object> image = stored("awardImages").get(2);
        submitWhenUploaded(a, R.id.add_shenbao);
        toast("提交成功");
        assertTrue(a.isFinishing());

        Map<String, Object> added = stored("applications").get(2);
        assertEquals("4", added.get("AwardType01"));
        assertEquals("院子里种满了花", added.get("Note"));
        // The link goes both ways: the declaration lists the image's RowGuid, and the image
        // records the declaration's RowGuid as its ApplyGuid.
        assertEquals(image.get("RowGuid"), added.get("ImageGuidList"));
        assertEquals(added.get("RowGuid"), image.get("ApplyGuid"));
        try (InputStream in = new URL(Network.XinHai_Photo_URL + image.get("ImageSrc")).openStream()) {
            // The stored file is fetched from the photo URL, and its first byte 0xFF shows that it
            // was stored as JPEG.
            assertEquals(0xFF, in.read()); // a JPEG file
        }

        listScreen.resume();
        TestBackend.await(() -> list.getChildCount() == 4 && "院子里种满了花".equals(text(list.getChildAt(0), R.id.content)));
        assertEquals("美丽庭院", text(list.getChildAt(0), R.id.type_jiang));
    }

    @Test
    public void detailShowsTheLockedAwardTheNoteAndTheStoredPictures() {
        TestBackend.login("zhangsan");
        ShenBaoDetailActivity d = Robolectric.buildActivity(ShenBaoDetailActivity.class, new Intent()
                .putExtra("ApplyGuid", "award-apply-0001").putExtra("type", "2").putExtra("note", "帮邻居修好了院墙")).setup().get();
        Spinner awards = d.findViewById(R.id.spinner_jiangxiang);
        HorizontalListView strip = d.findViewById(R.id.lv_photo);
        TestBackend.await(() -> awards.getAdapter() != null && strip.getChildCount() == 2);
        // Type "2" selects position 2, and the spinner is disabled so the award cannot be changed.
        assertEquals(2, awards.getSelectedItemPosition());
        assertFalse(awards.isEnabled());
        EditText note = d.findViewById(R.id.txt_beizhu);
        assertEquals("帮邻居修好了院墙", note.getText().toString());
        assertFalse(note.isEnabled());
        assertEquals(View.GONE, d.findViewById(R.id.add_shenbao).getVisibility());
        assertEquals("查看图片", text(d, R.id.txt_photo));
        // Item 1's path is the photo URL followed by the stored ImageSrc.
        assertEquals(Network.XinHai_Photo_URL + "/Upload/Award/award-img-0002.jpg",
                ((PhotoInfo) strip.getAdapter().getItem(1)).getPhotoPath());
        TestBackend.await(() -> ((ImageView) strip.getChildAt(1)).getDrawable() != null);

        strip.performItemClick(strip.getChildAt(1), 1, 1);
        Intent viewer = shadowOf(d).getNextStartedActivity();
        assertOpens(ViewPagerPhotoActivity.class, viewer);
        // Tapping strip position 1 opens the viewer at position 1, with both stored pictures in
        // its list.
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(2, ((List<?>) viewer.getSerializableExtra("photoList")).size());
        ViewPagerPhotoActivity v = Robolectric.buildActivity(ViewPagerPhotoActivity.class, viewer).setup().get();
        assertEquals(1, ((ViewPager) v.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void submitNeedsAnAwardAndAPhoto() {
        TestBackend.login("zhangsan");
        AddShenBaoActivity a = openAdd(0);
        // the strip holds only the "+" tile, whose picture comes from its fixed drawable id
        HorizontalListView strip = a.findViewById(R.id.lv_photo);
        // The tile's drawable is awaited so the strip has been laid out before the first submit.
        TestBackend.await(() -> strip.getChildCount() == 1 && ((ImageView) strip.getChildAt(0)).getDrawable() != null);
        a.findViewById(R.id.add_shenbao).performClick();
        // Selection 0 counts as no award chosen, so the award is checked first.
        toast("请选择荣誉奖项");
        ((Spinner) a.findViewById(R.id.spinner_jiangxiang)).setSelection(1);
        TestBackend.await(() -> true);
        a.findViewById(R.id.add_shenbao).performClick();
        toast("请添加图片");
        // Neither tap stored anything; the two seeded applications remain.
        assertEquals(2, stored("applications").size());
    }

    @Test
    public void uploadChainStopsAtThePlaceholderOrAtTheFirstFailureAndSubmitWaitsForIt() throws Exception {
        picture("a.jpg", null);
        picture("b.jpg", null);
        TestBackend.login("zhangsan");
        AddShenBaoActivity a = openAdd(1);
        HorizontalListView strip = a.findViewById(R.id.lv_photo);
        tapAddTile(strip);
        while (strip.getAdapter().getCount() != 3) shadowOf(Looper.getMainLooper()).runOneTask(); // a goes up, b waits
        a.findViewById(R.id.add_shenbao).performClick();
        toast("图片尚未上传完成"); // submit waits until every picked photo is stored
        // Once both photos are stored there are four images, and submit can go through.
        TestBackend.await(() -> stored("awardImages").size() == 4);
        submitWhenUploaded(a, R.id.add_shenbao);
        TestBackend.await(() -> stored("applications").size() == 3);
        // ImageGuidList joins the RowGuids with ";" in the order the photos were picked.
        assertEquals(stored("awardImages").get(2).get("RowGuid") + ";" + stored("awardImages").get(3).get("RowGuid"),
                stored("applications").get(2).get("ImageGuidList"));

        // a picture that can't be read stops the chain: the one after it is not uploaded
        picture("b.jpg", "not a picture".getBytes());
        picture("c.jpg", null);
        AddShenBaoActivity again = openAdd(1);
        tapAddTile((HorizontalListView) again.findViewById(R.id.lv_photo));
        // a.jpg uploads and makes five. b.jpg fails to decode, and c.jpg after it is never sent.
        TestBackend.await(() -> stored("awardImages").size() == 5);
        long end = System.currentTimeMillis() + 1500;
        // Real time is allowed to pass for 1.5 s so that an upload of c.jpg, had one started,
        // would have time to show before the count is checked.
        TestBackend.await(() -> System.currentTimeMillis() > end);
        assertEquals(5, stored("awardImages").size());
    }
}
