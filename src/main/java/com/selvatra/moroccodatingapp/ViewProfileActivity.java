/*
 * Shows one user profile passed as the serializable "profile" extra: the photo loaded through
 * Glide, the name and age, a "looking for" label derived from the age, and a banner ad. Taps on
 * the photo and on the message button open ViewImage or MessageActivity. These taps and the back
 * key share the AdRotation click counter that decides when an interstitial is shown. The more
 * button leads to the report and block flows. An intro overlay pointing at the message button is
 * shown only while IntroPrefs has no true flag for its usage id.
 */
package com.selvatra.moroccodatingapp;

import app.ads.rotation.AdRotation;
import app.ads.rotation.DpUtils;
import app.model.UserProfile;
import app.intro.view.IntroOverlay;
import app.intro.view.ShowIntroTask;
import app.intro.view.prefs.IntroPrefs;
import app.intro.view.shape.CircleShape;
import app.intro.view.target.IntroTarget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxAdView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.safedk.android.utils.Logger;


public class ViewProfileActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate. The click handlers, onBackPressed and the menu listener
     * classes take their Context from here, so it is null until onCreate runs.
     */
    public Context context;
    public MaxAdView adView;
    /**
     * Holds the intent a click handler starts just before showAd2. It stays null until an
     * interstitial click happens.
     */
    public Intent pendingIntent = null;

    /** Logs the call and starts the intent; a null intent is ignored. */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_profile);
        // The profile read here is captured by every handler below and passed on to
        // MessageActivity and to the more-button menu.
        final UserProfile profile = (UserProfile)getIntent().getSerializableExtra("profile");
        final ImageView user_image = (ImageView)findViewById(R.id.user_image);

        context = this;

        // Glide loads the profile URL at high priority and shows the profile drawable until the
        // image arrives. RoundedCorners takes its radius in pixels, given here by
        // DpUtils.dpToPx(7).
        RequestBuilder<Drawable> request = Glide.with(this).load(profile.getUrl());
        request = request.priority(Priority.HIGH);
        request = request.placeholder(R.drawable.profile);
        request = request.transform(new RoundedCorners(DpUtils.dpToPx(7)));
        request.into(user_image);
        // The banner spans the parent's width and takes its height from banner_height_fix. It is
        // added to banner_container before loadAd starts the request.
        this.adView = new MaxAdView("010d3b29a8b40aba", this);
        int widthPx = getResources().getDimensionPixelSize(R.dimen.banner_height_fix);

        this.adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, widthPx));

        LinearLayout bannerContainer = findViewById(R.id.banner_container);
        bannerContainer.addView(this.adView);
        adView.loadAd();

        user_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the interval is reached and an interstitial is ready, the viewer opens
                // first and the ad shows over it. In every reached case the counter resets and the
                // provider advances, whether or not an ad was shown.
                AdRotation.clickCount++;
                if (AdRotation.isIntervalReached(context)) {
                    if (AdRotation.isAdReady(context)) {
                        pendingIntent = new Intent(context, ViewImage.class);
                        pendingIntent.putExtra("url", profile.getUrl());
                        startActivitySafely(ViewProfileActivity.this, pendingIntent);
                        AdRotation.showAd2();
                    } else {
                        Intent intent = new Intent(context, ViewImage.class);
                        intent.putExtra("url", profile.getUrl());
                        startActivitySafely(ViewProfileActivity.this, intent);
                    }
                    AdRotation.clickCount = 0;
                    AdRotation.advanceProvider();
                } else {
                    Intent intent = new Intent(context, ViewImage.class);
                    intent.putExtra("url", profile.getUrl());
                    startActivitySafely(ViewProfileActivity.this, intent);
                }
            }
        });

        TextView user_name =(TextView)findViewById(R.id.user_name);
        Integer age = profile.getAge();

        // Shows the name and age joined by a comma. The same age value drives the label chain
        // below.
        user_name.setText(profile.getName() + ", " + age);

        // The first matching rule wins: an age above 29 gives Serious_Relationship, then
        // divisibility by 7, 5, 4, 3 and 2 is checked in that order, and an age matching none
        // keeps Friendship. For example, 35 gives Serious_Relationship, 28 gives Adventure (7 is
        // checked before 4), 20 gives Marriage, 16 gives True_Love, 27 gives Casual_Relationship
        // and 22 gives Fun. Both 23 and 29 keep Friendship, since 29 is not above 29.
        String looking_for = getString(R.string.Friendship);
        if (age > 29) {
            looking_for = getString(R.string.Serious_Relationship);
        } else if (age % 7 == 0) {
            looking_for = getString(R.string.Adventure);
        } else if (age % 5 == 0) {
            looking_for = getString(R.string.Marriage);
        } else if (age % 4 == 0) {
            looking_for = getString(R.string.True_Love);
        } else if (age % 3 == 0) {
            looking_for = getString(R.string.Casual_Relationship);
        } else if (age % 2 == 0) {
            looking_for = getString(R.string.Fun);
        }

        ((TextView) findViewById(R.id.looking_for)).setText(looking_for);

        findViewById(R.id.message_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This follows the same ad rule as the image click, but the started
                // intent carries the whole profile to MessageActivity.
                AdRotation.clickCount++;
                if (AdRotation.isIntervalReached(context)) {
                    if (AdRotation.isAdReady(context)) {
                        pendingIntent = new Intent(context, MessageActivity.class);
                        pendingIntent.putExtra("profile", profile);
                        startActivitySafely(ViewProfileActivity.this, pendingIntent);
                        AdRotation.showAd2();
                    } else {
                        Intent intent = new Intent(context, MessageActivity.class);
                        intent.putExtra("profile", profile);
                        startActivitySafely(ViewProfileActivity.this, intent);
                    }
                    AdRotation.clickCount = 0;
                    AdRotation.advanceProvider();
                } else {
                    Intent intent = new Intent(context, MessageActivity.class);
                    intent.putExtra("profile", profile);
                    startActivitySafely(ViewProfileActivity.this, intent);
                }
            }
        });

        // Looked up again so it can serve as the intro overlay's target.
        View messageButton = findViewById(R.id.message_btn);
        ImageView moreButton = findViewById(R.id.more);

        // The listener keeps this activity, the button as the popup anchor and the profile, so the
        // menu, report and block flows can reach all three.
        findViewById(R.id.more).setOnClickListener(new MoreButtonListener(this, moreButton, profile));

        IntroOverlay mTapTargetView;
        String headingTv = getString(R.string.chats);
        String subHeadingTv = getString(R.string.send_free_messages);
        mTapTargetView = new IntroOverlay(this);
        mTapTargetView.setIntroAnimationDuration(400L);
        mTapTargetView.setRevealAnimationEnabled(true);
        mTapTargetView.setPerformClick(true);
        mTapTargetView.setFadingTextDuration(400L);
        mTapTargetView.setHeadingTvColor(Color.parseColor("#eb273f"));
        mTapTargetView.setHeadingTvSize(32);
        mTapTargetView.setHeadingTvText(headingTv);
        mTapTargetView.setSubHeadingTvColor(Color.parseColor("#ffffff"));
        mTapTargetView.setSubHeadingTvSize(16);
        mTapTargetView.setSubHeadingTvText(subHeadingTv);
        IntroOverlay.setMaskColor(mTapTargetView, Color.parseColor("#dc000000"));
        IntroTarget myInfo = new IntroTarget(messageButton);
        mTapTargetView.setTargetView(myInfo);
        mTapTargetView.setLineAnimationDuration(400L);
        mTapTargetView.setLineAndArcColor(Color.parseColor("#eb273f"));
        mTapTargetView.setDismissOnTouch(true);
        mTapTargetView.setDismissOnBackPress(true);
        mTapTargetView.setDismissOnTouch(false);
        mTapTargetView.setUsageId("1");
        mTapTargetView.setCircleShape(new CircleShape(mTapTargetView.target, mTapTargetView.padding));
        // A view must be focusable and hold focus to receive key events, so this lets the overlay
        // see the back key when back dismissal is on.
        if (mTapTargetView.dismissOnBackPress) {
            mTapTargetView.setFocusableInTouchMode(true);
            mTapTargetView.setFocusable(true);
            mTapTargetView.requestFocus();
        }
        // Show the intro overlay only if it has not been shown for this usage id yet
        IntroPrefs prefs = mTapTargetView.prefs;
        String usageId = mTapTargetView.usageId;
        if (!prefs.preferences.getBoolean(usageId, false)) {
            ((ViewGroup) getWindow().getDecorView()).addView(mTapTargetView);
            mTapTargetView.setReady(true);
            mTapTargetView.handler.postDelayed(new ShowIntroTask(mTapTargetView, this), 100L);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses count toward the same interval as the clicks. Once the interval is reached,
        // the current network's interstitial is shown only if it is loaded. When it is not loaded,
        // the counter is not reset and the provider does not advance. Any network other than ADM
        // or APL resets the counter and advances without showing an ad.
        AdRotation.clickCount++;
        if (AdRotation.isIntervalReached(context)) {
            AdRotation.AdNetwork currentNetwork = AdRotation.getCurrentNetwork(context);
            if (currentNetwork == AdRotation.AdNetwork.ADM) {
                com.google.android.gms.ads.InterstitialAd mInterstitialAd = AppState.getAdmobInterstitial();
                // If the AdMob ad is not loaded, nothing is reset, and the method falls through to
                // closing the screen.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                    AdRotation.clickCount = 0;
                    AdRotation.advanceProvider();
                }
            } else if (currentNetwork == AdRotation.AdNetwork.APL) {
                com.applovin.mediation.ads.MaxInterstitialAd maxAd = AppState.getMaxInterstitial();
                if (maxAd.isReady()) {
                    maxAd.showAd();
                    AdRotation.clickCount = 0;
                    AdRotation.advanceProvider();
                    // Returning here skips super.onBackPressed, so after a shown APL ad the
                    // profile screen stays open.
                    return;
                }
            } else {
                AdRotation.clickCount = 0;
                AdRotation.advanceProvider();
            }
        }
        // Reached in every case except a shown APL ad, so the screen closes, even right after an
        // ADM ad has been shown.
        super.onBackPressed();
    }
}
