/*
 * Robolectric tests of the profile screen, plus static helpers that the likes and messages screen
 * tests import: building profiles from JSON, resetting ad rotation, installing an always-ready ad,
 * advancing the main looper and reading the next started activity. The tests cover showing a
 * profile and its clicks with ads, and the one-time intro overlay that only lets a tap on the
 * message button through. They also cover the report and block menu flows, which store the block
 * in AppState and return to MainActivity.
 */
package com.selvatra.moroccodatingapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.List;

import app.ads.AdRotationTest;
import app.ads.rotation.AdRotation;
import app.intro.view.IntroOverlay;
import app.model.UserProfile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ViewProfileActivityTest {

    static UserProfile profile(int id, String name, int age) {
        return new Gson().fromJson("{\"name\":\"" + name + "\",\"id\":" + id + ",\"age\":" + age
                + ",\"url\":\"file:///android_asset/photos/" + id + ".png\"}", UserProfile.class);
    }

    /**
     * AdRotation keeps static state; clearing its providers and zeroing the click counter and
     * index makes every test start the rotation from its first click.
     */
    static void resetAds() {
        AdRotation.providers.clear();
        AdRotation.clickCount = 0;
        AdRotation.currentIndex = 0;
    }

    /** An ad that is ready at every click, for screens whose clicks must still act after it. */
    static AdRotationTest.ReadyAd readyAdEveryClick() {
        // The ReadyAd goes in as AppState.admobInterstitial, and a single ADM provider, with 1 as
        // its second argument, is registered; callers read ad.shown to count displays.
        AdRotationTest.ReadyAd ad = new AdRotationTest.ReadyAd(RuntimeEnvironment.getApplication());
        AppState.admobInterstitial = ad;
        AdRotation.providers.add(AdRotationTest.provider(AdRotation.AdNetwork.ADM, 1));
        return ad;
    }

    static void idle(long ms) {
        // Robolectric's main looper is paused, so posted and delayed work only runs when its clock
        // is advanced here by ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static Intent next(Activity a, Class<?> type) {
        // Pops the next intent passed to startActivity; if none was started, intent is null and
        // getComponent throws, failing the test.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    ViewProfileActivity launch(UserProfile p) {
        // setup() runs create, start and resume with the profile extra, and the 1000 ms idle lets
        // delayed main-thread work run before any check.
        ViewProfileActivity a = Robolectric.buildActivity(ViewProfileActivity.class,
                new Intent().putExtra("profile", p)).setup().get();
        idle(1000);
        return a;
    }

    @Before
    public void setUp() {
        resetAds();
    }

    @Test
    public void showsProfileAndMessageOpensChat() {
        ViewProfileActivity a = launch(profile(101, "Salma", 24));
        assertNotNull(((ImageView) a.findViewById(R.id.user_image)).getDrawable());
        assertEquals("Salma, 24", ((TextView) a.findViewById(R.id.user_name)).getText().toString());
        a.findViewById(R.id.message_btn).performClick();
        assertEquals(101, (int) ((UserProfile) next(a, MessageActivity.class).getSerializableExtra("profile")).getUserId());
        // The first message click had no providers; from here the image click and the second
        // message click each show the ad, hence 2 at the end.
        AdRotationTest.ReadyAd ad = readyAdEveryClick();
        a.findViewById(R.id.user_image).performClick();
        assertEquals("file:///android_asset/photos/101.png", next(a, ViewImage.class).getStringExtra("url"));
        a.findViewById(R.id.message_btn).performClick();
        assertEquals(101, (int) ((UserProfile) next(a, MessageActivity.class).getSerializableExtra("profile")).getUserId());
        assertEquals(2, ad.shown);
        // Each pair is an age and the looking_for string the screen must show for it; a new
        // activity is launched per age, so each check reads a fresh layout.
        int[][] cases = {{23, R.string.Friendship}, {35, R.string.Serious_Relationship}, {29, R.string.Friendship},
                {28, R.string.Adventure}, {20, R.string.Marriage}, {12, R.string.True_Love},
                {9, R.string.Casual_Relationship}, {22, R.string.Fun}};
        for (int[] c : cases) {
            a = launch(profile(101, "Salma", c[0]));
            assertEquals("age " + c[0], a.getString(c[1]), ((TextView) a.findViewById(R.id.looking_for)).getText().toString());
        }
    }

    static void tap(View root, float x, float y) {
        // Sends DOWN and then UP at one point, 50 ms apart, to the decor view, so normal touch
        // dispatch, overlay included, decides which view gets the tap, unlike performClick.
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void introOverlayShowsOnceAndTapOnButtonOpensChat() {
        ViewProfileActivity a = launch(profile(102, "Nadia", 28));
        View decor = a.getWindow().getDecorView();
        // The overlay must be found in the decor view on this first launch, headed with the chats
        // string.
        IntroOverlay overlay = ChatTest.find(decor, IntroOverlay.class);
        assertTrue(overlay.isShown());
        assertEquals(a.getString(R.string.chats), overlay.headingTv.getText().toString());
        View btn = a.findViewById(R.id.message_btn);
        int[] at = new int[2];
        btn.getLocationInWindow(at);
        // x stays on the button's centre column, but y=5 lies near the window top, off the button:
        // the overlay must stay attached and no activity may start.
        tap(decor, at[0] + btn.getWidth() / 2f, 5);
        assertSame(decor, overlay.getParent());
        assertNull(shadowOf(a).getNextStartedActivity());
        // A tap at the button's centre must remove the overlay and open the chat, and the later
        // launch must find no overlay at all.
        tap(decor, at[0] + btn.getWidth() / 2f, at[1] + btn.getHeight() / 2f);
        assertNull(overlay.getParent());
        next(a, MessageActivity.class);
        assertNull(ChatTest.find(launch(profile(102, "Nadia", 28)).getWindow().getDecorView(), IntroOverlay.class));
    }

    ListView openMenu(ViewProfileActivity a) {
        // The menu opens in a new window, so after idling, the newest root in WindowManagerGlobal
        // (the last of getViewRootNames) holds its ListView; item 0 is report and item 1 is block.
        a.findViewById(R.id.more).performClick();
        idle(100);
        WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
        String[] names = wm.getViewRootNames();
        ListView list = ChatTest.find(wm.getRootView(names[names.length - 1]), ListView.class);
        assertEquals(a.getString(R.string.report_user), list.getAdapter().getItem(0).toString());
        assertEquals(a.getString(R.string.block_user), list.getAdapter().getItem(1).toString());
        return list;
    }

    static AlertDialog latest() {
        // ShadowDialog records the last dialog shown; the cast expects it to be an appcompat
        // AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(Dialog d, int which) {
        ((AlertDialog) d).getButton(which).performClick();
        // Idling lets work posted by the button handler run, such as showing the next dialog,
        // before the test reads it.
        idle(100);
    }

    static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void blockFromMenuStoresAndGoesBack() {
        ViewProfileActivity a = launch(profile(103, "Amal", 35));
        // Position 1 is block; its prompt's negative button must store nothing, while the positive
        // one stores 103 and shows the user_blocked notice.
        openMenu(a).performItemClick(null, 1, 1);
        assertEquals(a.getString(R.string.block_prompt), message(latest()));
        press(latest(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(AppState.blockedUsers(a).isEmpty());
        openMenu(a).performItemClick(null, 1, 1);
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of(103), AppState.blockedUsers(a));
        assertEquals(a.getString(R.string.user_blocked), message(latest()));
        press(latest(), DialogInterface.BUTTON_POSITIVE);
        // OK on the notice returns to MainActivity with blockedId 103 and FLAG_ACTIVITY_CLEAR_TOP
        // set; getIntExtra's default of 0 fails the check if the extra is absent.
        Intent back = next(a, MainActivity.class);
        assertEquals(103, back.getIntExtra("blockedId", 0));
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void reportFromMenuBlocksThanksAndGoesBack() {
        ViewProfileActivity a = launch(profile(104, "Hiba", 25));
        openMenu(a).performItemClick(null, 0, 0);
        ListView reasons = latest().getListView();
        assertEquals(a.getString(R.string.report_ina_profile), reasons.getAdapter().getItem(0));
        assertEquals(a.getString(R.string.report_ina_msg), reasons.getAdapter().getItem(1));
        // Choosing reason 1, the message report, must at once show a spinner, block 104 and show
        // the thanks dialog; after 1000 ms the spinner must be gone.
        reasons.performItemClick(null, 1, 1);
        // The spinner is a framework ProgressDialog, read from ShadowAlertDialog's record, while
        // latest() yields the appcompat thanks dialog shown after it.
        ProgressDialog spinner = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(spinner.isShowing());
        assertEquals(List.of(104), AppState.blockedUsers(a));
        AlertDialog thanks = latest();
        assertEquals(a.getString(R.string.reported_thanks), message(thanks));
        idle(1000);
        assertFalse(spinner.isShowing());
        press(thanks, DialogInterface.BUTTON_POSITIVE);
        Intent back = next(a, MainActivity.class);
        assertEquals(104, back.getIntExtra("blockedId", 0));
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
