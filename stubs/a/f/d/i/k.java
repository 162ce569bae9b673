// Stand-in for the Firebase Realtime Database's one-time listener wrapper (single value event): passes on only the first result.
package a.f.d.i;

public class k implements p {

    // the reference it listens on
    public final n a;
    private final p listener;
    private boolean done;

    public k(n reference, p listener) {
        a = reference;
        this.listener = listener;
    }

    @Override
    public void b(a_2 snapshot) {
        if (!done) {
            done = true;
            listener.b(snapshot);
        }
    }

    @Override
    public void a(b_2 error) {
        if (!done) {
            done = true;
            listener.a(error);
        }
    }
}
