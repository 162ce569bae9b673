// Stand-in for the Firebase Realtime Database's exception (DatabaseException).
package a.f.d.i;

public class c_2 extends RuntimeException {

    public c_2(String message) {
        super(message);
    }
}
