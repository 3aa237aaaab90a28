/*
 * Robolectric tests for the home screen: before each test an account is signed in and HomeActivity
 * is built. The tests check that each of the three cards starts AddData for its own section,
 * showing the matching title, and that the logout dialog signs out and returns to the login screen
 * only when confirmed.
 */
package com.bramebex.resetadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private HomeActivity home;

    /**
     * The sign-in result is posted to the main looper, so the idle must come before the screen is
     * built or it would start with no signed-in user.
     */
    @Before
    public void signInAndOpenHome() {
        FirebaseAuth.getInstance().signInWithEmailAndPassword("admin@resetadmin.test", "resetadmin");
        shadowOf(Looper.getMainLooper()).idle();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Besides the intent's target and "Path" extra, this builds AddData from that intent and
     * checks its title, e.g. path "Quiz" must give "ADD QUIZ".
     */
    private void assertOpens(View card, String path) {
        card.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AddData.class.getName(), intent.getComponent().getClassName());
        assertEquals(path, intent.getStringExtra("Path"));
        AddData addData = Robolectric.buildActivity(AddData.class, intent).setup().get();
        assertEquals("ADD " + path.toUpperCase(), addData.binding.title.getText().toString());
    }

    @Test
    public void cardsOpenAddDataForTheirSection() {
        assertOpens(home.binding.addNotes, "Notes");
        // The exercises card opens the section stored as "Quiz".
        assertOpens(home.binding.addExercises, "Quiz");
        assertOpens(home.binding.addVideos, "Videos");
    }

    /**
     * Clicks logout and returns the dialog it shows, after checking its title, so each test can
     * press a different button.
     */
    private AlertDialog logoutDialog() {
        home.binding.logout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Confirm logout", title.getText().toString());
        return dialog;
    }

    @Test
    public void logoutSignsOutAndOpensLogin() {
        // Confirming must clear the current user, show the toast, start MainActivity and finish
        // the home screen.
        logoutDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Successfully logged out", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void cancelledLogoutStaysSignedIn() {
        AlertDialog dialog = logoutDialog();
        // Cancelling only closes the dialog: the user stays signed in and the screen stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(home.isFinishing());
    }
}
