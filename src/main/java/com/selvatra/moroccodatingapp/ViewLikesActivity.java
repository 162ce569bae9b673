/*
 * Shows the user's liked profiles in a list with a banner ad above or below it, and opens
 * ViewProfileActivity with the tapped profile as the "profile" extra. onCreate builds the banner,
 * loads the liked profiles through AppState and hands them to LikesAdapter. onResume reloads the
 * same profiles into the adapter's own list. Row taps and back presses both raise the static
 * AdRotation.clickCount, which decides when an interstitial is shown and when the ad provider
 * advances.
 */
package com.selvatra.moroccodatingapp;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import app.ads.rotation.AdRotation;
import app.model.UserProfile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class ViewLikesActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate, then passed to the AppState and AdRotation calls,
     * including those in onBackPressed.
     */
    public Context context;
    public ListView likesList;
    public LikesAdapter adapter;
    public MaxAdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_likes);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        context = this;

        //Banner ad
        adView = new MaxAdView("YOUR_AD_UNIT_ID", this);
        // The banner fills the width, and its height comes from a dimension resource converted to
        // pixels, so it follows screen density.
        int width =  FrameLayout.LayoutParams.MATCH_PARENT;

        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height_fix);

        adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        likesList = findViewById(R.id.likes_list);
        // Uses the same source and filtering as onResume, so the first display and each refresh
        // show the same set of profiles.
        List<UserProfile> likes = AppState.withoutNulls(AppState.likedProfiles(context));
        // The empty-state label is only made visible here; the adapter is still attached below,
        // just with no rows.
        if (likes.isEmpty()) {
            TextView noLikes = findViewById(R.id.no_likes);
            Typeface myFont = Typeface.createFromAsset(getAssets(), "DancingScript-Regular.ttf");
            noLikes.setTypeface(myFont);
            noLikes.setVisibility(View.VISIBLE);
        }
        // The adapter keeps this exact list as moviesList, which onResume edits in place.
        adapter = new LikesAdapter(this, R.layout.row_layout, likes);
        likesList.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            List<UserProfile> likes = AppState.withoutNulls(AppState.likedProfiles(context));
            // moviesList is the same list that was given to ArrayAdapter, so clearing and
            // refilling it changes the rows; notifyDataSetChanged redraws them and setSelection(0)
            // scrolls back to the top.
            adapter.moviesList.clear();
            adapter.moviesList.addAll(likes);
            adapter.notifyDataSetChanged();
            likesList.setSelection(0);
        }
    }

    public class LikesAdapter extends ArrayAdapter<UserProfile> {

        public Context context;
        /**
         * Replaced in the constructor by the list given to super, so this field and the
         * ArrayAdapter's items are one list.
         */
        public List<UserProfile> moviesList = new ArrayList<>();

        public LikesAdapter(Context context, int resource, List<UserProfile> list) {
            super(context, resource, list);
            this.context = context;
            moviesList = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View listItem = convertView;
            // Reuses a recycled row when ListView provides one and otherwise inflates row_layout.
            if (listItem == null)
                listItem = LayoutInflater.from(getContext()).inflate(R.layout.row_layout, null);

            UserProfile profile = getItem(position);
            // A null item leaves the row's name and image as they were.
            if (profile != null) {
                TextView name = listItem.findViewById(R.id.name);
                name.setText(profile.getName());

                ImageView profileImage =  listItem.findViewById(R.id.thumbnail_image);
                // Glide loads the profile URL into the thumbnail at high priority and shows the
                // profile drawable until the image arrives.
                RequestBuilder<Drawable> request = Glide.with(context).load(profile.getUrl());
                request = request.priority(Priority.HIGH);
                request = request.placeholder(R.drawable.profile);
                request.into(profileImage);
            }

            // A new listener is set on every bind, so a recycled row opens the profile now at this
            // position.
            listItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    {
                        // When the interval is reached and an ad is ready, the profile screen
                        // opens first and the ad shows over it.
                        AdRotation.clickCount++;
                        // Once the interval is reached, the count resets and the provider advances
                        // whether or not an ad was ready; otherwise the tap only raises the count.
                        if (AdRotation.isIntervalReached(context)) {
                            if (AdRotation.isAdReady(context)) {
                                nextIntent = new Intent(context, ViewProfileActivity.class);
                                nextIntent.putExtra("profile", profile);
                                startActivity(nextIntent);
                                AdRotation.showAd2();
                            } else {
                                Intent intent = new Intent(context, ViewProfileActivity.class);
                                intent.putExtra("profile", profile);
                                startActivity(intent);
                            }
                            AdRotation.clickCount = 0;
                            AdRotation.advanceProvider();
                        } else {
                            Intent intent = new Intent(context, ViewProfileActivity.class);
                            intent.putExtra("profile", profile);
                            startActivity(intent);
                        }
                    }
                }
            });

            return listItem;
        }
    }

    /**
     * Written only by the ad path of a row tap.
     */
    public Intent nextIntent = null;

    @Override
    public void onBackPressed() {
        // Back presses add to the same counter as row taps.
        AdRotation.clickCount++;
        if (AdRotation.isIntervalReached(context)) {
            AdRotation.AdNetwork provider = AdRotation.getCurrentNetwork(context);
            if (provider == AdRotation.AdNetwork.ADM) {
                InterstitialAd interstitialAd = AppState.getAdmobInterstitial();
                // If the interstitial is not ready, clickCount is not reset, so the next back
                // press or tap checks the interval again.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // Reset the click count after showing an ad and advance to the next provider
                    AdRotation.clickCount = 0;
                    AdRotation.advanceProvider();
                }
            } else if (provider == AdRotation.AdNetwork.APL) {
                MaxInterstitialAd interstitialAd = AppState.getMaxInterstitial();
                // After an APL ad is shown the method returns without calling super.onBackPressed,
                // so the screen stays open under the ad; the ADM path falls through and the screen
                // closes.
                if (interstitialAd.isReady()) {
                    interstitialAd.showAd();
                    // Reset the click count after showing an ad and advance to the next provider
                    AdRotation.clickCount = 0;
                    AdRotation.advanceProvider();
                    return;
                }
            }
            else {
                // Any other provider resets the count and moves to the next provider without
                // showing an ad.
                AdRotation.clickCount = 0;
                AdRotation.advanceProvider();
            }
        }
        super.onBackPressed();
    }
}
