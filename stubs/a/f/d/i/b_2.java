// Stand-in for the Firebase Realtime Database's error (DatabaseError): why a read failed.
package a.f.d.i;

public class b_2 {

    private final String message;

    public b_2(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
