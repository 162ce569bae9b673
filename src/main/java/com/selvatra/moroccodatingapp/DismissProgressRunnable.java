/*
 * Dismisses a progress dialog after a delay, using a one-element array that it shares with the
 * code that posted it.
 */
package com.selvatra.moroccodatingapp;

import android.app.ProgressDialog;

public class DismissProgressRunnable implements Runnable {
    public final ProgressDialog[] dialogs;

    public DismissProgressRunnable(final ReportReasonListener reasonListener, final ProgressDialog[] dialogs) {
        this.dialogs = dialogs;
    }

    @Override
    public void run() {
        if(dialogs[0] != null) {
            dialogs[0].dismiss();
            // Clearing the slot makes any later run do nothing.
            dialogs[0] = null;
        }
    }
}
