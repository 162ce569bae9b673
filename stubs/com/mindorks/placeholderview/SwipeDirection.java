// Stand-in for the card-stack library's swipe direction.
// Its field direction numbers the eight directions clockwise from the left: LEFT 0, LEFT_TOP 1,
// TOP 2, RIGHT_TOP 3, RIGHT 4, RIGHT_BOTTOM 5, BOTTOM 6, LEFT_BOTTOM 7. A card released to the
// right (3, 4, 5) is swiped in (liked), any other direction swipes it out; doSwipe(true) uses
// RIGHT (4), doSwipe(false) LEFT (0). So a swipe out never has direction == 4 here, and a reject's
// direction is 0.
package com.mindorks.placeholderview;

public enum SwipeDirection {
    LEFT(0), LEFT_TOP(1), TOP(2), RIGHT_TOP(3), RIGHT(4), RIGHT_BOTTOM(5), BOTTOM(6), LEFT_BOTTOM(7);

    public final int direction;

    SwipeDirection(int direction) {
        this.direction = direction;
    }

    /** The direction of a drag by (dx, dy) in screen coordinates (y grows downwards). */
    static SwipeDirection of(float dx, float dy) {
        return values()[(int) Math.round((180 - Math.toDegrees(Math.atan2(-dy, dx))) / 45) % 8];
    }

    /** True for the directions that swipe a card in. */
    boolean right() {
        return direction >= 3 && direction <= 5;
    }
}
