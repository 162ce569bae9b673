/*
 * Handles the OK button of the block prompt. It records the block through AppState for the viewed
 * profile's user id, then shows a confirmation dialog whose OK button hands off to
 * BlockDoneListener.
 */
package com.selvatra.moroccodatingapp;


import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

public class BlockConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Link back to the popup's listener, through which this class reaches the activity context and
     * the profile.
     */
    public final MoreMenuItemListener menuListener;

    public BlockConfirmListener(final MoreMenuItemListener moreMenuItemListener) {
        this.menuListener = moreMenuItemListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        AppState.blockUser(menuListener.moreButton.activity.context, menuListener.moreButton.profile.getUserId());
        AlertDialog.Builder builder = new AlertDialog.Builder(menuListener.moreButton.activity.context);
        builder.setMessage(R.string.user_blocked).setPositiveButton("OK", new BlockDoneListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }
}
