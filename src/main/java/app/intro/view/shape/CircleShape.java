package app.intro.view.shape;

import android.graphics.Point;
import android.view.View;

import app.intro.view.target.IntroTarget;

/** The circle around an intro's target, the target's half size plus padding in radius. */
public class CircleShape {

    public IntroTarget target;
    public int padding;
    public int x;
    public int y;
    public int radius;

    public CircleShape(IntroTarget target, int padding) {
        this.target = target;
        this.padding = padding;
    }

    /** Places the circle on the target, in the coordinates of the given view. */
    public void update(View in) {
        int[] location = new int[2];
        in.getLocationInWindow(location);
        Point point = target.getPoint();
        x = point.x - location[0];
        y = point.y - location[1];
        radius = Math.max(target.view.getWidth(), target.view.getHeight()) / 2 + padding;
    }

    public boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        return dx * dx + dy * dy <= radius * radius;
    }
}
