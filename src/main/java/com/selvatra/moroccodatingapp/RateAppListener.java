/*
 * On click, opens a rating dialog on the stored context with a 3.0 threshold and a
 * FeedbackListener. That listener reads the same context back through this class's public field.
 */
package com.selvatra.moroccodatingapp;

import com.codemybrainsout.ratingdialog.RatingDialog;

import android.content.Context;
import android.view.View;

public class RateAppListener implements View.OnClickListener {
    public final Context context;
    public RateAppListener(SettingsActivity settingsActivity, Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        RatingDialog.Builder builder =
                new RatingDialog.Builder(context);

        builder.threshold(3.0F);
        builder.onRatingBarFormSumbit(new FeedbackListener(this));
        new RatingDialog(context, builder).show();
    }
}
