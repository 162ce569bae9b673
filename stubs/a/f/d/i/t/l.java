// Stand-in for the Firebase Realtime Database's path (Path): names from the root, like /a/b.
package a.f.d.i.t;

public class l {

    // the root
    public static final l a_5 = new l("");

    // "/" for the root, else "/a/b"
    private final String path;

    public l(String path) {
        this.path = ("/" + path + "/").replaceAll("/+", "/").replaceAll("(.)/$", "$1");
    }

    public boolean isEmpty() {
        return path.equals("/");
    }

    @Override
    public String toString() {
        return path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof l && path.equals(((l) other).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
