// Stand-in for the Firebase Realtime Database's query (Query): a connection, a path and query parameters.
package a.f.d.i;

import a.f.d.i.t.l;

import java.util.Map;

public class n {

    // its connection
    public final a.f.d.i.t.n a;
    // its path
    public final l b;
    // its query parameters, empty for a plain query
    public final Map<String, String> c;

    public n(a.f.d.i.t.n connection, l path, Map<String, String> parameters) {
        a = connection;
        b = path;
        c = parameters;
    }
}
