// Stand-in for the Firebase Realtime Database's path (Path): names from the root, like /a/b.
package a.f.d.i.t;

import java.util.ArrayList;
import java.util.List;

public class l {

    // the root
    public static final l a_5 = new l("");

    private final List<String> names = new ArrayList<>();

    public l(String path) {
        for (String name : path.split("/")) {
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
    }

    public boolean isEmpty() {
        return names.isEmpty();
    }

    @Override
    public String toString() {
        return "/" + String.join("/", names);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof l && names.equals(((l) other).names);
    }

    @Override
    public int hashCode() {
        return names.hashCode();
    }
}
