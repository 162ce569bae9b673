/*
 * Acts on the chosen report reason. Either of the two listed reasons shows a please-wait spinner,
 * blocks the profile's user through AppState and shows a thank-you dialog whose Done button leads
 * to ReportDoneListener.
 */
package com.selvatra.moroccodatingapp;


import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

public class ReportReasonListener implements DialogInterface.OnClickListener {
    public final MoreMenuItemListener menuListener;

    public ReportReasonListener(final MoreMenuItemListener moreMenuItemListener) {
        this.menuListener = moreMenuItemListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int index) {
        switch(index) {
            case 0:
            case 1:
                // Both report reasons are handled the same way
                ProgressDialog[] dialogs = new ProgressDialog[1];
                dialogs[0] = ProgressDialog.show(this.menuListener.moreButton.activity.context, "",
                        this.menuListener.moreButton.activity.getString(R.string.please_wait), true);
                // A no-argument Handler binds to this thread's Looper, which is the main thread
                // during a dialog click. The dismissal therefore runs there 1000 ms later, while
                // the block and the thank-you dialog below happen at once without waiting for it.
                Handler handler = new Handler();
                handler.postDelayed(new DismissProgressRunnable(this, dialogs), 1000);

                AppState.blockUser(menuListener.moreButton.activity.context, menuListener.moreButton.profile.getUserId());
                AlertDialog.Builder builder = new AlertDialog.Builder(menuListener.moreButton.activity.context);
                builder.setTitle(R.string.reported_sucess).setMessage(R.string.reported_thanks).setPositiveButton("Done", new ReportDoneListener(this));

                AlertDialog alert = builder.create();
                alert.show();
            default:
        }
    }
}
