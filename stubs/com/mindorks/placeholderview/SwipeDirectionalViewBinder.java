// Stand-in for the card-stack library's directional swipe binder: a swipe binder that
// also reports the drag (start and current point) and the direction of drags and swipes.
package com.mindorks.placeholderview;

public abstract class SwipeDirectionalViewBinder<T, V extends SwipePlaceHolderView.FrameView, P extends SwipePlaceHolderView.SwipeOption, Q extends SwipeDecor> extends SwipeViewBinder<T, V, P, Q> {
    public SwipeDirectionalViewBinder(T resolver, int layoutId, boolean nullable) {
        super(resolver, layoutId, nullable);
    }

    public abstract void bindSwipeInDirectional(SwipeDirection direction);

    public abstract void bindSwipeOutDirectional(SwipeDirection direction);

    public abstract void bindSwipingDirection(SwipeDirection direction);

    public abstract void bindSwipeTouch(float xStart, float yStart, float xCurrent, float yCurrent);

    @Override
    void swiping(float xStart, float yStart, float x, float y, SwipeDirection direction) {
        bindSwipeTouch(xStart, yStart, x, y);
        bindSwipingDirection(direction);
    }

    @Override
    void swiped(boolean in, SwipeDirection direction) {
        if (in)
            bindSwipeInDirectional(direction);
        else
            bindSwipeOutDirectional(direction);
    }
}
