// Stand-in for the card-stack library's directional swipe view: a swipe stack (a.g.a.g_2) whose
// cards are bound by the resolver's "$DirectionalViewBinder" class and swipe after fixed distances.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;

import a.g.a.g_2;

public class SwipeDirectionalView extends g_2 {
    public SwipeDirectionalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a_5 = new a_2();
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
    public static class a_2 extends g_2.c_2 {
    }
}
