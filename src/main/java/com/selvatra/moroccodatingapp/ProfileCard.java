/*
 * Holds one user profile for the swipe deck, takes its views from the binders and reacts to their
 * callbacks. onResolved loads the photo into the image view with Glide, writes the name and age
 * and the user id, and restores full opacity. A tap on a blocked user shows a dialog whose button
 * calls doSwipe(false) on the activity's swipe view; any other tap opens ViewProfileActivity. Taps
 * and swipe-outs raise the shared AdRotation click counter. When the interval is reached, an
 * interstitial is shown if one is ready, then the counter resets and the provider advances.
 * Dragging fades the card in proportion to distance.
 */
package com.selvatra.moroccodatingapp;

import app.ads.rotation.AdRotation;
import app.ads.rotation.DpUtils;
import app.model.UserProfile;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.mindorks.placeholderview.SwipeDirection;

import java.util.List;
import java.util.Objects;

/**
 * Displays the profile card in profile cards layout
 */
public class ProfileCard {

    /**
     * Filled by a binder's bindViews and read by onResolved; the nullable binders' unbind sets
     * these view fields back to null.
     */
    public ImageView profileImageView;

    public TextView nameAgeTxt;

    public TextView dummy;

    /**
     * The swipe frame stored by bindSwipeView, whose alpha is set on resolve, cancel and drag.
     */
    public View mSwipeView;
    private Context mContext;
    private UserProfile mProfile;
    private Callback mCallback;
    /**
     * Width and height of the card holder; onSwipeTouch uses its diagonal as the distance for a
     * full fade.
     */
    private Point mCardViewHolderSize;

    public ProfileCard(Context context, UserProfile profile, Point cardViewHolderSize, Callback callback) {
        mContext = context;
        mProfile = profile;
        mCardViewHolderSize = cardViewHolderSize;
        mCallback = callback;
    }

    public void onResolved() {

        // Any exception from the image load, the text or the alpha step is caught and ignored, and
        // the remaining lines of this block are skipped.
        try {
            RequestBuilder<Drawable> requestBuilder = Glide.with(mContext).load(mProfile.getUrl());
            requestBuilder = requestBuilder.priority(Priority.HIGH);
            requestBuilder = requestBuilder.placeholder(R.drawable.profile);
            requestBuilder = requestBuilder.transform(new RoundedCorners(DpUtils.dpToPx(7)));
            requestBuilder.into(profileImageView);

            nameAgeTxt.setText(mProfile.getName() + ", " + mProfile.getAge());
            mSwipeView.setAlpha(1);
        }
        catch (Exception e) {}

        // This line sits outside the try block, so it runs even when the steps above failed.
        dummy.setText(mProfile.getUserId().toString());

    }

    public void onSwipeCancelState() {

        mSwipeView.setAlpha(1);

    }

    public void onClick(){

        List<Integer> ignoredUserList = AppState.blockedUsers(mContext);
        // The id is boxed as an Integer, so contains compares by equals against the list entries.
        Integer loop = mProfile.getUserId();

        if (ignoredUserList.contains(loop)) {

            AppState.setLastBrowsed(mContext, mProfile.getUserId());

            // The user is already blocked: say so instead of opening the profile
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setMessage("You Have already blocked this user")
                    .setPositiveButton("Got It!", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // The cast requires the callback given to the constructor to be the
                            // MainActivity, and the swipe happens only when its swipeView is set.
                            MainActivity activity = ((MainActivity) mCallback);
                            if(activity.swipeView != null){
                                activity.swipeView.doSwipe(false);
                            }
                        }
                    });
            builder.create().show();
        } else {

            /*
             * Every time the ad interval is reached, open the profile and show an
             * interstitial over it if one is ready.
             * Then reset the click count and advance the ad provider.
             */

            AdRotation.clickCount++;
            // The counter is raised before the check, so the tap that reaches the interval is the
            // one that opens the profile and may show an ad.
            if (AdRotation.isIntervalReached(mContext)) {
                Intent intent = new Intent(mContext, ViewProfileActivity.class);
                // The new-task flag lets startActivity work even when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("profile", mProfile);
                mContext.startActivity(intent);
                if (AdRotation.isAdReady(mContext)){
                    AdRotation.showAd2();
                }
                // The count is reset and the provider advanced whether or not the ad was shown.
                AdRotation.clickCount = 0;
                AdRotation.advanceProvider();
            } else {
                Intent intent = new Intent(mContext, ViewProfileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("profile", mProfile);
                mContext.startActivity(intent);
            }

        }
    }

    public void onSwipeOutDirectional(SwipeDirection direction){

        // Every swipe out calls setLastBrowsed. A direction whose direction field is 4 also calls likeUser.
        AppState.setLastBrowsed(mContext, mProfile.getUserId());

        if (direction.direction == 0) {
            Objects.requireNonNull((MainActivity) mCallback);
        }

        if (direction.direction == 4) {
            AppState.likeUser(mContext, mProfile.getUserId());
        }

        // Show an interstitial if the ad interval is reached
        AdRotation.clickCount++;
        if (AdRotation.isIntervalReached(mContext)) {
            if (AdRotation.isAdReady(mContext)){
                AdRotation.showAd2();
            }
            AdRotation.clickCount = 0;
            AdRotation.advanceProvider();
        }
    }

    public void onSwipingDirection(SwipeDirection direction){}

    public void onSwipeInDirectional(SwipeDirection direction){
        // Unlike a tap or a swipe out, this path checks the interval without raising clickCount
        // first.
        AppState.likeUser(mContext, mProfile.getUserId());
        AppState.setLastBrowsed(mContext, mProfile.getUserId());
        if (AdRotation.isIntervalReached(mContext)) {
            if (AdRotation.isAdReady(mContext)) {
                AdRotation.showAd2();
            }
            AdRotation.clickCount = 0;
            AdRotation.advanceProvider();
        }
    }

    public void onSwipeTouch(float xStart, float yStart, float xCurrent, float yCurrent){

        // Example: for a 300 by 400 holder the diagonal is 500. A drag from (0,0) to (150,200)
        // travels 250, so alpha is 1 - 250/500 = 0.5. A drag longer than the diagonal gives a
        // value below zero.
        float distanceTraveled = (float) Math.sqrt(
                Math.pow(xCurrent - xStart, 2) + Math.pow(yCurrent - yStart, 2)
        );

        float totalScreenDistance = (float) Math.sqrt(
                Math.pow(mCardViewHolderSize.x, 2) + Math.pow(mCardViewHolderSize.y, 2)
        );

        float alpha = 1 - distanceTraveled / totalScreenDistance;
        ((FrameLayout)mSwipeView).setAlpha(alpha);
    }

    /**
     * Implement this interface to get callbacks from profile card
     */
    public interface Callback {}
}
