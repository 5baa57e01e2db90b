/*
 * Runs both as a JUnit test and as a plain program: main runs this class through JUnitCore, prints
 * each failure's trace and exits with 0 on success or 1 otherwise. The test starts the stub
 * backend first, finds the launcher activity through the package manager, drives it through setup
 * and draws its decor view into a bitmap that is saved as a PNG.
 */
package com.milanix.meilixinhai.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): the stub backend on a local port, then the app in Robolectric from its manifest
 * (BaseApplication, then the LAUNCHER activity), and a PNG of the first screen at target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The backend has to start before anything loads Network, which reads its base URL only
        // once.
        System.out.println("stub backend: " + TestBackend.start().url());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first matching activity is used; if none matches, get(0) throws and the test fails.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> first = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, so the decor view
        // has been laid out and has a size.
        Activity activity = Robolectric.buildActivity(first, launcher).setup().get();
        View root = activity.getWindow().getDecorView();
        // With the NATIVE graphics mode, drawing into this ARGB_8888 bitmap produces real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, so the file lands under the working directory's target folder.
        File png = new File("target/first-screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(first.getSimpleName() + " shown; picture of the first screen: " + png);
    }
}
