/*
 * Tests the login flow end to end. A cancelled sign-in form shows a failure toast. A completed
 * form caches the name, opens MainActivity and finishes the login screen. A later LoginActivity
 * that finds the cached name goes straight to MainActivity.
 */
package com.selvatra.moroccodatingapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.SignInFormActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Test
    public void signInKeepsNameAndOpensMainThenGoesStraightOn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.sign_in_button).performClick();
        Intent form = shadowOf(login).getNextStartedActivity();
        assertEquals(SignInFormActivity.class.getName(), form.getComponent().getClassName());
        // Feeding back RESULT_CANCELED yields the login_failed toast and starts nothing.
        shadowOf(login).receiveResult(form, Activity.RESULT_CANCELED, null);
        assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        // The form runs as its own activity from the captured intent. Its result code and data are
        // then handed back to the login screen by hand.
        SignInFormActivity f = Robolectric.buildActivity(SignInFormActivity.class, form).setup().get();
        f.name.setText("Amina Benali");
        f.email.setText("amina@mail.ma");
        f.signIn.performClick();
        assertTrue(f.isFinishing());
        shadowOf(login).receiveResult(form, shadowOf(f).getResultCode(), shadowOf(f).getResultIntent());
        assertEquals("Amina Benali", PreferenceManager.getDefaultSharedPreferences(login).getString("cachedName", null));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());

        // With the name already cached, the new login screen forwards to MainActivity and finishes
        // during setup.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
