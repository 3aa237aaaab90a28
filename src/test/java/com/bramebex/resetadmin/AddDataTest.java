/*
 * Robolectric tests drive the AddData screen against the database that each test seeds with three
 * video links. Each test opens the screen with a "Path" extra or a shared link, works its chapter
 * and topic spinners, text fields and Add button, and answers the dialog that Add shows. It then
 * reads the stored tree back through a value listener. Database callbacks are posted to the main
 * looper, so every step that writes, reads or selects is followed by idling that looper; without
 * that, spinners and reads would still show the state from before the step.
 */
package com.bramebex.resetadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bramebex.resetadmin.databinding.ActivityAddDataBinding;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddDataTest {
    /**
     * The screen under test, replaced by each call to open, so a test that opens a second screen
     * asserts on the new one.
     */
    private AddData activity;
    private ActivityAddDataBinding binding;

    /**
     * Seeds Videos/Algebra with Intro and Limits and Videos/Geometry with Angles, so the chapter
     * spinner holds "None", "Algebra", "Geometry".
     */
    @Before
    public void seedVideos() {
        // A new database for each test, as for each run of the app: the screens of earlier tests
        // keep their listeners on the old one.
        ReflectionHelpers.setStaticField(FirebaseDatabase.class, "instance", null);
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        database.getReference("Videos/Algebra/Intro").setValue("https://youtu.be/a1");
        database.getReference("Videos/Algebra/Limits").setValue("https://youtu.be/a2");
        database.getReference("Videos/Geometry/Angles").setValue("https://youtu.be/g1");
        idle();
    }

    /**
     * Runs everything posted to the main looper so far, which is where the database delivers its
     * listener callbacks and where selection callbacks run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() takes the activity through create, start and resume; the idle that follows lets the
     * screen's first database reads arrive before any assertion looks at the spinners or the
     * progress bar.
     */
    private void open(Intent intent) {
        activity = Robolectric.buildActivity(AddData.class, intent).setup().get();
        binding = activity.binding;
        idle();
    }

    private void openVideos() {
        open(new Intent(RuntimeEnvironment.getApplication(), AddData.class).putExtra("Path", "Videos"));
    }

    /**
     * Lists the spinner's adapter items as text, in order, e.g. ["None", "Intro", "Limits"] once
     * Algebra is picked.
     */
    private static List<String> items(Spinner spinner) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            items.add(spinner.getItemAtPosition(i).toString());
        }
        return items;
    }

    /**
     * Selects by text; the idle lets the selection callback and any database read it starts
     * finish, so the topic spinner is filled before the next step.
     */
    private static void pick(Spinner spinner, String item) {
        spinner.setSelection(items(spinner).indexOf(item));
        idle();
    }

    private void type(String chapter, String topic, String link) {
        binding.chapName.getEditText().setText(chapter);
        binding.topicName.getEditText().setText(topic);
        binding.link.getEditText().setText(link);
    }

    /** Clicks Add, checks the dialog's title, and clicks the named button. */
    private void addAndConfirm(String title, String button) {
        binding.add.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView shown = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(title, shown.getText().toString());
        // Only "CANCEL" clicks the negative button; any other name, such as "CHANGE" or "DELETE",
        // clicks the positive one.
        dialog.getButton(button.equals("CANCEL") ? AlertDialog.BUTTON_NEGATIVE
                : AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The animation shows, and its end closes the screen. */
    private void assertAnimatesAndCloses() throws InterruptedException {
        assertEquals(View.VISIBLE, binding.anim.getVisibility());
        // Each round waits 20 ms of wall time and advances the looper clock by 100 ms, for at most
        // 100 rounds (10 s of looper time), and stops as soon as the screen is finishing.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertTrue(activity.isFinishing());
    }

    /**
     * The one-element array lets the anonymous listener hand its value out. The database answers a
     * new value listener on the main looper, so value[0] is only filled after the idle; a path
     * with nothing at it gives null. The listener is never removed, but the next test's reset
     * leaves it on a database no longer in use.
     */
    private static Object value(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    @Test
    public void browseListsChaptersThenTheChosenChaptersTopics() {
        openVideos();

        // The progress bar is gone only once the first read of Videos has filled the chapter
        // spinner.
        assertEquals(View.GONE, binding.progressBar.getVisibility());
        assertEquals(Arrays.asList("None", "Algebra", "Geometry"), items(binding.chapter));
        assertEquals(View.VISIBLE, binding.chapOR.getVisibility());
        assertEquals(View.VISIBLE, binding.chapName.getVisibility());

        // Picking a chapter loads its topics and hides the "or" label and the field for typing a
        // new chapter name.
        pick(binding.chapter, "Algebra");
        assertEquals(Arrays.asList("None", "Intro", "Limits"), items(binding.topic));
        assertEquals(View.GONE, binding.chapOR.getVisibility());
        assertEquals(View.GONE, binding.chapName.getVisibility());

        pick(binding.topic, "Intro");
        assertEquals(View.GONE, binding.topicOR.getVisibility());
        assertEquals(View.GONE, binding.topicName.getVisibility());
        pick(binding.topic, "None");
        assertEquals(View.VISIBLE, binding.topicOR.getVisibility());
        assertEquals(View.VISIBLE, binding.topicName.getVisibility());

        // Another chapter drops the topic picked under the last one.
        pick(binding.topic, "Intro");
        pick(binding.chapter, "Geometry");
        assertEquals(Arrays.asList("None", "Angles"), items(binding.topic));
        assertEquals("None", binding.topic.getSelectedItem());
        assertEquals(View.VISIBLE, binding.topicName.getVisibility());
    }

    @Test
    public void typedNamesStoreTheTrimmedLinkOnlyAfterChange() throws Exception {
        openVideos();
        type("Calculus", "Series", "  https://youtu.be/c1  ");

        // Cancelling writes nothing, so the whole Calculus node is still absent.
        addAndConfirm("Database operation", "CANCEL");
        assertNull(value("Videos/Calculus"));

        // Confirming stores the link without its surrounding spaces under the typed chapter and
        // topic.
        addAndConfirm("Database operation", "CHANGE");
        assertEquals("https://youtu.be/c1", value("Videos/Calculus/Series"));
        assertEquals("Added successfully", ShadowToast.getTextOfLatestToast());
        assertAnimatesAndCloses();
    }

    @Test
    public void pickedTopicGetsItsLinkReplaced() throws Exception {
        openVideos();
        // Picked chapter and topic with no names typed address the existing node, so Add
        // overwrites Intro's link.
        pick(binding.chapter, "Algebra");
        pick(binding.topic, "Intro");
        binding.link.getEditText().setText("https://youtu.be/new");

        addAndConfirm("Database operation", "CHANGE");

        assertEquals("https://youtu.be/new", value("Videos/Algebra/Intro"));
        assertAnimatesAndCloses();
    }

    @Test
    public void emptyLinkDeletesThePickedTopic() throws Exception {
        openVideos();
        pick(binding.chapter, "Algebra");
        pick(binding.topic, "Limits");

        // With the link field left empty, Add asks to delete instead, and the dialog's title
        // changes to match.
        addAndConfirm("Empty Link", "DELETE");

        assertNull(value("Videos/Algebra/Limits"));
        assertEquals("https://youtu.be/a1", value("Videos/Algebra/Intro"));
        assertEquals("Data deleted", ShadowToast.getTextOfLatestToast());
        assertAnimatesAndCloses();

        // A second screen on the same database: deleting Angles, Geometry's only topic, also
        // removes Geometry, because the database drops a node that is left with no children.
        openVideos();
        pick(binding.chapter, "Geometry");
        pick(binding.topic, "Angles");
        addAndConfirm("Empty Link", "DELETE");
        assertNull(value("Videos/Geometry"));
    }

    @Test
    public void namesThatCannotBeKeysAreRefused() {
        openVideos();
        String error = "Title should consist of numbers and letters only";
        // Blank, and names holding ".", "$", "#", "/", "[" or "]", each of which cannot appear in
        // a database key, must each set the chapter error.
        for (String bad : new String[] {"  ", "Ch.1", "a$", "a#", "a/b", "a[", "a]"}) {
            type(bad, "Series", "https://youtu.be/c1");
            binding.add.performClick();
            assertEquals(error, binding.chapName.getError());
        }
        // A space inside a name is allowed, so the chapter passes and the dot in the topic is what
        // gets refused.
        type("Ch 1", "Se.ries", "https://youtu.be/c1");
        binding.add.performClick();
        assertNull(binding.chapName.getError());
        assertEquals(error, binding.topicName.getError());

        // A refused name stops Add before any dialog or write.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(value("Videos/Ch 1"));
    }

    @Test
    public void toolbarBackClosesTheScreen() {
        openVideos();
        // The toolbar's navigation button is found as its ImageButton child, since it has no
        // binding field of its own.
        for (int i = 0; i < binding.toolbar.getChildCount(); i++) {
            if (binding.toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                binding.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sharedLinksOpenTheirSectionAndSave() throws Exception {
        String[][] links = {
                {"https://drive.google.com/file/d/1/view", "ADD NOTES"},
                {"https://docs.google.com/forms/d/e/1/viewform", "ADD QUIZ"},
                {"https://forms.gle/abc", "ADD QUIZ"},
                {"https://testmoz.com/123", "ADD QUIZ"},
                {"https://www.youtube.com/watch?v=v1", "ADD VIDEOS"},
                {"https://youtu.be/v1", "ADD VIDEOS"},
        };
        for (String[] link : links) {
            // Each link is resolved through the app's manifest as a browsable VIEW intent, so the
            // test fails, with the link as its message, if the intent filters stop sending that
            // kind of link to AddData.
            Intent view = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link[0]))
                    .addCategory(Intent.CATEGORY_BROWSABLE);
            android.content.pm.ActivityInfo info = RuntimeEnvironment.getApplication()
                    .getPackageManager().resolveActivity(view, 0).activityInfo;
            assertEquals(link[0], AddData.class.getName(), info.name);

            open(view.setClassName(info.packageName, info.name));
            assertEquals(link[1], binding.title.getText().toString());
            assertEquals(link[0], binding.link.getEditText().getText().toString());
        }

        // The screen still open here is the one for the last link, youtu.be, so the save lands
        // under Videos with that link.
        type("Shared", "Clip", binding.link.getEditText().getText().toString());
        addAndConfirm("Database operation", "CHANGE");
        assertEquals("https://youtu.be/v1", value("Videos/Shared/Clip"));
        assertAnimatesAndCloses();

        // A link of no known kind has no section: the screen says so and closes.
        open(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://example.com/page"))
                .setClass(RuntimeEnvironment.getApplication(), AddData.class));
        assertEquals("Link not supported", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
