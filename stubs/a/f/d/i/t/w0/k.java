// Stand-in for the Firebase Realtime Database's query spec (QuerySpec): a path and its query parameters.
package a.f.d.i.t.w0;

import a.f.d.i.t.l;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

public class k {

    // its path
    public final l a_5;
    // its query parameters, empty for a plain query
    public final Map<String, String> c;

    public k(l path, Map<String, String> parameters) {
        a_5 = path;
        c = parameters;
    }

    // The plain spec for a path.
    public static k a(l path) {
        return new k(path, Collections.<String, String>emptyMap());
    }

    // True for a plain query.
    public boolean b() {
        return c.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof k && a_5.equals(((k) other).a_5) && c.equals(((k) other).c);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a_5, c);
    }
}
