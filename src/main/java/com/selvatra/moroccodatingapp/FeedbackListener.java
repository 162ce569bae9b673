/*
 * Shows the same long thanks toast, using the context held by the RateAppListener that created it,
 * whenever the rating dialog's feedback form is submitted; the submitted text is never read.
 */
package com.selvatra.moroccodatingapp;

import com.codemybrainsout.ratingdialog.RatingDialog;

import android.widget.Toast;

public class FeedbackListener implements RatingDialog.Builder.RatingDialogFormListener {
    public final RateAppListener rateAppListener;
    public FeedbackListener(RateAppListener rateAppListener) {
        this.rateAppListener = rateAppListener;
    }

    /**
     * Shows the same thanks toast whatever the feedback says.
     */
    @Override
    public void onFormSubmitted(String feedback) {
        Toast.makeText(rateAppListener.context,
                R.string.thanks_for_feedback, Toast.LENGTH_LONG).show();
    }
}
