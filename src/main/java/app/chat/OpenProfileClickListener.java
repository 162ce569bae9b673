/*
 * Opens the MyProfile screen on every tap and shares the ad click counter with the like and reject
 * listeners. Each tap increments AdRotation.clickCount. When the interval is reached, it opens the
 * screen, shows an ad if one is ready, then resets the counter and advances the provider.
 * Otherwise it only opens the screen. Launches go through a helper that logs the call and returns
 * without starting anything when the intent is null.
 */
package app.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.ads.rotation.AdRotation;

import com.selvatra.moroccodatingapp.MainActivity;
import com.selvatra.moroccodatingapp.MyProfile;
import com.safedk.android.utils.Logger;

public class OpenProfileClickListener implements View.OnClickListener {
    public final MainActivity.ProfileLoader outer;

    public OpenProfileClickListener(MainActivity.ProfileLoader outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        AdRotation.clickCount++;

        // The check runs after the increment, so this tap is counted.
        if (AdRotation.isIntervalReached(outer.mainActivity.context)) {
            if (AdRotation.isAdReady(outer.mainActivity.context)) {
                // The screen opens first, so the ad shows over it.
                Intent intent2 = new Intent(outer.mainActivity.context, MyProfile.class);
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(outer.mainActivity, intent2);
                AdRotation.showAd2();
                int i = MainActivity.UNSET;
            } else {
                Intent intent2 = new Intent(outer.mainActivity.context, MyProfile.class);

                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(outer.mainActivity, intent2);
            }
            // The reset also runs when no ad was ready, so a missed ad is not carried over to the
            // next tap.
            AdRotation.clickCount = 0;
            AdRotation.advanceProvider();
        } else {
            Intent intent2 = new Intent(outer.mainActivity.context, MyProfile.class);

            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(outer.mainActivity, intent2);
        }
    }

    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
