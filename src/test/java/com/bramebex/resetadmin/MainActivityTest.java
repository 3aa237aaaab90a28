/*
 * Robolectric tests for the login screen, each starting from signed-out state with a fresh
 * MainActivity. They type an email and a password, click login and idle the main looper so the
 * posted sign-in result is handled, then check the error shown, the login button's state, the
 * toast and whether HomeActivity was started.
 */
package com.bramebex.resetadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bramebex.resetadmin.databinding.ActivityMainBinding;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ActivityMainBinding binding;

    /**
     * The auth object is one per process and keeps its user between tests, so signing out first
     * stops the screen from going straight home.
     */
    @Before
    public void startSignedOut() {
        FirebaseAuth.getInstance().signOut();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        binding = activity.binding;
    }

    private void login(String email, String password) {
        binding.emailtil.setText(email);
        binding.pw.setText(password);
        binding.login.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void standInAccountSignsInAndOpensHome() {
        // The spaces around the email show that the screen trims it before signing in.
        login(" admin@resetadmin.test ", "resetadmin");

        assertEquals(HomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Signed in successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedSignInsSayWhyAndEnableTheButtonAgain() {
        // A blank email and a whitespace-only password are each refused before any sign-in, with
        // the error on their own field.
        login("", "resetadmin");
        assertEquals("Enter email", binding.email.getError());
        assertTrue(binding.login.isEnabled());

        login("admin@resetadmin.test", "  ");
        assertNull(binding.email.getError());
        assertEquals("Enter password", binding.password.getError());
        assertTrue(binding.login.isEnabled());

        // A known email with a wrong password sets "Wrong password", and the button is enabled
        // again for another try.
        login("admin@resetadmin.test", "wrong");
        assertEquals("Wrong password", binding.password.getError());
        assertTrue(binding.login.isEnabled());

        // An unknown email shows no field error, yet the button comes back, no user is signed in
        // and the screen stays open.
        login("nobody@resetadmin.test", "resetadmin");
        assertNull(binding.password.getError());
        assertTrue(binding.login.isEnabled());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void signedInUserGoesStraightHome() {
        login("admin@resetadmin.test", "resetadmin");

        // A screen built while a user is signed in goes to HomeActivity on its own and finishes.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(HomeActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
