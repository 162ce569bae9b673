/*
 * Binds a ProfileCard into a non-directional swipe deck. bindViews fills the card's view fields
 * from the inflated frame, bindSwipeView stores the frame, and resolveView lets the card load its
 * content. Only swipe cancel is passed to the card, so this binder fades nothing on touch and
 * records no likes. unbind releases the card's views and the binder's references only when the
 * binder is nullable.
 */
package com.selvatra.moroccodatingapp;

import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipePlaceHolderView;
import com.mindorks.placeholderview.SwipeViewBinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ProfileCard$SwipeViewBinder extends SwipeViewBinder<ProfileCard, SwipePlaceHolderView.FrameView, SwipePlaceHolderView.SwipeOption, SwipeDecor> {
  public ProfileCard$SwipeViewBinder(ProfileCard resolver) {
    super(resolver, R.layout.profile_card_view, false);
  }

  @Override
  public void bindClick(ProfileCard resolver, SwipePlaceHolderView.FrameView swipeView) {
    ProfileCard resolverRef = resolver;
    // Only the profile image carries the listener, and it holds the card passed in here, so it
    // still reaches the card after unbind clears the resolver.
    swipeView.findViewById(R.id.profileImageView).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        resolverRef.onClick();
      }
    });
  }

  @Override
  public void bindLongClick(ProfileCard resolver, SwipePlaceHolderView.FrameView swipeView) {
  }

  @Override
  public void bindSwipeCancelState() {
    // Restores full opacity on the card after a drag is abandoned.
    getResolver().onSwipeCancelState();
  }

  @Override
  public void bindSwipeHead(ProfileCard resolver) {
  }

  @Override
  public void bindSwipeIn(ProfileCard resolver) {
  }

  @Override
  public void bindSwipeInState() {
  }

  @Override
  public void bindSwipeOut(ProfileCard resolver) {
  }

  @Override
  public void bindSwipeOutState() {
  }

  @Override
  public void bindSwipeView(SwipePlaceHolderView.FrameView swipeView) {
    ProfileCard resolver = getResolver();
    resolver.mSwipeView=swipeView;
  }

  @Override
  public void bindViewPosition(ProfileCard resolver, int pos) {
  }

  @Override
  public void bindViews(ProfileCard resolver, SwipePlaceHolderView.FrameView swipeView) {
    resolver.profileImageView=(ImageView) swipeView.findViewById(R.id.profileImageView);
    resolver.nameAgeTxt=(TextView) swipeView.findViewById(R.id.nameAgeTxt);
    resolver.dummy=(TextView) swipeView.findViewById(R.id.dummyId);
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
    // Nothing is released unless isNullable() returns true.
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
