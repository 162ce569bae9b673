// Stand-in for the card-stack library's builder (a.g.a.i): gives access to the stack it was made for.
package a.g.a;

public class i {
    public final g_2 a;

    public i(g_2 a) {
        this.a = a;
    }
}
