package com.selvatra.moroccodatingapp;

import a.e.a.c_2;

import android.widget.Toast;

public class FeedbackListener implements c_2.a_2.a_3 {
    public final RateAppListener rateAppListener;
    public FeedbackListener(RateAppListener rateAppListener) {
        this.rateAppListener = rateAppListener;
    }

    /**
     * Shows the same thanks toast whatever value stars holds.
     */
    @Override
    public void a(String stars) {
        Toast.makeText(rateAppListener.context,
                R.string.thanks_for_feedback, Toast.LENGTH_LONG).show();
    }
}
