/*
 * Handles AppLovin MAX interstitial events. Besides logging a successful load, its only action is
 * to start loading the next ad once the shown one is hidden, which keeps the shared AppState
 * interstitial ready for the rotation.
 */
package app.ads;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import com.selvatra.moroccodatingapp.AppState;

public class AppLovinAdListener implements MaxAdListener {
    @Override
    public void onAdLoaded(final MaxAd maxAd) {
        Log.i("STATICADS", "LOADED MAX INTERSTITIAL");
    }

    /**
     * A failed load is not retried here.
     */
    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
    }

    @Override
    public void onAdDisplayed(final MaxAd maxAd) { }

    @Override
    public void onAdClicked(final MaxAd maxAd) { }

    @Override
    public void onAdHidden(final MaxAd maxAd) {
        // Interstitial ad is hidden. Pre-load the next ad.
        AppState.maxInterstitial.loadAd();
    }

    @Override
    public void onAdDisplayFailed(final MaxAd maxAd, final MaxError error) { }
}
