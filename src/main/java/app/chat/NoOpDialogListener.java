/*
 * Dialog button handler whose onClick does nothing, so a press on that button only triggers the
 * dialog's own default behavior, such as an AlertDialog dismissing itself.
 */
package app.chat;

import android.content.DialogInterface;

import com.selvatra.moroccodatingapp.MainActivity;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(MainActivity.ProfileLoader profileLoader) {
        // No initialization required
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No action here
    }
}
