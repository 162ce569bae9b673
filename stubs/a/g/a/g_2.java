// Stand-in for the card-stack library's swipe stack (a.g.a.g_2): a FrameLayout showing the first d
// of its binders (h) as cards, the top card in front and the others scaled and offset behind it.
// Card frames are children in binder order, so the top card is child 0 (findViewById finds its
// views first) and the drawing order is reversed to draw it last. A drag anywhere on the stack
// moves the top card; released past the threshold it leaves, else it returns. A card leaves at
// once: it is unbound and removed, the next waiting binder gets a frame, and l hears the count left.
package a.g.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import a.g.a.l.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class g_2 extends FrameLayout {
    /** The option handed to binders. */
    public c_2 a_5 = new c_2();
    public final LayoutInflater c;
    /** How many cards are shown at once. */
    public int d = 3;
    /** The swipe type handed to binders; this stand-in has one (0, a free drag). */
    public int e;
    /** The decor. */
    public a.g.a.c_2 g = new a.g.a.c_2();
    /** The binders, top card first; only the first d have a frame. */
    public final List<h> h = new ArrayList<>();
    /** Told the number of cards left after one leaves. */
    public a_2 l;
    /** h(resolver) makes the resolver's class name + this suffix. */
    protected String binderSuffix = "$SwipeViewBinder";
    /** Drag distances in px that make a swipe; below 0, the size divided by the factor below. */
    protected int swipeX = -1, swipeY = -1;
    private int widthFactor = 3, heightFactor = 3;
    /** Kept for the caller; nothing undoes a swipe here. */
    private boolean undoEnabled;
    /** The binder of the card that follows drags, set by its setOnTouch. */
    h drag;

    public g_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        c = LayoutInflater.from(context);
        setChildrenDrawingOrderEnabled(true);
    }

    public i getBuilder() {
        return new i(this);
    }

    public void setDisplayViewCount(int count) {
        d = count;
    }

    public void setIsUndoEnabled(boolean enabled) {
        undoEnabled = enabled;
    }

    public void setHeightSwipeDistFactor(int factor) {
        heightFactor = factor;
    }

    public void setWidthSwipeDistFactor(int factor) {
        widthFactor = factor;
    }

    public void setSwipeDecor(a.g.a.c_2 decor) {
        g = decor;
    }

    /** The binder for a resolver: the class named after the resolver's class with binderSuffix. */
    public h h(Object resolver) {
        Class<?> type = resolver.getClass();
        try {
            Class<?> binder = Class.forName(type.getName() + binderSuffix, true, type.getClassLoader());
            return (h) binder.getConstructor(type).newInstance(resolver);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("No binder for " + type.getName(), ex);
        }
    }

    /** The layout params of a card frame: the decor's size and gravity. */
    public FrameLayout.LayoutParams c(int position, a.g.a.c_2 decor) {
        return new FrameLayout.LayoutParams(decor.a, decor.b, decor.g);
    }

    /** Adds the decor's swipe-in and swipe-out message layouts, hidden, to a card frame. */
    public void a(b_2 frame, h binder, a.g.a.c_2 decor) {
        if (decor.e != 0)
            frame.addView(frame.in = c.inflate(decor.e, frame, false));
        if (decor.f != 0)
            frame.addView(frame.out = c.inflate(decor.f, frame, false));
        frame.show(0);
    }

    /** Places a card frame by its position: the top one (0) as it is, the others behind it. */
    public void f(b_2 frame, int position, a.g.a.c_2 decor) {
        float scale = 1 - position * decor.d;
        frame.setScaleX(scale);
        frame.setScaleY(scale);
        frame.setTranslationX(0);
        frame.setTranslationY(position * decor.c);
    }

    /** Swipes the top card in (true) or out (false). */
    public void b(boolean swipeIn) {
        if (!h.isEmpty())
            h.get(0).leave(swipeIn, swipeIn ? d_2.RIGHT : d_2.LEFT);
    }

    boolean past(float dx, float dy) {
        return Math.abs(dx) >= (swipeX >= 0 ? swipeX : getWidth() / widthFactor)
                || Math.abs(dy) >= (swipeY >= 0 ? swipeY : getHeight() / heightFactor);
    }

    /** Drops a card that left, shows the next waiting one and makes the new top card draggable. */
    void remove(h binder) {
        h.remove(binder);
        drag = null;
        removeView(binder.frame);
        binder.unbind();
        for (int i = 0; i < h.size() && i < d; i++) {
            h next = h.get(i);
            if (next.frame == null)
                show(next, i);
            else
                f(next.frame, i, g);
        }
        if (!h.isEmpty())
            h.get(0).setOnTouch();
        if (l != null)
            l.a(h.size());
    }

    private void show(h binder, int position) {
        b_2 frame = new b_2(getContext());
        frame.setLayoutParams(c(position, g));
        c.inflate(binder.getLayoutId(), frame, true);
        a(frame, binder, g);
        addView(frame);
        f(frame, position, g);
        binder.bindView(frame, position, e, g, a_5, this);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        return childCount - 1 - drawingPosition;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return drag != null && drag.touch(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (drag == null)
            return super.onTouchEvent(ev);
        drag.touch(ev);
        return true;
    }

    /** A card frame. It is clickable, so touches on a card never reach the cards behind it. */
    public static class b_2 extends FrameLayout {
        View in, out;

        public b_2(Context context) {
            super(context);
            setClickable(true);
        }

        /** Shows the swipe-in message for state 1, the swipe-out one for 2, none for 0. */
        void show(int state) {
            if (in != null)
                in.setVisibility(state == 1 ? VISIBLE : GONE);
            if (out != null)
                out.setVisibility(state == 2 ? VISIBLE : GONE);
        }
    }

    /** The stack's option: f lets the top card follow drags, g shows the message layouts. */
    public static class c_2 {
        public final AtomicBoolean f = new AtomicBoolean(false);
        public final AtomicBoolean g = new AtomicBoolean(false);
    }
}
