/*
 * When the AppLovin SDK finishes initializing, this creates the shared MAX interstitial in
 * AppState, attaches the listener that reloads it after each close, and starts the first load.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import com.selvatra.moroccodatingapp.AppState;

public final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {

    public final Context context;

    public AppLovinInitListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
        // The context is cast to Activity, so any other kind of Context throws ClassCastException
        // here.
        AppState.maxInterstitial = new MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", (Activity) context);
        AppState.maxInterstitial.setListener(new AppLovinAdListener());
        AppState.maxInterstitial.loadAd();

    }
}
