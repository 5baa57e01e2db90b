/*
 * Tests the scan screen's gate on the camera and storage permissions. putQrPicture writes a QR
 * image of a known text into the pictures folder before the screen starts. dialogMessage reads the
 * latest dialog's text, but only while that dialog is showing. With both permissions granted up
 * front, the decoded text must appear at once. Without them the screen must request both and show
 * nothing after a partial denial. When a rationale is due, it must explain first, request only
 * after the positive button, and decode once both are granted. Native graphics mode makes Bitmap
 * pixels and PNG output real.
 */
package com.milanix.meilixinhai.app.module.me;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.milanix.meilixinhai.app.TestUi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The QR scan: gated on the camera and storage permissions, it decodes a QR picture and shows the text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZxingActivityTest {

    /**
     * Order matters, because the requested array is compared element by element with this one.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String TEXT = "https://example.com/notice?id=1";

    /** A QR code of TEXT as a PNG in the device's pictures folder (where the ZXingView stand-in looks). */
    private static void putQrPicture() throws Exception {
        // Each cell of the 300 by 300 matrix becomes one pixel, black where the module is set and
        // white elsewhere.
        BitMatrix m = new QRCodeWriter().encode(TEXT, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) bitmap.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        // The file name is fixed, so both tests write the same picture.
        try (FileOutputStream out = new FileOutputStream(new File(TestUi.picturesDir(), "qr.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null means no dialog is showing, whether none was created or the latest one was
        // dismissed.
        return d == null || !d.isShowing() ? null : ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void withThePermissionsAQrPictureIsDecodedAndShown() throws Exception {
        putQrPicture();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Robolectric.buildActivity(ZxingActivity.class).setup();
        assertEquals(TEXT, dialogMessage());
    }

    @Test
    public void withoutThePermissionsTheDispatcherAsksFirst() throws Exception {
        putQrPicture();
        // 没有权限：弹出系统权限请求；用户拒绝后不扫描
        ZxingActivity a = Robolectric.buildActivity(ZxingActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, asked.requestedPermissions);
        // Camera granted but storage denied counts as a refusal, so no dialog with the decoded
        // text may follow.
        a.onRequestPermissionsResult(asked.requestCode, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(dialogMessage());

        // 拒绝过（系统要求说明原因）：先说明，“允许”后弹出系统请求，同意后扫描
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        ZxingActivity b = Robolectric.buildActivity(ZxingActivity.class).setup().get();
        assertEquals("扫一扫需要相机和存储权限", dialogMessage());
        assertNull(shadowOf(b).getLastRequestedPermission());
        // button1 is the dialog's positive button; idling the looper lets the request it posts run
        // before the check.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        asked = shadowOf(b).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, asked.requestedPermissions);
        // The permissions are granted in the application too, matching the all-granted result
        // delivered on the next line.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        b.onRequestPermissionsResult(asked.requestCode, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(TEXT, dialogMessage());
    }
}
