/*
 * Drives the user-type chooser as a freshly logged-in user with no registration and checks both
 * branches against the stub backend. The resident option must start the resident form and pass on
 * the chooser's rightTxt extra. The business option opens the business form, which is filled and
 * saved. After the save the chooser must finish, and the new user type must be stored in shared
 * preferences and in the backend's user record. The business row must also be filed under the
 * user's guid.
 */
package com.milanix.meilixinhai.app.module.mains;

import android.content.Intent;

import com.milanix.meilixinhai.app.R;
import com.milanix.meilixinhai.app.TestBackend;
import com.milanix.meilixinhai.app.module.dengji.AddJZDengJiActivity;
import com.milanix.meilixinhai.app.module.jingying.AddJYDengJiActivity;
import com.milanix.meilixinhai.app.module.jingying.AddJYDengJiActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubbackend.StubBackend;

import static com.milanix.meilixinhai.app.TestUi.assertOpens;
import static com.milanix.meilixinhai.app.TestUi.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user-type chooser a user without a registration gets from the drawer's 我的申报. */
@RunWith(RobolectricTestRunner.class)
public class SelectUserTypeActivityTest {

    private StubBackend backend;

    @Before
    public void setUp() {
        // The returned handle is kept so the test can read back the user record that the save
        // writes.
        backend = TestBackend.reset();
    }

    @Test
    public void eachTypeOpensItsNewFormAndASubmitClosesTheChooser() {
        TestBackend.login("xinyonghu");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SelectUserTypeActivity.class).putExtra("rightTxt", "待提交");
        SelectUserTypeActivity s = Robolectric.buildActivity(SelectUserTypeActivity.class, i).setup().get();
        s.findViewById(R.id.txt_jumin).performClick();
        Intent jz = shadowOf(s).getNextStartedActivity();
        assertOpens(AddJZDengJiActivity.class, jz);
        assertEquals("待提交", jz.getStringExtra("rightTxt"));

        s.findViewById(R.id.txt_getihu).performClick();
        AddJYDengJiActivity f = next(s, AddJYDengJiActivity.class);
        AddJYDengJiActivityTest.fillValid(f);
        // Checked before saving, so the later isFinishing shows the chooser closed because of the
        // submit and not when the form opened.
        assertFalse(s.isFinishing());
        f.findViewById(R.id.save).performClick();
        // The save completes asynchronously, so the test waits for the form to close before it
        // checks anything.
        TestBackend.await(f::isFinishing);
        assertTrue(s.isFinishing());
        assertEquals("2", TestBackend.sp("UserType"));
        assertEquals("2", backend.findUser("xinyonghu").get("UserType"));
        assertEquals("赵新店", TestBackend.rows(StubBackend.REGISTRATION, "businesses", "ApplyUserGuid", "user-0005").get(0).get("CompanyName"));
    }
}
