// Stand-in for the Firebase Realtime Database's parsed URL: the database root and the path after it.
package a.f.d.i.t.v0;

import a.f.d.i.t.l;

public class f_2 {

    // the root URL, scheme and host
    public final String a;
    // the path
    public final l b;

    public f_2(String root, l path) {
        a = root;
        b = path;
    }
}
