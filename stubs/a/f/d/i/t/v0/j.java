// Stand-in for the Firebase Realtime Database's utilities: URL parsing and a hard check.
package a.f.d.i.t.v0;

import a.f.d.i.t.l;

import java.net.URI;

public class j {

    // Splits a database URL into its root (scheme and host) and its path.
    public static f_2 c(String url) {
        URI uri = URI.create(url);
        return new f_2(uri.getScheme() + "://" + uri.getRawAuthority(), new l(uri.getPath()));
    }

    // Fails when the condition is false.
    public static void b(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
