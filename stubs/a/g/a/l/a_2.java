// Stand-in for the card-stack library's item-removed listener (a.g.a.l.a_2): told, after a card
// leaves the stack, how many cards are left (shown and waiting).
package a.g.a.l;

public interface a_2 {
    void a(int count);
}
