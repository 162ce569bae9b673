// Stand-in for the Firebase Realtime Database's reference (DatabaseReference): a plain query at a path.
package a.f.d.i;

import a.f.d.i.t.l;

import java.util.Collections;

public class d_2 extends n {

    public d_2(a.f.d.i.t.n connection, l path) {
        super(connection, path, Collections.<String, String>emptyMap());
    }
}
