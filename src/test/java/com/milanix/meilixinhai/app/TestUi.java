package com.milanix.meilixinhai.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.milanix.meilixinhai.app.widget.HorizontalListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What a user does and sees on the screens, shared by the Robolectric tests. */
public final class TestUi {

    private TestUi() {
    }

    /**
     * A finger tap on the list's shown row at index (the adapter library's item-click listener watches
     * touches), a second after any earlier tap (no double tap).
     */
    public static void tapRow(RecyclerView list, int index) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = list.getChildAt(index);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row as above; returns the activity it started. */
    public static Intent tapRow(Activity a, RecyclerView list, int index) {
        tapRow(list, index);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Taps the last tile of the photo strip: the "+" tile, which opens the gallery. */
    public static void tapAddTile(HorizontalListView strip) {
        int last = strip.getAdapter().getCount() - 1;
        strip.performItemClick(strip.getChildAt(last), last, last);
    }

    /** Presses OK in the latest confirm dialog. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Waits until the latest toast reads text. */
    public static void toast(String text) {
        TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The page's title and the address its WebView loaded. */
    public static String page(View page) {
        return text(page, R.id.title_news_datails) + " "
                + shadowOf((WebView) page.findViewById(R.id.webview_news_details)).getLastLoadedUrl();
    }

    public static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The screen the activity started last, opened from that intent. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertOpens(screen, i);
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    /** The device's pictures folder, where the gallery looks. */
    public static File picturesDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return dir;
    }

    public static void emptyPictures() {
        File[] old = picturesDir().listFiles();
        if (old != null) for (File f : old) f.delete();
    }

    /** Puts a picture (one of the stub backend's seeded JPEGs, or the given bytes) into the pictures folder. */
    public static void picture(String name, byte[] bytes) throws IOException {
        if (bytes == null) {
            try (InputStream in = TestUi.class.getClassLoader()
                    .getResourceAsStream("stubdata/files/MlxhWeb/Upload/Award/award-img-0001.jpg")) {
                bytes = in.readAllBytes();
            }
        }
        try (FileOutputStream out = new FileOutputStream(new File(picturesDir(), name))) {
            out.write(bytes);
        }
    }

    /** Puts small PNG pictures into the pictures folder. */
    public static void pictures(String... names) throws IOException {
        for (String name : names) {
            try (FileOutputStream out = new FileOutputStream(new File(picturesDir(), name))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
