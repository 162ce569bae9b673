/*
 * Tests the rating prompt. MainActivity shows a RatingDialog on its fifth start and on no earlier
 * start. The Settings rate entry opens a dialog in which a low rating reveals a feedback box that
 * ends with a thanks toast, while a rating of 3 sends the user to the store page.
 */
package com.selvatra.moroccodatingapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.firebase.provider.FirebaseInitProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    @Test
    public void promptShowsOnFifthStartOnly() throws Exception {
        // Registers the default FirebaseApp before any MainActivity starts.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        MainActivity main = null;
        for (int i = 1; i <= 5; i++) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            Dialog d = ShadowDialog.getLatestDialog();
            // Each round builds a fresh MainActivity, so the start count must persist across
            // activities. The dialog must be a showing RatingDialog exactly when i is 5, and the
            // message "start i" names the round that failed.
            assertEquals("start " + i, i == 5, d instanceof com.codemybrainsout.ratingdialog.RatingDialog && d.isShowing());
        }
        // let the five profile loaders finish so none outlives the test
        for (int t = 0; t < 600 && main.findViewById(R.id.splash).getVisibility() != View.GONE; t++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    @Test
    public void lowRatingAsksFeedbackHighOpensStore() {
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        s.findViewById(R.id.rate_app).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        // A rating of 2 reveals the feedback EditText and starts no activity.
        ChatTest.find(root, RatingBar.class).setRating(2);
        assertEquals(View.VISIBLE, ChatTest.find(root, EditText.class).getVisibility());
        assertNull(shadowOf(s).getNextStartedActivity());
        ChatTest.find(root, EditText.class).setText("More profiles");
        // Submitting feedback shows the thanks toast and dismisses the dialog.
        root.findViewById(R.id.dialog_rating_button_feedback_submit).performClick();
        assertEquals(s.getString(R.string.thanks_for_feedback), ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());

        s.findViewById(R.id.rate_app).performClick();
        d = ShadowDialog.getLatestDialog();
        // A rating of 3 is enough to leave the dialog. It starts an ACTION_VIEW intent whose data
        // ends with the app's package id and dismisses the dialog.
        ChatTest.find(d.getWindow().getDecorView(), RatingBar.class).setRating(3);
        Intent store = shadowOf(s).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.selvatra.moroccodatingapp"));
        assertFalse(d.isShowing());
    }
}
