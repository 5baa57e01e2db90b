/*
 * Checks that Html5Activity takes the url string from the Bundle stored under the "bundle" extra
 * and shows that address. The expected page text starts with a space before the address.
 */
package com.milanix.meilixinhai.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.milanix.meilixinhai.app.TestUi.page;
import static org.junit.Assert.assertEquals;

/** The web page the seller's address form previews its official-account address in. */
@RunWith(RobolectricTestRunner.class)
public class Html5ActivityTest {

    @Test
    public void loadsTheAddressInItsBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://www.example.com/gongzhonghao");
        // setup runs the activity's start-up lifecycle, so the page has been loaded before it is
        // read.
        Activity a = Robolectric.buildActivity(Html5Activity.class, new Intent().putExtra("bundle", bundle)).setup().get();
        assertEquals(" https://www.example.com/gongzhonghao", page(a.getWindow().getDecorView()));
    }
}
