/*
 * Connects a ProfileCard to a swipe-deck frame inflated from profile_card_view. bindViews copies
 * the image and two text views into the card's public fields, bindSwipeView stores the frame, and
 * resolveView then lets the card fill them in. Touch, swiping-direction, cancel and directional
 * in/out events go to the card through getResolver(), and the other hooks do nothing. unbind
 * clears the card's view fields and the binder's references, but only when the binder is nullable.
 */
package com.selvatra.moroccodatingapp;

import com.mindorks.placeholderview.SwipeDecor;
import com.mindorks.placeholderview.SwipeDirection;
import com.mindorks.placeholderview.SwipeDirectionalViewBinder;
import com.mindorks.placeholderview.SwipePlaceHolderView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mindorks.placeholderview.SwipeDirectionalView;

public class ProfileCard$DirectionalViewBinder extends SwipeDirectionalViewBinder<ProfileCard, SwipePlaceHolderView.FrameView, SwipeDirectionalView.SwipeDirectionalOption, SwipeDecor> {
  public ProfileCard$DirectionalViewBinder(ProfileCard resolver) {
    super(resolver, R.layout.profile_card_view, false);
  }

  @Override
  public void bindClick(ProfileCard resolver, SwipePlaceHolderView.FrameView swipeView) {
    // Only the profile image gets a listener, and the card captured here stays reachable from it
    // even after unbind clears the binder's resolver.
    ProfileCard resolverRef = resolver;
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
    getResolver().onSwipeCancelState();
  }

  @Override
  public void bindSwipeHead(ProfileCard resolver) {
  }

  @Override
  public void bindSwipeIn(ProfileCard resolver) {
  }

  @Override
  public void bindSwipeInDirectional(SwipeDirection direction) {
    getResolver().onSwipeInDirectional(direction);
  }

  @Override
  public void bindSwipeInState() {
  }

  @Override
  public void bindSwipeOut(ProfileCard resolver) {
  }

  @Override
  public void bindSwipeOutDirectional(SwipeDirection direction) {
    getResolver().onSwipeOutDirectional(direction);
  }

  @Override
  public void bindSwipeOutState() {
  }

  @Override
  public void bindSwipeTouch(float xStart, float yStart, float xCurrent, float yCurrent) {
    // Every drag update is passed on so the card can fade in step with the distance.
    getResolver().onSwipeTouch(xStart, yStart, xCurrent, yCurrent);
  }

  @Override
  public void bindSwipeView(SwipePlaceHolderView.FrameView swipeView) {
    ProfileCard resolver = getResolver();
    // onResolved, onSwipeCancelState and onSwipeTouch all set alpha on mSwipeView, so the card
    // needs this frame stored before they run.
    resolver.mSwipeView=swipeView;
  }

  @Override
  public void bindSwipingDirection(SwipeDirection direction) {
    getResolver().onSwipingDirection(direction);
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
    // If the binder is not nullable, the card keeps its views and the binder keeps its resolver,
    // so nothing is released.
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
