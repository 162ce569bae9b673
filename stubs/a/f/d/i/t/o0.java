// Stand-in for the Firebase Realtime Database's value event registration (ValueEventRegistration): a listener on a query spec.
package a.f.d.i.t;

import a.f.d.i.p;
import a.f.d.i.t.w0.k;

import java.util.Objects;

public class o0 extends j {

    // its connection
    public final n d;
    // its listener
    public final p e;
    // its query spec
    public final k f;

    public o0(n connection, p listener, k spec) {
        d = connection;
        e = listener;
        f = spec;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof o0)) {
            return false;
        }
        o0 that = (o0) other;
        return d == that.d && e.equals(that.e) && f.equals(that.f);
    }

    @Override
    public int hashCode() {
        return Objects.hash(e, f);
    }
}
