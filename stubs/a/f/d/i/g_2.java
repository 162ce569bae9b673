// Stand-in for the Firebase Realtime Database's database (FirebaseDatabase): where it lives, its settings and its connection.
package a.f.d.i;

public class g_2 {

    // its root URL
    public final String a;
    // its settings: the app's options
    public final a.f.d.a_2.Options b;
    // its connection, made once by a.f.d.i.t.w.a
    public a.f.d.i.t.n c;

    public g_2(String root, a.f.d.a_2.Options settings) {
        a = root;
        b = settings;
    }
}
