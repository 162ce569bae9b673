package com.selvatra.moroccodatingapp;

import a.e.a.c_2;

import android.content.Context;
import android.view.View;

public class RateAppListener implements View.OnClickListener {
    public final Context context;
    /**
     * Only the context is kept. FeedbackListener reads it for its toast.
     */
    public RateAppListener(SettingsActivity settingsActivity, Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        c_2.a_2 builder =
                new c_2.a_2(context);

        builder.n = 3.0F;
        builder.l = new FeedbackListener(this);
        new c_2(context, builder).show();
    }
}
