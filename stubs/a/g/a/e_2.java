// Stand-in for the card-stack library's directional swipe binder (a.g.a.e_2): a swipe binder that
// also reports the drag (start and current point) and the direction of drags and swipes.
package a.g.a;

public abstract class e_2<T, V extends g_2.b_2, P extends g_2.c_2, Q extends c_2> extends h<T, V, P, Q> {
    public e_2(T resolver, int layoutId, boolean nullable) {
        super(resolver, layoutId, nullable);
    }

    public abstract void bindSwipeInDirectional(d_2 direction);

    public abstract void bindSwipeOutDirectional(d_2 direction);

    public abstract void bindSwipingDirection(d_2 direction);

    public abstract void bindSwipeTouch(float xStart, float yStart, float xCurrent, float yCurrent);

    @Override
    void swiping(float xStart, float yStart, float x, float y, d_2 direction) {
        bindSwipeTouch(xStart, yStart, x, y);
        bindSwipingDirection(direction);
    }

    @Override
    void swiped(boolean in, d_2 direction) {
        if (in)
            bindSwipeInDirectional(direction);
        else
            bindSwipeOutDirectional(direction);
    }
}
