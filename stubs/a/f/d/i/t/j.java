// Stand-in for the Firebase Realtime Database's event registration (EventRegistration): what the registrar files.
package a.f.d.i.t;

public abstract class j {

    // true once it has been delivered and removed
    public boolean a;
    // its registrar
    public s0 b;
    // true once filed in its registrar
    public boolean c;

    public boolean g() {
        return a;
    }
}
