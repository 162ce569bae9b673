// Stand-in for the card-stack library's view binder: binds a resolver (the object a card
// shows) to a view inflated from the binder's layout.
package com.mindorks.placeholderview;

import android.view.View;

public abstract class ViewBinder<T, V extends View> {
    private T resolver;
    private T animationResolver;
    private final int layoutId;
    private final boolean nullable;

    public ViewBinder(T resolver, int layoutId, boolean nullable) {
        this.resolver = resolver;
        this.animationResolver = resolver;
        this.layoutId = layoutId;
        this.nullable = nullable;
    }

    public abstract void bindClick(T resolver, V view);

    public abstract void bindLongClick(T resolver, V view);

    public abstract void bindViewPosition(T resolver, int pos);

    public abstract void bindViews(T resolver, V view);

    public abstract void recycleView();

    public abstract void resolveView(T resolver);

    public abstract void unbind();

    public T getResolver() {
        return resolver;
    }

    public void setResolver(T resolver) {
        this.resolver = resolver;
    }

    public void setAnimationResolver(T animationResolver) {
        this.animationResolver = animationResolver;
    }

    /** Whether unbind may clear the resolver's view references. */
    public boolean isNullable() {
        return nullable;
    }

    public int getLayoutId() {
        return layoutId;
    }

    /** Binds the resolver to the view: finds its views, resolves it, then wires its clicks. */
    void bind(V view, int position) {
        T r = resolver;
        bindViews(r, view);
        bindViewPosition(r, position);
        resolveView(r);
        bindClick(r, view);
        bindLongClick(r, view);
    }
}
