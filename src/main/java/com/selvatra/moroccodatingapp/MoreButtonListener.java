/*
 * Opens the profile screen's overflow menu. Each click inflates R.menu.menu into a new popup
 * anchored at the given ImageView and hands item clicks to MoreMenuItemListener, which reaches
 * back through this object for the activity and the profile being viewed.
 */
package com.selvatra.moroccodatingapp;

import app.model.UserProfile;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

public class MoreButtonListener implements View.OnClickListener {
    public final ViewProfileActivity activity;
    public final ImageView anchor;
    public final UserProfile profile;

    public MoreButtonListener(final ViewProfileActivity viewProfileActivity, final ImageView moreButton, final UserProfile profile) {
        this.activity = viewProfileActivity;
        this.anchor = moreButton;
        this.profile = profile;
    }

    @Override
    public void onClick(View view) {
        PopupMenu popup = new PopupMenu(activity.context, anchor);
        popup.getMenuInflater().inflate(R.menu.menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new MoreMenuItemListener(this));
        popup.show();
    }
}
