/*
 * Tests the Settings screen. Each policy link opens a chooser for its URL. Delete account asks for
 * confirmation: cancelling keeps everything, and confirming clears the default preferences, the
 * google_sign_in preferences and the chat store, shows a toast, and restarts at LoginActivity in a
 * new task.
 */
package com.selvatra.moroccodatingapp;

import static app.chat.ChatStoreTest.message;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;

import app.chat.ChatMessageDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void policyLinksOpenChooserAndDeleteClearsAccount() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Data is seeded in three stores, the default prefs, the google_sign_in prefs and the chat
        // DAO, so the delete step can prove it empties each of them.
        prefs.edit().putString("cachedName", "Amina Benali").commit();
        SharedPreferences google = app.getSharedPreferences("google_sign_in", Context.MODE_PRIVATE);
        google.edit().putString("email", "amina@mail.ma").commit();
        ChatMessageDao dao = ChatTest.dao(app);
        dao.insert(message(101, "Salam", true));
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        // Each link is paired by index with its URL. The chooser must wrap a view intent whose
        // data is exactly that URL.
        int[] links = {R.id.privacy_policy, R.id.tos};
        String[] urls = {"https://policy.example/privacy", "https://policy.example/terms"};
        for (int i = 0; i < 2; i++) {
            s.findViewById(links[i]).performClick();
            Intent chooser = shadowOf(s).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals(urls[i], ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        }

        s.findViewById(R.id.delete_account).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs any work the dialog click posted before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The negative button cancels: the name is still cached and no screen was started.
        assertEquals("Amina Benali", prefs.getString("cachedName", null));
        assertNull(shadowOf(s).getNextStartedActivity());

        s.findViewById(R.id.delete_account).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming wipes both preference files and leaves the DAO with no other-user ids.
        assertTrue(prefs.getAll().isEmpty());
        assertTrue(dao.getOtherIds().isEmpty());
        assertTrue(google.getAll().isEmpty());
        assertEquals(s.getString(R.string.deleted_successfully), ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(s).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // assertEquals on getFlags means these two flags are set and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
    }
}
