/*
 * Binds a ProfileCard to a static view inflated from profile_card_view, with no swipe handling. It
 * fills the card's image and text fields, sends image clicks to the card's onClick, and calls
 * onResolved to load the content. The load-more binder extends it.
 */
package com.selvatra.moroccodatingapp;

import com.mindorks.placeholderview.ViewBinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ProfileCard$ViewBinder extends ViewBinder<ProfileCard, View> {
  public ProfileCard$ViewBinder(ProfileCard resolver) {
    super(resolver, R.layout.profile_card_view, false);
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
  public void bindLongClick(ProfileCard resolver, View view) {
  }

  @Override
  public void bindViewPosition(ProfileCard resolver, int pos) {
  }

  @Override
  public void bindViews(ProfileCard resolver, View view) {
    // mSwipeView is never set here, yet unbind still nulls it along with the other fields.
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

  @Override
  public void unbind() {
    ProfileCard resolver = getResolver();
    boolean isNullable = isNullable();
    // Views are released only for a nullable binder, and after setResolver(null) later
    // getResolver() calls return null.
    if (resolver != null && isNullable) {
      resolver.profileImageView=null;
      resolver.nameAgeTxt=null;
      resolver.mSwipeView=null;
      resolver.dummy=null;
      setResolver(null);
      setAnimationResolver(null);
    }
  }
}
