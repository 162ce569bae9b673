// Stand-in for the card-stack library's swipe stack: a FrameLayout showing the first
// mDisplayViewCount of its binders (SwipeViewBinder) as cards, the top card in front and the others
// scaled and offset behind it.
// Card frames are children in binder order, so the top card is child 0 (findViewById finds its
// views first) and the drawing order is reversed to draw it last. A drag anywhere on the stack
// moves the top card; released past the threshold it leaves, else it returns. A card leaves at
// once: it is unbound and removed, the next waiting binder gets a frame, and mItemRemovedListener
// hears the count left.
package com.mindorks.placeholderview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.mindorks.placeholderview.listeners.ItemRemovedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SwipePlaceHolderView extends FrameLayout {
    /** The option handed to binders. */
    public SwipeOption mSwipeOption = new SwipeOption();
    public final LayoutInflater mLayoutInflater;
    /** How many cards are shown at once. */
    public int mDisplayViewCount = 3;
    /** The swipe type handed to binders; this stand-in has one (0, a free drag). */
    public int mSwipeType;
    /** The decor. */
    public SwipeDecor mSwipeDecor = new SwipeDecor();
    /** The binders, top card first; only the first mDisplayViewCount have a frame. */
    public final List<SwipeViewBinder> mSwipeViewBinderList = new ArrayList<>();
    /** Told the number of cards left after one leaves. */
    public ItemRemovedListener mItemRemovedListener;
    /** getSwipeViewBinder(resolver) makes the resolver's class name + this suffix. */
    protected String binderSuffix = "$SwipeViewBinder";
    /** Drag distances in px that make a swipe; below 0, the size divided by the factor below. */
    protected int swipeX = -1, swipeY = -1;
    private int widthFactor = 3, heightFactor = 3;
    /** Kept for the caller; nothing undoes a swipe here. */
    private boolean undoEnabled;
    /** The binder of the card that follows drags, set by its setOnTouch. */
    SwipeViewBinder drag;

    public SwipePlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutInflater = LayoutInflater.from(context);
        setChildrenDrawingOrderEnabled(true);
    }

    public SwipeViewBuilder getBuilder() {
        return new SwipeViewBuilder(this);
    }

    public void setDisplayViewCount(int count) {
        mDisplayViewCount = count;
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

    public void setSwipeDecor(SwipeDecor decor) {
        mSwipeDecor = decor;
    }

    /** The binder for a resolver: the class named after the resolver's class with binderSuffix. */
    public SwipeViewBinder getSwipeViewBinder(Object resolver) {
        Class<?> type = resolver.getClass();
        try {
            Class<?> binder = Class.forName(type.getName() + binderSuffix, true, type.getClassLoader());
            return (SwipeViewBinder) binder.getConstructor(type).newInstance(resolver);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("No binder for " + type.getName(), ex);
        }
    }

    /** The layout params of a card frame: the decor's size and gravity. */
    public FrameLayout.LayoutParams getLayoutParamsWithSwipeDecor(int position, SwipeDecor decor) {
        return new FrameLayout.LayoutParams(decor.mViewWidth, decor.mViewHeight, decor.mViewGravity);
    }

    /** Adds the decor's swipe-in and swipe-out message layouts, hidden, to a card frame. */
    public void attachSwipeInfoViews(FrameView frame, SwipeViewBinder binder, SwipeDecor decor) {
        if (decor.mSwipeInMsgLayoutId != 0)
            frame.addView(frame.in = mLayoutInflater.inflate(decor.mSwipeInMsgLayoutId, frame, false));
        if (decor.mSwipeOutMsgLayoutId != 0)
            frame.addView(frame.out = mLayoutInflater.inflate(decor.mSwipeOutMsgLayoutId, frame, false));
        frame.show(0);
    }

    /** Places a card frame by its position: the top one (0) as it is, the others behind it. */
    public void setRelativeScale(FrameView frame, int position, SwipeDecor decor) {
        float scale = 1 - position * decor.mRelativeScale;
        frame.setScaleX(scale);
        frame.setScaleY(scale);
        frame.setTranslationX(0);
        frame.setTranslationY(position * decor.mPaddingTop);
    }

    /** Swipes the top card in (true) or out (false). */
    public void doSwipe(boolean swipeIn) {
        if (!mSwipeViewBinderList.isEmpty())
            mSwipeViewBinderList.get(0).leave(swipeIn, swipeIn ? SwipeDirection.RIGHT : SwipeDirection.LEFT);
    }

    boolean past(float dx, float dy) {
        return Math.abs(dx) >= (swipeX >= 0 ? swipeX : getWidth() / widthFactor)
                || Math.abs(dy) >= (swipeY >= 0 ? swipeY : getHeight() / heightFactor);
    }

    /** Drops a card that left, shows the next waiting one and makes the new top card draggable. */
    void remove(SwipeViewBinder binder) {
        mSwipeViewBinderList.remove(binder);
        drag = null;
        removeView(binder.frame);
        binder.unbind();
        for (int i = 0; i < mSwipeViewBinderList.size() && i < mDisplayViewCount; i++) {
            SwipeViewBinder next = mSwipeViewBinderList.get(i);
            if (next.frame == null)
                show(next, i);
            else
                setRelativeScale(next.frame, i, mSwipeDecor);
        }
        if (!mSwipeViewBinderList.isEmpty())
            mSwipeViewBinderList.get(0).setOnTouch();
        if (mItemRemovedListener != null)
            mItemRemovedListener.onItemRemoved(mSwipeViewBinderList.size());
    }

    private void show(SwipeViewBinder binder, int position) {
        FrameView frame = new FrameView(getContext());
        frame.setLayoutParams(getLayoutParamsWithSwipeDecor(position, mSwipeDecor));
        mLayoutInflater.inflate(binder.getLayoutId(), frame, true);
        attachSwipeInfoViews(frame, binder, mSwipeDecor);
        addView(frame);
        setRelativeScale(frame, position, mSwipeDecor);
        binder.bindView(frame, position, mSwipeType, mSwipeDecor, mSwipeOption, this);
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
    public static class FrameView extends FrameLayout {
        View in, out;

        public FrameView(Context context) {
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

    /**
     * The stack's option: touchSwipeEnabled lets the top card follow drags, swipeMsgViewsShown shows
     * the message layouts.
     */
    public static class SwipeOption {
        public final AtomicBoolean touchSwipeEnabled = new AtomicBoolean(false);
        public final AtomicBoolean swipeMsgViewsShown = new AtomicBoolean(false);
    }
}
