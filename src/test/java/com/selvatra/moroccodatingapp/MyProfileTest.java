/*
 * Tests the user's own profile and the full-screen image. MyProfile shows the cached name and the
 * placeholder photo. After MyProfile goes to the background, texts saved in EditProfileActivity
 * appear once it resumes. ViewImage shows a bundled asset photo with its aspect ratio kept.
 * isPlaceholder is shared with other tests that wait for photos to load.
 */
package com.selvatra.moroccodatingapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void editedTextsShowOnMyProfile() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("cachedName", "Amina Benali").commit();
        // The click on edit_profile only records the started intent. That intent is then fed to
        // EditProfileActivity as if it had been launched for real.
        ActivityController<MyProfile> c = Robolectric.buildActivity(MyProfile.class).setup();
        MyProfile p = c.get();
        assertEquals("Amina Benali", text(p, R.id.my_name));
        assertTrue(isPlaceholder(((ImageView) p.findViewById(R.id.my_image)).getDrawable()));
        assertEquals("", text(p, R.id.my_status));
        p.findViewById(R.id.edit_profile).performClick();
        Intent edit = shadowOf(p).getNextStartedActivity();
        // MyProfile is paused and stopped while the editor runs. It is later restarted and
        // resumed, so the saved texts are picked up on its way back.
        c.pause().stop();

        EditProfileActivity e = Robolectric.buildActivity(EditProfileActivity.class, edit).setup().get();
        String[] texts = {"Single", "Nurse", "Marriage"};
        // FIELDS is indexed in the same order as texts and as the my_status, my_occu and my_look
        // checks below.
        for (int i = 0; i < 3; i++) ((EditText) e.findViewById(EditProfileActivity.FIELDS[i])).setText(texts[i]);
        e.findViewById(R.id.save_profile).performClick();
        // Saving finishes the editor.
        assertTrue(e.isFinishing());

        c.restart().start().resume();
        assertEquals("Single", text(p, R.id.my_status));
        assertEquals("Nurse", text(p, R.id.my_occu));
        assertEquals("Marriage", text(p, R.id.my_look));
    }

    @Test
    public void fullImageShowsThePhoto() throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ViewImage.class).putExtra("url", "file:///android_asset/photos/101.png");
        ViewImage v = Robolectric.buildActivity(ViewImage.class, i).setup().get();
        ImageView image = v.findViewById(R.id.full_image_view);
        // Polls up to 100 rounds of 100 ms of looper time plus 100 ms of real sleep while the
        // photo loads.
        for (int t = 0; t < 100 && isPlaceholder(image.getDrawable()); t++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        Bitmap shown = ((BitmapDrawable) image.getDrawable()).getBitmap();
        Bitmap photo = BitmapFactory.decodeStream(v.getAssets().open("photos/101.png"));
        // Compares aspect ratios rather than sizes, because the shown bitmap may be scaled. For
        // example, a 400x600 asset shown at 200x300 still passes, with a tolerance of 0.01.
        assertEquals((float) photo.getWidth() / photo.getHeight(), (float) shown.getWidth() / shown.getHeight(), 0.01f);
    }

    /**
     * Any bitmap whose width and height equal those of R.drawable.profile counts as the
     * placeholder; pixel contents are not compared. The drawable must be a BitmapDrawable, or the
     * cast throws.
     */
    static boolean isPlaceholder(Drawable drawable) {
        Bitmap placeholder = ((BitmapDrawable) RuntimeEnvironment.getApplication().getDrawable(R.drawable.profile)).getBitmap();
        Bitmap shown = ((BitmapDrawable) drawable).getBitmap();
        return shown.getWidth() == placeholder.getWidth() && shown.getHeight() == placeholder.getHeight();
    }
}
