/*
 * Binds a ProfileCard to a plain View in an expandable list. Like the other binders, it fills the
 * card's view fields and calls onResolved. Clicks on the profile image go to the card, and a click
 * anywhere on the row toggles between expanded and collapsed. The expand, collapse, position and
 * unbind hooks are empty.
 */
package com.selvatra.moroccodatingapp;

import com.mindorks.placeholderview.ExpandableViewBinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ProfileCard$ExpandableViewBinder extends ExpandableViewBinder<ProfileCard, View> {
  public ProfileCard$ExpandableViewBinder(ProfileCard resolver) {
    super(resolver, R.layout.profile_card_view, false, false, false);
  }

  @Deprecated
  @Override
  public void bindAnimation(int animationType, int animationDuration, View view) {
  }

  @Override
  public void bindChildPosition(int pos) {
  }

  @Override
  public void bindClick(ProfileCard resolver, View view) {
    ProfileCard resolverRef = resolver;
    view.findViewById(R.id.profileImageView).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        resolverRef.onClick();
      }
    });
  }

  @Override
  public void bindCollapse(ProfileCard resolver) {
  }

  @Override
  public void bindExpand(ProfileCard resolver) {
  }

  @Override
  public void bindLongClick(ProfileCard resolver, View view) {
  }

  @Override
  public void bindParentPosition(int pos) {
  }

  @Override
  public void bindToggle(ProfileCard resolver, View view) {
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The state is read at click time, so each click flips it: an expanded row collapses and a
        // collapsed row expands.
        if(isExpanded())
          collapse();
        else
          expand();
      }
    });
  }

  @Override
  public void bindViewPosition(ProfileCard resolver, int pos) {
  }

  @Override
  public void bindViews(ProfileCard resolver, View view) {
    // Unlike the swipe binders, this binder never stores a frame in the card's mSwipeView.
    resolver.profileImageView=(ImageView) view.findViewById(R.id.profileImageView);
    resolver.nameAgeTxt=(TextView) view.findViewById(R.id.nameAgeTxt);
    resolver.dummy=(TextView) view.findViewById(R.id.dummyId);
  }

  @Override
  public void recycleView() {
    ProfileCard resolver = getResolver();
  }

  @Override
  public void resolveView(ProfileCard resolver) {
    resolver.onResolved();
  }

  @Deprecated
  @Override
  public void unbind() {
  }
}
