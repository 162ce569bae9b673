// Stand-in for the card-stack library's swipe view binder: binds a resolver to a card frame of a
// stack (SwipePlaceHolderView) and turns drags and button swipes into its swipe callbacks.
package com.mindorks.placeholderview;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class SwipeViewBinder<T, V extends SwipePlaceHolderView.FrameView, P extends SwipePlaceHolderView.SwipeOption, Q extends SwipeDecor> extends ViewBinder<T, V> {
    /** The card frame, set by bindView; null while the binder waits for a place in the stack. */
    V frame;
    Q decor;
    P option;
    SwipePlaceHolderView stack;
    int swipeType;
    private float x0, y0;
    private boolean dragging;
    /** 0 within the threshold, 1 past it to the swipe-in side, 2 to the swipe-out side. */
    private int state;

    public SwipeViewBinder(T resolver, int layoutId, boolean nullable) {
        super(resolver, layoutId, nullable);
    }

    public abstract void bindSwipeCancelState();

    public abstract void bindSwipeHead(T resolver);

    public abstract void bindSwipeIn(T resolver);

    public abstract void bindSwipeInState();

    public abstract void bindSwipeOut(T resolver);

    public abstract void bindSwipeOutState();

    public abstract void bindSwipeView(V swipeView);

    /** Binds the resolver to its card frame, shown at the given position of the stack. */
    public void bindView(V frame, int position, int swipeType, Q decor, P option, SwipePlaceHolderView stack) {
        this.frame = frame;
        this.swipeType = swipeType;
        this.decor = decor;
        this.option = option;
        this.stack = stack;
        bindSwipeView(frame);
        bind(frame, position);
    }

    /**
     * Makes this card, the top one, follow drags on the stack when the option's touchSwipeEnabled
     * is set.
     */
    public void setOnTouch() {
        if (option.touchSwipeEnabled.get())
            stack.drag = this;
        bindSwipeHead(getResolver());
    }

    /** Called on each drag step; SwipeDirectionalViewBinder reports it. */
    void swiping(float xStart, float yStart, float x, float y, SwipeDirection direction) {
    }

    /** Called when the card leaves; SwipeDirectionalViewBinder reports the direction. */
    void swiped(boolean in, SwipeDirection direction) {
    }

    /** Handles a touch event in the stack's coordinates; true once the touch is a drag. */
    boolean touch(MotionEvent ev) {
        float x = ev.getX(), y = ev.getY(), dx = x - x0, dy = y - y0;
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            x0 = x;
            y0 = y;
            dragging = false;
            state = 0;
            return false;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            if (!dragging && Math.hypot(dx, dy) < ViewConfiguration.get(stack.getContext()).getScaledTouchSlop())
                return false;
            dragging = true;
            frame.setTranslationX(dx);
            frame.setTranslationY(dy);
            SwipeDirection direction = SwipeDirection.of(dx, dy);
            int s = stack.past(dx, dy) ? (direction.right() ? 1 : 2) : 0;
            if (s != state) {
                state = s;
                if (s == 1)
                    bindSwipeInState();
                else if (s == 2)
                    bindSwipeOutState();
                if (option.swipeMsgViewsShown.get())
                    frame.show(s);
            }
            swiping(x0, y0, x, y, direction);
            return true;
        }
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL || !dragging)
            return false;
        dragging = false;
        if (action == MotionEvent.ACTION_UP && stack.past(dx, dy)) {
            SwipeDirection direction = SwipeDirection.of(dx, dy);
            leave(direction.right(), direction);
        } else {
            frame.show(0);
            stack.setRelativeScale(frame, 0, decor);
            bindSwipeCancelState();
        }
        return true;
    }

    /** Swipes this card in or out: its callbacks run, then the stack drops it. */
    void leave(boolean in, SwipeDirection direction) {
        if (in)
            bindSwipeIn(getResolver());
        else
            bindSwipeOut(getResolver());
        swiped(in, direction);
        stack.remove(this);
    }
}
