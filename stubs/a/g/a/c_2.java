// Stand-in for the card-stack library's swipe decor (a.g.a.c_2): the look of the cards of a stack.
package a.g.a;

public class c_2 {
    /** Card width and height in px (layout params of each card frame). */
    public int a = -1, b = -1;
    /** Offset in px between a card and the one behind it. */
    public int c;
    /** Scale step: a card at position p is drawn at scale 1 - p * d. */
    public float d;
    /** Layouts shown on a card dragged past the threshold to the swipe-in or swipe-out side (0: none). */
    public int e, f;
    /** Gravity of the card frames in the stack. */
    public int g;
    /** Animation duration in ms. Kept for the caller; this stand-in moves cards at once. */
    public int h;
}
