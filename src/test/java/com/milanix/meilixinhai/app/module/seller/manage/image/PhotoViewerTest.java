/*
 * A single Robolectric test of the photo viewer. The goods form's photo strip is filled from the
 * gallery with the two pictures that TestUi.pictures prepares. Tapping a picture starts
 * ViewPagerPhotoActivity with the photo list, and tapping the page on screen closes the viewer.
 */
package com.milanix.meilixinhai.app.module.seller.manage.image;

import android.content.Intent;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.TestBackend;
import com.milanix.meilixinhai.app.TestUi;
import com.milanix.meilixinhai.app.module.seller.manage.GoodsAddOrDetailActivity;
import com.milanix.meilixinhai.app.widget.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo viewer: a picture in a photo strip opens the chosen pictures page by page. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.reset();
        TestBackend.login("zhaoliu");
        // These two files are what the gallery hands back when the strip's "+" tile is tapped.
        TestUi.pictures("a.png", "b.png");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPictureOpensThePagesAtItAndATapCloses() {
        GoodsAddOrDetailActivity form = Robolectric.buildActivity(GoodsAddOrDetailActivity.class).setup().get();
        HorizontalListView strip = form.findViewById(R.id.lv_photo);
        strip.performItemClick(null, 0, 0); // the "+" tile: the gallery hands back both pictures
        // A count of three means the tile plus the two returned pictures.
        TestBackend.await(() -> strip.getAdapter().getCount() == 3);

        strip.performItemClick(null, 1, 0);
        Intent intent = shadowOf(form).getNextStartedActivity();
        // The photo list travels in the intent as a Serializable extra, which is why the unchecked
        // cast is needed.
        List<PhotoInfo> photos = (List<PhotoInfo>) intent.getSerializableExtra("photoList");
        assertTrue(photos.get(1).getPhotoPath().endsWith("b.png"));
        ViewPagerPhotoActivity viewer = Robolectric.buildActivity(ViewPagerPhotoActivity.class, intent).setup().get();
        HackyViewPager pager = viewer.findViewById(R.id.view_pager);
        // The viewer opens at page 1, the index matching the tapped strip position, out of three
        // pages.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());

        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager keeps neighbouring pages as children too. Only the child whose left edge
            // equals the pager's scroll offset is the page on screen, and that is the only one
            // tapped.
            if (pager.getChildAt(i) instanceof PhotoCheckView && pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
            }
        }
        assertTrue(viewer.isFinishing());
    }
}
