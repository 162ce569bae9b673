/*
 * Handles the Done button of the report-success dialog. It returns to MainActivity and passes the
 * reported user's id as the "blockedId" extra, because reporting also blocks that user.
 */
package com.selvatra.moroccodatingapp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.safedk.android.utils.Logger;

public class ReportDoneListener implements DialogInterface.OnClickListener {
    public final ReportReasonListener reason;

    public ReportDoneListener(final ReportReasonListener reportReasonListener) {
        this.reason = reportReasonListener;
    }

    /** Logs the call and starts the intent; a null intent is ignored. */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(reason.menuListener.moreButton.activity.context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing MainActivity, this
        // profile screen among them, and delivers the intent to that instance's onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("blockedId", reason.menuListener.moreButton.profile.getUserId());
        startActivitySafely(reason.menuListener.moreButton.activity, intent);
    }
}
