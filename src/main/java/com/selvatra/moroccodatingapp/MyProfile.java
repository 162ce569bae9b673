/*
 * Shows the user's own profile from locally cached values: image URL and name from default shared
 * preferences, and marital status, occupation and looking-for text read through AppState. A banner
 * ad is created in code and loaded into the layout's banner container. loadProfile runs in
 * onCreate and again in onResume, so changes made in EditProfileActivity show on return. Back
 * presses follow the same AdRotation interstitial rules as the chat screen.
 */
package com.selvatra.moroccodatingapp;

import app.ads.rotation.AdRotation;
import app.ads.rotation.DpUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.gms.ads.InterstitialAd;

public class MyProfile extends AppCompatActivity {

    public Context context;
    public MaxAdView adView;

    /**
     * Fills the photo, name and profile texts from cached values and wires the edit button; it is
     * safe to call repeatedly because each call overwrites the views and replaces the listener.
     */
    public void loadProfile() {
        final ImageView myImage = (ImageView)findViewById(R.id.my_image);
        // With no cached URL the model is null, so Glide fails the load and shows the error
        // drawable, which is the same default profile image as the placeholder.
        String cachedImageUrl = PreferenceManager.getDefaultSharedPreferences(context).getString("cachedImgUrl", null);
        RequestBuilder<Drawable> request = Glide.with(context).load(cachedImageUrl);
        request = request.priority(Priority.HIGH);
        // A 7 dp corner radius is converted to pixels, so the rounding looks the same at every
        // screen density.
        request = request.transform(new RoundedCorners(DpUtils.dpToPx(7)));
        request = request.error(R.drawable.profile);
        request = request.placeholder(R.drawable.profile);
        request.into(myImage);

        findViewById(R.id.edit_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, EditProfileActivity.class));
            }
        });

        ((TextView)findViewById(R.id.my_name)).setText(PreferenceManager.getDefaultSharedPreferences(context).getString("cachedName", null));

        ((TextView)findViewById(R.id.my_status)).setText(AppState.getProfileText("maritalStatus", context));

        ((TextView)findViewById(R.id.my_occu)).setText(AppState.getProfileText("occupation", context));

        ((TextView)findViewById(R.id.my_look)).setText(AppState.getProfileText("lookingFor", context));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        context = this;

        // The banner height comes from a dimension resource and its width matches the parent; the
        // ad loads as soon as it is attached to the container.
        adView = new MaxAdView("YOUR_APPLOVIN_BANNER_AD_UNIT_ID", this);
        int height = getResources().getDimensionPixelSize(R.dimen.banner_height);
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));

        ((LinearLayout)findViewById(R.id.banner_container)).addView(adView);
        adView.loadAd();
        loadProfile();
    }

    /**
     * Same rules as the chat screen: after a ready AppLovin ad the method returns and the activity
     * stays open, while an AdMob ad or no ad lets the activity close.
     */
    @Override
    public void onBackPressed() {
        AdRotation.clickCount++;

        if (AdRotation.isIntervalReached(context)) {
            AdRotation.AdNetwork network = AdRotation.getCurrentNetwork(context);
            if (network == AdRotation.AdNetwork.ADM) {
                InterstitialAd admobAd = AppState.getAdmobInterstitial();
                if (admobAd.isLoaded()) {
                    admobAd.show();
                    AdRotation.clickCount = 0;
                    AdRotation.advanceProvider();
                }
            } else if (network == AdRotation.AdNetwork.APL) {
                MaxInterstitialAd appLovinAd = AppState.getMaxInterstitial();
                if (appLovinAd.isReady()) {
                    appLovinAd.showAd();
                    AdRotation.clickCount = 0;
                    AdRotation.advanceProvider();
                    return;
                }
            } else {

                AdRotation.clickCount = 0;
                AdRotation.advanceProvider();
            }
        }
        super.onBackPressed();
    }

    /**
     * Reloads the cached values on every return to this screen, for example after editing the
     * profile.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadProfile();
    }
}
