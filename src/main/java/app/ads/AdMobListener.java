/*
 * Handles AdMob interstitial events: it logs load results, reloads the shared AppState
 * interstitial after each close, and on a click stores a click tier and a ban end time in the
 * default shared preferences. AdBanGuard reads these same CLICKS and BAN_FINISH_TIME keys, so the
 * keys and the values NONE, ONE and MORE must match between the two classes.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import com.selvatra.moroccodatingapp.AppState;
import app.ads.rotation.AdBanGuard;

public class AdMobListener extends AdListener {

    /**
     * Used only to reach the default shared preferences when a click is recorded.
     */
    public final Context context;


    public AdMobListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAdLoaded() {

        Log.i("STATICADS", "LOADED ADMOB INTERSTITIAL");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        Log.i("STATICADS", "ERROR LOADING ADMOB INTERSTITIAL");
    }


    @Override
    public void onAdClosed() {
        Log.i("STATICADS", "LOADING ADMOB INTERSTITIAL");
        // Loading the next ad as soon as one closes means one is normally ready the next time the
        // rotation asks.
        AppState.admobInterstitial.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdClicked() {
        String clicks = PreferenceManager.getDefaultSharedPreferences(context).getString("CLICKS", null);
        Long banFinishDate = 0L;

        // A first click, or one after the tier was set back to NONE, gets the short ban, and any
        // later click gets the long one. With the defaults, a first click at time t ends the ban
        // at t + 300000 ms, and a later click at t + 7200000 ms.
        if (clicks == null || "NONE".equals(clicks)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor ed = prefs.edit();

            ed.putString("CLICKS", "ONE");
            ed.commit();
         banFinishDate =  System.currentTimeMillis() + (AdBanGuard.oneClickBanMinutes * 60L * 1000L);
        } else {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor ed = prefs.edit();

            ed.putString("CLICKS", "MORE");
            ed.commit();
            banFinishDate =  System.currentTimeMillis() + (AdBanGuard.repeatBanMinutes * 60L * 1000L);
        }


        SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(context);

        SharedPreferences.Editor ed2 = prefs2.edit();

        // commit writes synchronously, so the guard sees the new finish time as soon as this
        // method returns.
        ed2.putLong("BAN_FINISH_TIME",banFinishDate);
        ed2.commit();



    }

}
