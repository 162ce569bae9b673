/*
 * Handles a tap that likes the card on screen. Each tap adds one to the static
 * AdRotation.clickCount, which the reject and open-profile listeners also increment. Once the
 * interval is reached, it shows an ad if one is ready, then resets the counter and moves to the
 * next provider. On every tap it reads the card id from the dummyId text view, records a like and
 * a last-browsed id for it, and calls doSwipe(true).
 */
package app.chat;

import com.selvatra.moroccodatingapp.AppState;

import android.view.View;
import android.widget.TextView;

import app.ads.rotation.AdRotation;

import com.selvatra.moroccodatingapp.MainActivity;
import com.selvatra.moroccodatingapp.R;

public class ActionClickListener implements View.OnClickListener {
    public final MainActivity.ProfileLoader outer;

    public ActionClickListener(MainActivity.ProfileLoader outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        AdRotation.clickCount++;

        // The check runs after the increment, so the count includes this tap.
        if (AdRotation.isIntervalReached(outer.mainActivity.context)) {
            if (AdRotation.isAdReady(outer.mainActivity.context)) {
                AdRotation.showAd2();
            }
            // The normal action runs whether or not an ad was shown, and the counter is still reset
            // below.
            try {
                TextView dummyId = outer.mainActivity.swipeView.findViewById(R.id.dummyId);
                String dId = dummyId.getText().toString();
                // Integer.valueOf throws on text that is not a whole number; the empty catch then
                // skips the like, the last-browsed update and the swipe together.
                AppState.likeUser(outer.mainActivity.context, Integer.valueOf(dId));
                AppState.setLastBrowsed(outer.mainActivity.context, Integer.valueOf(dId));
                outer.mainActivity.swipeView.doSwipe(true);
            } catch (Exception ignored) {}
            // The reset sits outside the try, so the interval restarts even when the like failed.
            AdRotation.clickCount = 0;
            AdRotation.advanceProvider();
        } else {
            try {
                TextView dummyId = outer.mainActivity.swipeView.findViewById(R.id.dummyId);
                String dId = dummyId.getText().toString();
                AppState.likeUser(outer.mainActivity.context, Integer.valueOf(dId));
                AppState.setLastBrowsed(outer.mainActivity.context, Integer.valueOf(dId));
                outer.mainActivity.swipeView.doSwipe(true);
            } catch (Exception ignored) {}
        }
    }
}
