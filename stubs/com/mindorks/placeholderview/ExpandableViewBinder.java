// Stand-in for the card-stack library's expandable view binder: a view binder for a
// parent or child item of an expandable list, which expands and collapses.
package com.mindorks.placeholderview;

import android.view.View;

/**
 * expand and collapse set the expanded flag before their hooks; bind calls bindToggle, then
 * bindParentPosition or bindChildPosition by the parent flag.
 */
public abstract class ExpandableViewBinder<T, V extends View> extends ViewBinder<T, V> {
    private final boolean parent;
    private boolean expanded;

    public ExpandableViewBinder(T resolver, int layoutId, boolean nullable, boolean parent, boolean expanded) {
        super(resolver, layoutId, nullable);
        this.parent = parent;
        this.expanded = expanded;
    }

    @Deprecated
    public abstract void bindAnimation(int animationType, int animationDuration, View view);

    public abstract void bindChildPosition(int pos);

    public abstract void bindCollapse(T resolver);

    public abstract void bindExpand(T resolver);

    public abstract void bindParentPosition(int pos);

    public abstract void bindToggle(T resolver, V view);

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        expanded = true;
        bindExpand(getResolver());
    }

    public void collapse() {
        expanded = false;
        bindCollapse(getResolver());
    }

    @Override
    void bind(V view, int position) {
        super.bind(view, position);
        bindToggle(getResolver(), view);
        if (parent)
            bindParentPosition(position);
        else
            bindChildPosition(position);
    }
}
