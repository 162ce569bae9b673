/*
 * Shows one image full screen from the "url" extra, loaded with Glide at high priority with a
 * placeholder, and adds a MAX banner to the banner container. Each back press counts toward the
 * shared AdRotation interval. When the interval is reached, the current network's interstitial is
 * shown if it is loaded. Only a shown MAX interstitial keeps the user on this screen.
 */
package com.selvatra.moroccodatingapp;

import app.ads.rotation.AdRotation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.ads.MaxAdView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.InterstitialAd;

public class ViewImage extends AppCompatActivity {

    public Context context;
    public MaxAdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Get the passed bundled data when the method is called
        String imageURL = getIntent().getStringExtra("url");
        // Stored in a field because onBackPressed passes it to AdRotation.
        context = this;

        ImageView fullImageView = (ImageView) findViewById(R.id.full_image_view);

        RequestBuilder<Drawable> requestBuilder =
                Glide.with(this).
                        load(imageURL);
        requestBuilder = requestBuilder.priority(Priority.HIGH);
        requestBuilder = requestBuilder.placeholder(R.drawable.profile);
        requestBuilder.into(fullImageView);

        adView = new MaxAdView( "MY_BANNER_AD_UNIT_ID", this );
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The banner height comes from a dimension resource in pixels, while the width matches the
        // parent.
        int height = getResources().getDimensionPixelSize(R.dimen.banner_height );
        adView.setLayoutParams( new FrameLayout.LayoutParams( width, height ) );
        LinearLayout bannerContainer = (LinearLayout) findViewById( R.id.banner_container );
        bannerContainer.addView( adView );

        // Load the adView.
        adView.loadAd();
    }

    @Override
    public void onBackPressed() {
        /*
         * When back is pressed, show an interstitial if the ad interval is reached.
         */
        AdRotation.clickCount++;
        // The counter rises before the check, so this press counts toward the interval.
        if (AdRotation.isIntervalReached(context)) {
            AdRotation.AdNetwork current_network = AdRotation.getCurrentNetwork(context);
            if (current_network == AdRotation.AdNetwork.ADM) {
                InterstitialAd adInst = AppState.getAdmobInterstitial();
                // If the AdMob ad is not loaded, the counter and provider stay as they are and the
                // next back press checks again.
                if (adInst.isLoaded()) {
                    adInst.show();
                    AdRotation.clickCount = 0;
                    AdRotation.advanceProvider();
                }
            } else  if (current_network == AdRotation.AdNetwork.APL) {
                MaxInterstitialAd maxInterstitialAd = AppState.getMaxInterstitial();
                // The counter reset and the early return happen only when the MAX ad is ready;
                // otherwise back falls through.
                if (maxInterstitialAd.isReady()) {
                    maxInterstitialAd.showAd();
                    AdRotation.clickCount = 0;
                    AdRotation.advanceProvider();
                    // Stay on this screen while the ad is shown
                    return;
                }
            } else {
                // No interstitial network: only reset the counter
                AdRotation.clickCount = 0;
                AdRotation.advanceProvider();
            }
        }

        // Reached on every path except a shown MAX interstitial: the interval was not reached, the
        // AdMob branch ran, no ad was ready, or the network was neither.
        super.onBackPressed();
    }
}
