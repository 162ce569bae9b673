// Stand-in for the Firebase Realtime Database's component (the app's database component): makes the database for a root URL.
package a.f.d.i;

public class h {

    private final a.f.d.a_2.Options options;

    public h(a.f.d.a_2.Options options) {
        this.options = options;
    }

    public g_2 a(String root) {
        return new g_2(root, options);
    }
}
