package com.milanix.meilixinhai.app.module.dengji;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.milanix.meilixinhai.app.TestBackend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** What a user does on the registration screens, shared by their tests. */
public final class DengJiSteps {

    private DengJiSteps() {
    }

    /** Logs the user in and opens the form with the status text the drawer hands it. */
    public static <T extends Activity> T open(Class<T> form, String user, String rightTxt) {
        TestBackend.login(user);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), form).putExtra("rightTxt", rightTxt);
        return Robolectric.buildActivity(form, i).setup().get();
    }

    /** Taps the view and returns the latest toast. */
    public static String tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Picks the item and lets its listener run. Not setSelection(int): Robolectric's shadow of it calls
     * the listener itself besides the spinner's own notice, so a pick that loads a list would be sent
     * twice and the extra reply would land on a later pick.
     */
    public static void select(Spinner s, int position) {
        s.setSelection(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the item (once, as above) and waits until the spinners it reloads have new lists. */
    public static void select(Spinner s, int position, Spinner... reloaded) {
        Object[] old = new Object[reloaded.length];
        for (int i = 0; i < old.length; i++) old[i] = reloaded[i].getAdapter();
        s.setSelection(position, false);
        TestBackend.await(() -> {
            for (int i = 0; i < old.length; i++) if (reloaded[i].getAdapter() == old[i]) return false;
            return true;
        });
    }

    /** Idles the main looper for half a second, so replies still on their way land. */
    public static void settle() {
        long end = System.currentTimeMillis() + 500;
        TestBackend.await(() -> System.currentTimeMillis() > end);
    }

    /** The text of a view in a row of the list. */
    public static String rowText(RecyclerView list, int row, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
