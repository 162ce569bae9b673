// Stand-in for the card-stack library's builder: gives access to the stack it was made for.
package com.mindorks.placeholderview;

public class SwipeViewBuilder {
    public final SwipePlaceHolderView mSwipePlaceHolderView;

    public SwipeViewBuilder(SwipePlaceHolderView swipePlaceHolderView) {
        this.mSwipePlaceHolderView = swipePlaceHolderView;
    }
}
