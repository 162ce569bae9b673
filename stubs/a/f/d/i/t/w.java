// Stand-in for the Firebase Realtime Database's repository manager: makes a database's connection.
package a.f.d.i.t;

import a.f.d.i.g_2;

public class w {

    // The settings hold nothing the connection needs here.
    public static n a(a.f.d.a_2.Options settings, String root, g_2 database) {
        return new n(root);
    }
}
