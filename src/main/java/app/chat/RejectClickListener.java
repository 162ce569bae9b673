/*
 * Handles a tap that passes on the card on screen. Each tap bumps the shared
 * AdRotation.clickCount. When the interval is reached, it shows an ad if one is ready, resets the
 * counter and advances the provider. On every tap it reads the card id from the dummyId view,
 * stores it as last browsed without recording a like, and calls doSwipe(false).
 */
package app.chat;

import com.selvatra.moroccodatingapp.AppState;

import android.view.View;
import android.widget.TextView;

import app.ads.rotation.AdRotation;

import com.selvatra.moroccodatingapp.MainActivity;
import com.selvatra.moroccodatingapp.R;

public class RejectClickListener implements View.OnClickListener {
    public final MainActivity.ProfileLoader outer;

    public RejectClickListener(MainActivity.ProfileLoader outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        AdRotation.clickCount++;

        if (AdRotation.isIntervalReached(outer.mainActivity.context)) {
            if (AdRotation.isAdReady(outer.mainActivity.context)) {
                AdRotation.showAd2();
            }
            // The normal action runs whether or not an ad was shown, and the counter is still reset
            // below.
            try {
                TextView d = outer.mainActivity.swipeView.findViewById(R.id.dummyId);
                String m = d.getText().toString();
                // If the id text does not parse, the exception lands in the empty catch before
                // doSwipe runs, so the card stays on screen.
                AppState.setLastBrowsed(outer.mainActivity.context, Integer.valueOf(m));
                outer.mainActivity.swipeView.doSwipe(false);
            } catch (Exception ignored) {}
            // The reset sits outside the try, so it happens even when the swipe was skipped.
            AdRotation.clickCount = 0;
            AdRotation.advanceProvider();
        } else {
            try {
                TextView d = outer.mainActivity.swipeView.findViewById(R.id.dummyId);
                String m = d.getText().toString();
                AppState.setLastBrowsed(outer.mainActivity.context, Integer.valueOf(m));
                outer.mainActivity.swipeView.doSwipe(false);
            } catch (Exception ignored) {}
        }
    }
}
