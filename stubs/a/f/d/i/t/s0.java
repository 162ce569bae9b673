// Stand-in for the Firebase Realtime Database's registrar of event registrations: registrations by key.
package a.f.d.i.t;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class s0 {

    public static final s0 a = new s0();

    public final Map<j, List<j>> b = new HashMap<>();
}
