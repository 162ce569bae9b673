// Stand-in for the Firebase Realtime Database's add-registration task: run by the connection's l(task).
package a.f.d.i;

import a.f.d.i.t.o0;

public class m implements Runnable {

    private final n reference;
    private final o0 registration;

    public m(n reference, o0 registration) {
        this.reference = reference;
        this.registration = registration;
    }

    @Override
    public void run() {
        reference.a.a(registration);
    }
}
