/*
 * Robolectric tests for the swipe screen. setUp resets static ad-rotation and profile-map fields
 * that the tests assert on, starts a loopback HTTP server that answers every request with fixed
 * settings JSON, and points the Firebase database URL at it, so MainActivity's remote-settings
 * fetch reaches this server. launch waits until the splash view is gone, which marks the end of
 * profile loading. The tests then check which profile tops the stack relative to the stored
 * "lastBrowsed" id, how accept, reject and drags move it, how the installer package decides ad
 * setup, how blocked users are removed, and that every generated ProfileCard binder fills a card.
 */
package com.selvatra.moroccodatingapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;


import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdRotationTest;
import app.ads.rotation.AdBanGuard;
import app.ads.rotation.AdRotation;
import app.ads.rotation.DpUtils;
import app.model.UserProfile;

import com.google.gson.Gson;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mindorks.placeholderview.SwipeViewBinder;
import com.mindorks.placeholderview.ViewBinder;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Context context = RuntimeEnvironment.getApplication();
    HttpServer server;

    @Before
    public void setUp() throws Exception {
        // These static fields can keep values from an earlier launch, so they are cleared here so
        // that each assertion sees only this test's launch.
        AdRotation.providers = new ArrayList<>();
        AdRotation.clickCount = 0;
        AdRotation.currentIndex = 0;
        DpUtils.profileMap.clear();
        // Port 0 lets the OS pick a free port on loopback. The real port is read back from
        // getAddress() when the URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Ban minutes 7 and 90, and an ads config with four semicolon-separated entries: a
            // well-formed ADM entry, an APL entry, one with no comma ("bad"), and one with an
            // unknown network ("XYZ"). playInstallEnablesAdsFromTheRemoteConfig shows the result:
            // three providers, "bad" dropped, and XYZ kept with a null network.
            byte[] body = "{\"firstBan\": 7, \"secondBan\": 90, \"adsConfig\": \"ADM,3;APL,5;bad;XYZ,2\"}".getBytes(StandardCharsets.UTF_8);
            // An exact content length lets the client know when the body ends.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Creates and attaches FirebaseInitProvider, which registers the default FirebaseApp that
        // the next line reads.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        FirebaseApp.getInstance().getOptions().databaseUrl = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    MainActivity launch(Intent intent) throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity activity = controller.get();
        // Each round sleeps 100 ms of real time so loading done off the main thread can progress,
        // then idles 100 ms of looper time so work it posts back gets to run. This is capped at
        // 300 rounds, about 30 s, after which the assert below fails.
        for (int i = 0; i < 300 && activity.findViewById(R.id.splash).getVisibility() != View.GONE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(View.GONE, activity.findViewById(R.id.splash).getVisibility());
        return activity;
    }

    static String topId(MainActivity activity) {
        // findViewById returns the first dummyId in depth-first order, which these tests treat as
        // the top card's user id.
        return ((TextView) activity.swipeView.findViewById(R.id.dummyId)).getText().toString();
    }

    /**
     * Builds a horizontal swipe: down at (100,100), five moves in steps of dx/5 at 10 ms
     * intervals, and up at 100+dx after 60 ms. For dx=200 the moves go to x=140, 180, 220, 260,
     * 300. The final idle runs whatever the swipe posted.
     */
    static void drag(View stack, float dx) {
        long t = SystemClock.uptimeMillis();
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 5; i++) {
            stack.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100 + dx * i / 5, 100, 0));
        }
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100 + dx, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsBundledProfilesAfterTheLastBrowsedAndRemoteSettings() throws Exception {
        // lastBrowsed 101 makes the deck start after 101: all five bundled profiles go into
        // DpUtils.profileMap, four (102 to 105) are queued, the stack shows three cards, and 102
        // is on top.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("lastBrowsed", 101).commit();
        MainActivity activity = launch(new Intent());
        assertEquals(5, DpUtils.profileMap.size());
        assertEquals(4, activity.profiles.size());
        assertEquals(3, activity.swipeView.getChildCount());
        assertEquals("102", topId(activity));
        assertEquals("Yasmine, 28", ((TextView) activity.swipeView.findViewById(R.id.nameAgeTxt)).getText().toString());
        ImageView photo = activity.swipeView.findViewById(R.id.profileImageView);
        // The photo loads asynchronously, so this polls up to 50 rounds until the drawable stops
        // matching the placeholder's size.
        for (int i = 0; i < 50 && MyProfileTest.isPlaceholder(photo.getDrawable()); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertFalse(MyProfileTest.isPlaceholder(photo.getDrawable()));
        // The ban minutes come from the server JSON. Ads stay off with no providers because the
        // installer is not the Play Store, and the toast says so.
        assertEquals(7, AdBanGuard.oneClickBanMinutes);
        assertEquals(90, AdBanGuard.repeatBanMinutes);
        assertFalse(AdRotation.enabled);
        assertTrue(AdRotation.providers.isEmpty());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Google Play"));

        // Tapping the top card's photo starts ViewProfileActivity with that profile passed as a
        // Serializable extra.
        activity.swipeView.findViewById(R.id.profileImageView).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(102, ((UserProfile) opened.getSerializableExtra("profile")).getUserId().intValue());
    }

    @Test
    public void playInstallEnablesAdsFromTheRemoteConfig() throws Exception {
        // Records the Play Store package as the installer, which is what enables ads in this test.
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
        launch(new Intent());
        assertTrue(AdRotation.enabled);
        assertEquals(3, AdRotation.providers.size());
        assertEquals(AdRotation.AdNetwork.ADM, AdRotation.providers.get(0).network);
        assertEquals(5, AdRotation.providers.get(1).interval);
        assertNull(AdRotation.providers.get(2).network);
        assertEquals(2, AdRotation.providers.get(2).interval);
        assertNotNull(AppState.getAdmobInterstitial());
        assertNotNull(AppState.getMaxInterstitial());
    }

    @Test
    public void unreachableDatabaseLeavesTheAppWorking() throws Exception {
        // With the server stopped the fetch fails: the preset 5 minutes survive, and with no
        // lastBrowsed the deck starts at 101.
        server.stop(0);
        AdBanGuard.oneClickBanMinutes = 5;
        MainActivity activity = launch(new Intent());
        assertEquals(5, AdBanGuard.oneClickBanMinutes);
        assertEquals("101", topId(activity));
    }

    @Test
    public void acceptRejectAndDragsMoveTheStackUntilItIsEmpty() throws Exception {
        MainActivity activity = launch(new Intent());
        View accept = activity.findViewById(R.id.acceptBtn);
        View reject = activity.findViewById(R.id.rejectBtn);

        // Accept likes the top profile, stores its id as lastBrowsed, and advances the stack.
        accept.performClick();
        assertEquals(1, AppState.likedProfiles(context).size());
        assertEquals(101, AppState.likedProfiles(context).get(0).getUserId().intValue());
        assertEquals(101, PreferenceManager.getDefaultSharedPreferences(context).getInt("lastBrowsed", 0));
        assertEquals("102", topId(activity));

        // Reject also advances and updates lastBrowsed, but adds no like.
        reject.performClick();
        assertEquals(1, AppState.likedProfiles(context).size());
        assertEquals(102, PreferenceManager.getDefaultSharedPreferences(context).getInt("lastBrowsed", 0));
        assertEquals("103", topId(activity));

        // A 20 px drag is too short to count as a swipe: the same card stays on top, and its
        // container, two parents above dummyId, returns to full opacity.
        drag(activity.swipeView, 20);
        assertEquals("103", topId(activity));
        assertEquals(1f, ((View) activity.swipeView.findViewById(R.id.dummyId).getParent().getParent()).getAlpha(), 0.01f);
        // A 200 px drag to the right likes the card (two likes now). A 200 px drag to the left
        // rejects it (still two likes).
        drag(activity.swipeView, 200);
        assertEquals("104", topId(activity));
        assertEquals(2, AppState.likedProfiles(context).size());
        drag(activity.swipeView, -200);
        assertEquals("105", topId(activity));
        assertEquals(2, AppState.likedProfiles(context).size());

        // Rejecting the last card (105) empties the stack, hides both buttons as INVISIBLE rather
        // than GONE, and shows the no_more_profiles dialog.
        reject.performClick();
        assertEquals(0, activity.swipeView.getChildCount());
        assertEquals(View.INVISIBLE, accept.getVisibility());
        assertEquals(View.INVISIBLE, reject.getVisibility());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(context.getString(R.string.no_more_profiles), shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void aReadyAdAtTheIntervalStillLetsEachButtonAct() throws Exception {
        MainActivity activity = launch(new Intent());
        // Every click now finds an ad ready. Each navigation control must still open its own
        // screen, and the ad's shown counter must rise by exactly one per click.
        AdRotationTest.ReadyAd ad = ViewProfileActivityTest.readyAdEveryClick();
        // The buttons and the expected screens are paired by index.
        int[] buttons = {R.id.match_layout, R.id.messages_layout, R.id.settings, R.id.profile_layout, R.id.profileImageView};
        Class<?>[] screens = {ViewLikesActivity.class, ViewMessagesActivity.class, SettingsActivity.class, MyProfile.class, ViewProfileActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            ViewProfileActivityTest.next(activity, screens[i]);
            assertEquals(i + 1, ad.shown);
        }
        // After those ads, accept and reject behave as in the plain stack test.
        activity.findViewById(R.id.acceptBtn).performClick();
        assertEquals(101, AppState.likedProfiles(context).get(0).getUserId().intValue());
        activity.findViewById(R.id.rejectBtn).performClick();
        assertEquals(102, PreferenceManager.getDefaultSharedPreferences(context).getInt("lastBrowsed", 0));
        assertEquals("103", topId(activity));
    }

    @Test
    public void nothingLeftToShowHidesTheButtonsAndSaysSo() throws Exception {
        // 105 is the last of the five bundled profiles, so nothing is left to queue at launch.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("lastBrowsed", 105).commit();
        MainActivity activity = launch(new Intent());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.acceptBtn).getVisibility());
        assertEquals(context.getString(R.string.no_more_profiles), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void blockedUsersLeaveTheStack() throws Exception {
        // 101 is blocked before launch but still reaches the top. Tapping it shows the
        // already-blocked message, and confirming removes it, leaving 102.
        AppState.blockUser(context, 101);
        MainActivity activity = launch(new Intent());
        activity.swipeView.findViewById(R.id.profileImageView).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("You Have already blocked this user", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("102", topId(activity));

        // A blockedId extra handled by onNewIntent and onResume drops that id from the stack. An
        // id not in the stack, such as 999, changes nothing.
        activity.onNewIntent(new Intent().putExtra("blockedId", 102));
        activity.onResume();
        assertEquals("103", topId(activity));
        activity.onNewIntent(new Intent().putExtra("blockedId", 999));
        activity.onResume();
        assertEquals("103", topId(activity));
    }

    @Test
    public void cardsFadeWithTheDragAndEveryBinderBindsACard() {
        UserProfile profile = new Gson().fromJson("{\"name\":\"Salma\",\"id\":101,\"age\":24,\"url\":\"file:///android_asset/photos/101.png\"}", UserProfile.class);
        ProfileCard card = new ProfileCard(context, profile, new Point(300, 400), null);
        card.mSwipeView = new FrameLayout(context);
        // With a 300 by 400 point, a drag of 60 by 80 fades the card's container to alpha 0.8.
        card.onSwipeTouch(0, 0, 60, 80);
        assertEquals(0.8f, card.mSwipeView.getAlpha(), 0.001f);

        // One binder of each generated kind. nameAgeTxt is cleared after each one, so the next
        // assertion proves that binder set the text itself.
        ViewBinder<?, ?>[] binders = {new ProfileCard$ViewBinder(card), new ProfileCard$SwipeViewBinder(card),
                new ProfileCard$DirectionalViewBinder(card), new ProfileCard$ExpandableViewBinder(card), new ProfileCard$LoadMoreViewBinder(card)};
        for (ViewBinder<?, ?> binder : binders) {
            // FrameView is used as the container because bind casts the frame to it for swipe
            // binders.
            FrameLayout frame = new SwipePlaceHolderView.FrameView(context);
            View.inflate(context, binder.getLayoutId(), frame);
            bind(binder, card, frame);
            assertEquals(binder.getClass().getSimpleName(), "Salma, 24", card.nameAgeTxt.getText().toString());
            assertEquals("101", card.dummy.getText().toString());
            card.nameAgeTxt.setText("");
        }
    }

    /**
     * Raw types allow calling the generic binder methods with a concrete card. Swipe binders get
     * bindSwipeView first, then every binder runs bindViews and resolveView in that order.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void bind(ViewBinder binder, ProfileCard card, FrameLayout frame) {
        if (binder instanceof SwipeViewBinder) {
            ((SwipeViewBinder) binder).bindSwipeView((SwipePlaceHolderView.FrameView) frame);
        }
        binder.bindViews(card, frame);
        binder.resolveView(card);
    }
}
