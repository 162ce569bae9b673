// Stand-in for the card-stack library's swipe direction (a.g.a.d_2).
// j numbers the eight directions clockwise from the left: LEFT 0, LEFT_TOP 1, TOP 2, RIGHT_TOP 3,
// RIGHT 4, RIGHT_BOTTOM 5, BOTTOM 6, LEFT_BOTTOM 7. A card released to the right (3, 4, 5) is
// swiped in (liked), any other direction swipes it out; b(true) uses RIGHT (4), b(false) LEFT (0).
// So a swipe out never has j == 4 here, and a reject's j is 0.
package a.g.a;

public enum d_2 {
    LEFT(0), LEFT_TOP(1), TOP(2), RIGHT_TOP(3), RIGHT(4), RIGHT_BOTTOM(5), BOTTOM(6), LEFT_BOTTOM(7);

    public final int j;

    d_2(int j) {
        this.j = j;
    }

    /** The direction of a drag by (dx, dy) in screen coordinates (y grows downwards). */
    static d_2 of(float dx, float dy) {
        return values()[(int) Math.round((180 - Math.toDegrees(Math.atan2(-dy, dx))) / 45) % 8];
    }

    /** True for the directions that swipe a card in. */
    boolean right() {
        return j >= 3 && j <= 5;
    }
}
