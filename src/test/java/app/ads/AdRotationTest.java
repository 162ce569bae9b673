/*
 * Robolectric tests of the ad rotation, using an AdMob interstitial that always reports itself
 * loaded. They cover showing the interstitial on back presses in ViewImage, rotating between two
 * providers, and the click ban stored as BAN_FINISH_TIME.
 */
package app.ads;

import static org.junit.Assert.*;

import com.selvatra.moroccodatingapp.AppState;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import app.ads.rotation.AdBanGuard;
import app.ads.rotation.AdProviderConfig;
import app.ads.rotation.AdRotation;

import com.google.android.gms.ads.InterstitialAd;
import com.selvatra.moroccodatingapp.ViewImage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRotationTest {
    Context context = RuntimeEnvironment.getApplication();

    /** An interstitial that is ready, as one that has loaded; counts how often it is shown. */
    public static class ReadyAd extends InterstitialAd {
        /**
         * Number of times show was called.
         */
        public int shown;

        public ReadyAd(Context context) {
            super(context);
        }

        @Override
        public boolean isLoaded() {
            return true;
        }

        @Override
        public void show() {
            shown++;
        }
    }

    public static AdProviderConfig provider(AdRotation.AdNetwork network, int interval) {
        AdProviderConfig config = new AdProviderConfig();
        config.network = network;
        config.interval = interval;
        return config;
    }

    @Before
    public void setUp() {
        // AdRotation keeps its state in static fields that outlive a test. Each test therefore
        // starts at index 0 with no clicks, with ADM at interval 2 followed by APL at interval 3.
        AdRotation.providers = new ArrayList<>(List.of(provider(AdRotation.AdNetwork.ADM, 2), provider(AdRotation.AdNetwork.APL, 3)));
        AdRotation.currentIndex = 0;
        AdRotation.clickCount = 0;
        AppState.admobInterstitial = new ReadyAd(context);
    }

    @Test
    public void backPressesReachTheIntervalShowTheAdAndRotate() {
        ViewImage screen = Robolectric.buildActivity(ViewImage.class, new Intent().putExtra("url", "file:///android_asset/photos/101.png")).setup().get();
        // The first back press counts one click, below ADM's interval of 2, so nothing is shown.
        screen.onBackPressed();
        assertEquals(1, AdRotation.clickCount);
        assertEquals(0, ((ReadyAd) AppState.admobInterstitial).shown);
        // The second press reaches 2: the ad is shown once, the count resets and the rotation
        // moves on to APL.
        screen.onBackPressed();
        assertEquals(1, ((ReadyAd) AppState.admobInterstitial).shown);
        assertEquals(0, AdRotation.clickCount);
        assertEquals(AdRotation.AdNetwork.APL, AdRotation.getCurrentNetwork(context));
        // With two providers, advancing past APL wraps back to index 0.
        AdRotation.advanceProvider();
        assertEquals(0, AdRotation.currentIndex);
    }

    @Test
    public void adMobClicksBanItShortThenLong() {
        assertTrue(AdRotation.isAdReady(context));
        long before = System.currentTimeMillis();
        new AdMobListener(context).onAdClicked();
        long banEnd = PreferenceManager.getDefaultSharedPreferences(context).getLong("BAN_FINISH_TIME", 0);
        // A first click sets a ban of at least oneClickBanMinutes and under six minutes from the
        // start time. During the ban no ad counts as ready and no network is current.
        assertTrue(banEnd >= before + AdBanGuard.oneClickBanMinutes * 60000L && banEnd < before + 6 * 60000L);
        assertFalse(AdRotation.isAdReady(context));
        assertNull(AdRotation.getCurrentNetwork(context));

        new AdMobListener(context).onAdClicked();
        banEnd = PreferenceManager.getDefaultSharedPreferences(context).getLong("BAN_FINISH_TIME", 0);
        // A second click lengthens the ban to at least repeatBanMinutes.
        assertTrue(banEnd >= before + AdBanGuard.repeatBanMinutes * 60000L);

        // Moving the end time into the past lifts the ban.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("BAN_FINISH_TIME", before - 1).commit();
        assertTrue(AdRotation.isAdReady(context));
    }
}
