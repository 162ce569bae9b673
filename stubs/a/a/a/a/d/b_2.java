// Stand-in for the chat view library's message: who sent it, on which side it shows, and its text.
package a.a.a.a.d;

public class b_2 {

    // the user who sent it
    public a_2 a;
    // whether the name and icon are shown with it
    public boolean d;
    // true when the user of this phone sent it: shown on the right
    public boolean e;
    // the text
    public String f_3;
}
