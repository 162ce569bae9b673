/*
 * Handles the OK button on the "user blocked" confirmation by returning to MainActivity with the
 * blocked user's id as the "blockedId" extra. It reaches the activity and the profile through the
 * chain confirm, menuListener, moreButton.
 */
package com.selvatra.moroccodatingapp;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.safedk.android.utils.Logger;

public class BlockDoneListener implements DialogInterface.OnClickListener {

    public final BlockConfirmListener confirm;

    public BlockDoneListener(final BlockConfirmListener blockConfirmListener) {
        this.confirm = blockConfirmListener;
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
        Intent intent = new Intent(confirm.menuListener.moreButton.activity.context, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, if MainActivity already exists in the task, the
        // activities above it are finished, this profile screen among them. That existing instance
        // then receives the intent in onNewIntent instead of being created again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("blockedId", confirm.menuListener.moreButton.profile.getUserId());
        startActivitySafely(confirm.menuListener.moreButton.activity, intent);
    }
}
