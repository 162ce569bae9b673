// Stand-in for the Firebase Realtime Database's snapshot (DataSnapshot): a value read from the database.
package a.f.d.i;

import java.util.Map;

public class a_2 {

    // its value: a Map for an object, a List, Long, Double, String, Boolean, or null
    public final Indexed a_5;

    public a_2(Object value) {
        a_5 = new Indexed(new Node(value));
    }

    // The snapshot of the child with this name; its value is null when there is none.
    public a_2 a(String name) {
        Object value = a_5.b.value;
        return new a_2(value instanceof Map ? ((Map<?, ?>) value).get(name) : null);
    }

    public static class Indexed {
        public final Node b;

        Indexed(Node node) {
            b = node;
        }
    }

    public static class Node {
        final Object value;

        Node(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
