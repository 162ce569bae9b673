// Stand-in for the Firebase Realtime Database's value listener (ValueEventListener).
package a.f.d.i;

public interface p {

    // The data, on the main thread.
    void b(a_2 snapshot);

    // The read failed, on the main thread.
    void a(b_2 error);
}
