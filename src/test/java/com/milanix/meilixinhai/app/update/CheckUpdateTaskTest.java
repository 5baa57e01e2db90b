/*
 * Tests the update check that runs when the main screen opens, with the stub backend reset before
 * each test and kept in a field. release appends a copy of the seeded version row at index 1 with
 * VersionCode 32, newer than the app's version; openMainScreen opens the screen, finds the
 * progress dialog it showed, waits for it to close and returns the last dialog shown, which is the
 * offer only if one was made. The download test follows the positive button to the download
 * service it starts, runs that service by hand and checks the installer intent and the cached
 * file.
 */
package com.milanix.meilixinhai.app.update;

import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.milanix.meilixinhai.app.TestBackend;
import com.milanix.meilixinhai.app.module.mains.NavigationviewActivity;
import com.milanix.meilixinhai.app.module.mains.NavigationviewActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import stubbackend.StubBackend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check as the main screen opens (the app is version 31), the download and the installer. */
@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTaskTest {

    /**
     * Used both as the release's AppUrl and as the stored file path under DOWNLOAD, so the
     * download resolves to the bytes put there.
     */
    private static final String APK = "meilixinhai_1.2.0801.apk";
    private StubBackend backend;

    @Before
    public void setUp() {
        backend = TestBackend.reset();
    }

    /** A release newer than the app's, as the backend's admin would add it. */
    private void release(String isForce) {
        // Copying into a new map leaves the seeded row unchanged; only the four fields set below
        // differ from it.
        Map<String, Object> row = new LinkedHashMap<>(backend.list(StubBackend.ACCOUNTS, "versions").get(1));
        row.put("VersionCode", "32");
        row.put("IsForce", isForce);
        row.put("UpdateMessage", "修复登录问题");
        row.put("AppUrl", APK);
        backend.list(StubBackend.ACCOUNTS, "versions").add(row);
    }

    /** Opens the main screen (loginId null: nobody logged in), waits for its "checking" dialog to close; returns the dialog shown last. */
    private static Dialog openMainScreen(String loginId) {
        // Only dialogs shown after this count are searched, which matters when a test opens the
        // screen twice.
        int before = ShadowDialog.getShownDialogs().size();
        if (loginId == null) Robolectric.buildActivity(NavigationviewActivity.class).setup();
        else NavigationviewActivityTest.start(loginId);
        // findFirst().get() throws if this opening showed no progress dialog.
        Dialog checking = ShadowDialog.getShownDialogs().stream().skip(before)
                .filter(d -> d instanceof ProgressDialog).findFirst().get();
        TestBackend.await(() -> !checking.isShowing());
        // When no offer appears, the latest dialog is the checking dialog itself.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
        release("0");
        byte[] apk = "new apk".getBytes(StandardCharsets.UTF_8);
        backend.putFile(StubBackend.DOWNLOAD + APK, apk);
        AlertDialog offer = (AlertDialog) openMainScreen("zhangsan");
        assertTrue(offer.isShowing());
        // A release with IsForce "0" can be dismissed, and its negative button stays visible.
        assertTrue(shadowOf(offer).isCancelable());
        assertEquals(View.VISIBLE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-thread work posted by the click before the started service is read.
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        Intent download = shadowOf(app).getNextStartedService();
        // The download URL is the backend URL followed by DOWNLOAD and the APK name.
        assertEquals(backend.url() + StubBackend.DOWNLOAD + APK, download.getStringExtra(Constants.APK_DOWNLOAD_URL));
        // handleIntent runs the service's work synchronously on the test thread.
        Robolectric.buildIntentService(DownloadService.class, download).handleIntent();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file written to the cache as update.apk must hold exactly the bytes the backend
        // served.
        assertArrayEquals(apk, Files.readAllBytes(new File(app.getCacheDir(), "update.apk").toPath()));
    }

    @Test
    public void aForcedUpdateCannotBePutOffAndNoNewerVersionShowsNothing() {
        Dialog checking = openMainScreen("zhangsan");
        // With only the seeded versions there is no newer release, so no offer follows the
        // checking dialog.
        assertFalse(checking instanceof AlertDialog);

        release("1");
        AlertDialog offer = (AlertDialog) openMainScreen("zhangsan");
        assertFalse(shadowOf(offer).isCancelable());
        assertEquals(View.GONE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void withoutATokenTheCheckingDialogStillCloses() {
        // Nobody is logged in, yet the progress dialog must still close, which openMainScreen
        // already waits for.
        assertFalse(openMainScreen(null) instanceof AlertDialog);
    }
}
