/*
 * Opens the settings screen on every click and may show an interstitial from the ad rotation above
 * it. Each click adds one to the shared counter. When the current provider's interval is reached,
 * the counter resets and the rotation moves on, whether or not an ad was actually shown.
 */
package app.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvatra.moroccodatingapp.MainActivity;
import com.selvatra.moroccodatingapp.SettingsActivity;
import com.safedk.android.utils.Logger;

import app.ads.rotation.AdRotation;

public class SettingsClickListener implements View.OnClickListener {
    public final MainActivity.ProfileLoader host;

    public SettingsClickListener(MainActivity.ProfileLoader host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {


        // Clicks from the likes and messages listeners count toward the same interval.
        AdRotation.clickCount +=1;

        if(AdRotation.isIntervalReached(host.activity.context)){
            if(AdRotation.isAdReady(host.activity.context)){
                // The screen opens first, so the ad shows over it.
                Intent intent = new Intent(host.activity.context, SettingsActivity.class);
                startActivity(host.activity, intent);
                AdRotation.showAd2();
                int adMode = MainActivity.SHOW_AD_INTERSTITIEL;

            }else{
                Intent intent = new Intent(host.activity.context, SettingsActivity.class);
                startActivity(host.activity, intent);
            }
            // This runs whether or not an ad was ready, so an unready provider is skipped for this
            // round.
            AdRotation.clickCount = 0;
            AdRotation.advanceProvider();

        }else{
            Intent intent = new Intent(host.activity.context, SettingsActivity.class);
            startActivity(host.activity, intent);
        }

    }

    // Logs the call and starts the activity unless the intent is null.
    public static void startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
