// Stand-in for the card-stack library's directional swipe view: a swipe stack
// (SwipePlaceHolderView) whose cards are bound by the resolver's "$DirectionalViewBinder" class and
// swipe after fixed distances.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeDirectionalView extends SwipePlaceHolderView {
    public SwipeDirectionalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipeOption = new SwipeDirectionalOption();
        binderSuffix = "$DirectionalViewBinder";
    }

    /** The vertical drag distance in px that makes a swipe. */
    public void setSwipeVerticalThreshold(int distance) {
        swipeY = distance;
    }

    /** The horizontal drag distance in px that makes a swipe. */
    public void setSwipeHorizontalThreshold(int distance) {
        swipeX = distance;
    }

    /** The option of a directional stack. */
    public static class SwipeDirectionalOption extends SwipePlaceHolderView.SwipeOption {
    }
}
