/*
 * Watches removals from the card list. When the remaining count hits 0, it hides the two given
 * views and shows a dialog that cannot be cancelled, with the no-more-profiles text. The OK
 * handler does nothing itself, so the dialog closes only through AlertDialog's own dismissal after
 * a button press.
 */
package app.chat;

import android.app.AlertDialog;
import android.view.View;

import com.selvatra.moroccodatingapp.MainActivity;
import com.selvatra.moroccodatingapp.R;

import com.mindorks.placeholderview.listeners.ItemRemovedListener;

public class ChatViewHolder implements ItemRemovedListener {
    public final MainActivity.ProfileLoader activity;
    public final View firstView;
    public final View secondView;

    public ChatViewHolder(MainActivity.ProfileLoader activity, View firstView, View secondView) {
        this.activity = activity;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    /**
     * When the last card has left, hides both buttons and says there are no more profiles.
     */
    @Override
    public void onItemRemoved(int count) {
        // count is the number of items left after a removal; any other value leaves the views
        // unchanged.
        if (count == 0) {
            firstView.setVisibility(View.INVISIBLE);
            secondView.setVisibility(View.INVISIBLE);
            // Back presses and outside taps do not close this dialog; only OK does.
            new AlertDialog.Builder(firstView.getContext())
                    .setMessage(R.string.no_more_profiles)
                    .setCancelable(false)
                    .setPositiveButton("OK", new DismissDialogListener(this))
                    .create().show();
        }
    }
}
