/*
 * Opens the likes screen on every click and sometimes shows a rotation interstitial over it. Each
 * click adds to the shared AdRotation counter. Once the current provider's interval is reached,
 * the counter resets and the rotation advances, whether or not an ad was shown.
 */
package app.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvatra.moroccodatingapp.MainActivity;
import com.selvatra.moroccodatingapp.ViewLikesActivity;
import com.safedk.android.utils.Logger;

import app.ads.rotation.AdRotation;

public class LikesClickListener implements View.OnClickListener {
    public final MainActivity.ProfileLoader host;


    public LikesClickListener(MainActivity.ProfileLoader host){
        this.host = host;
    }

    @Override
    public void onClick(View v) {


        // The counter is shared with the other click listeners, so clicks on any of them count
        // toward the same interval.
        AdRotation.clickCount +=1;

        if(AdRotation.isIntervalReached(host.activity.context)){
            if(AdRotation.isAdReady(host.activity.context)){
                // The screen opens first, so the ad shows over it.
                Intent intent = new Intent(host.activity.context, ViewLikesActivity.class);
                startActivity(host.activity, intent);
                AdRotation.showAd2();
                int adMode = MainActivity.SHOW_AD_INTERSTITIEL;
            }else{
                Intent intent = new Intent(host.activity.context, ViewLikesActivity.class);
                startActivity(host.activity, intent);
            }
            // The reset and advance also run when no ad was ready, so that provider loses its turn
            // and the next provider takes the next interval.
            AdRotation.clickCount = 0;
            AdRotation.advanceProvider();

        }else{
            Intent intent = new Intent(host.activity.context, ViewLikesActivity.class);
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
