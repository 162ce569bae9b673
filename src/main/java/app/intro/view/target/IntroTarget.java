package app.intro.view.target;

import android.graphics.Point;
import android.view.View;

/** The view an intro points at. */
public class IntroTarget {

    public View view;

    public IntroTarget(View view) {
        this.view = view;
    }

    /** The view's centre in window coordinates. */
    public Point getPoint() {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2);
    }
}
