/*
 * Holds one static rotation over the configured ad providers. Click listeners add to clickCount,
 * check isIntervalReached and then isAdReady for the provider at currentIndex, and call showAd2.
 * They then reset the count and call advanceProvider. Because all state is static, every caller
 * shares one counter and one position.
 */
package app.ads.rotation;

import com.selvatra.moroccodatingapp.AppState;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdRotation {
    public enum AdNetwork {ADM, APL};

    public static Boolean enabled = true;
    /**
     * The click listeners reset this to 0 once an interval is reached.
     */
    public static int clickCount;

    public static List<AdProviderConfig> providers = new ArrayList<>();

    public static int currentIndex = 0;

    public static AdNetwork getCurrentNetwork(Context context) {
        // An empty list or an out-of-range index throws here, and nothing catches it.
        AdNetwork currentProvider = providers.get(currentIndex).network;

        if (currentProvider == AdNetwork.ADM) {
            if (AdBanGuard.isAdMobBanned(context))
                return null;
            return AdNetwork.ADM;
        } else if (currentProvider == AdNetwork.APL) {
            return AdNetwork.APL;
        }

        return null;
    }


    /**
     * Any exception, such as an empty provider list, makes this return false, so no ad is offered.
     * Example: with interval 3, a clickCount of 3 returns true.
     */
    public static boolean isIntervalReached(Context context) {
        try {
            AdProviderConfig prov = providers.get(currentIndex);
            int interval = prov.interval;


            Log.i("MYADS", "Current Provider: " + prov);
            Log.i("MYADS", "Current counter: " + clickCount);
            Log.i("MYADS", "Is Admob Banned : " + AdBanGuard.isAdMobBanned(context));


            return clickCount >= interval;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isAdReady(Context context) {
        AdProviderConfig prov = providers.get(currentIndex);

        Log.i("MYADS", "Current provider: " + prov);
        Log.i("MYADS", "Is Admob Banned : " + AdBanGuard.isAdMobBanned(context));

        if (prov.network == AdNetwork.ADM) {
            if (AdBanGuard.isAdMobBanned(context)) {
                return false;
            }

            // An AdMob interstitial counts as ready only when it exists and has finished loading.
            if (AppState.getAdmobInterstitial() == null || !AppState.getAdmobInterstitial().isLoaded()) {
                return false;
            }
            return true;
        } else if (prov.network == AdNetwork.APL) {
            if (AppState.getMaxInterstitial() == null || !AppState.getMaxInterstitial().isReady()) {
                return false;
            }

            return true;
        }

        return false;

    }

    /**
     * Readiness is not checked again here, so callers must check isAdReady first.
     */
    public static void showAd2() {
        AdProviderConfig prov = providers.get(currentIndex);

        if (prov.network == AdNetwork.ADM)
            AppState.getAdmobInterstitial().show();
        else if (prov.network == AdNetwork.APL)
            AppState.getMaxInterstitial().showAd();
    }

    public static void advanceProvider() {
        // With three providers, index 2 advances to 0.
        currentIndex = (currentIndex + 1) % providers.size();
    }


}
