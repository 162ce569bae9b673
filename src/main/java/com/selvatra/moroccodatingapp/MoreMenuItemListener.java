/*
 * Reacts to the overflow menu's items. "Report" opens a list of two reasons handled by
 * ReportReasonListener, and "block" opens a prompt whose OK button goes to BlockConfirmListener.
 * Both dialogs use the activity context reached through moreButton.
 */
package com.selvatra.moroccodatingapp;

import android.content.DialogInterface;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

public class MoreMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final MoreButtonListener moreButton;

    public MoreMenuItemListener(final MoreButtonListener moreButtonListener) {
        this.moreButton = moreButtonListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.report_user:
                AlertDialog.Builder alertDialogBuilder1 = new AlertDialog.Builder(moreButton.activity.context);
                alertDialogBuilder1.setTitle(R.string.report_user);
                // The order of this array sets the index passed to ReportReasonListener: 0 for
                // report_ina_profile and 1 for report_ina_msg.
                String[] names = { moreButton.activity.getString(R.string.report_ina_profile),
                        moreButton.activity.getString(R.string.report_ina_msg) };
                alertDialogBuilder1.setItems(names, new ReportReasonListener(this));
                AlertDialog alert1 = alertDialogBuilder1.create();
                alert1.show();
                break;
            case R.id.block_user:
                AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(moreButton.activity.context);
                // The No listener can stay empty because AlertDialog closes itself when a button
                // is tapped. Cancelable also lets back or an outside tap close the prompt without
                // blocking.
                alertDialogBuilder2.setMessage(R.string.block_prompt).setCancelable(true).setNegativeButton("No", new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                        .setPositiveButton("OK", new BlockConfirmListener(this));
                AlertDialog alert2 = alertDialogBuilder2.create();
                alert2.show();
                break;
        }
        // The click is reported as handled for every item id, including ids that match no case
        // above.
        return true;
    }
}
