/*
 * Dialog button handler with an empty onClick, so the dialog closes only by its own default
 * dismissal.
 */
package app.chat;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(ChatViewHolder chatViewHolder) {
        // No initialization required
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No action here
    }
}
