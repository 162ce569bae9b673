// Stand-in for the card-stack library's swipe decor: the look of the cards of a stack.
package com.mindorks.placeholderview;

public class SwipeDecor {
    /** Card width and height in px (layout params of each card frame). */
    public int mViewWidth = -1, mViewHeight = -1;
    /** Offset in px between a card and the one behind it. */
    public int mPaddingTop;
    /** Scale step: a card at position p is drawn at scale 1 - p * mRelativeScale. */
    public float mRelativeScale;
    /** Layouts shown on a card dragged past the threshold to the swipe-in or swipe-out side (0: none). */
    public int mSwipeInMsgLayoutId, mSwipeOutMsgLayoutId;
    /** Gravity of the card frames in the stack. */
    public int mViewGravity;
    /** Animation duration in ms. Kept for the caller; this stand-in moves cards at once. */
    public int mSwipeAnimTime;
}
