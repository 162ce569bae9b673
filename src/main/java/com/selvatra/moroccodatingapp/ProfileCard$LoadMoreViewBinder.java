/*
 * Reuses the plain ViewBinder wiring for a card and adds a load-more hook that does nothing.
 */
package com.selvatra.moroccodatingapp;

public class ProfileCard$LoadMoreViewBinder extends ProfileCard$ViewBinder {
  public ProfileCard$LoadMoreViewBinder(ProfileCard resolver) {
    super(resolver);
  }

  public void bindLoadMore(ProfileCard resolver) {
  }
}
