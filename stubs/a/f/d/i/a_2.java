// Stand-in for the Firebase Realtime Database's snapshot (DataSnapshot): a value read from the database.
package a.f.d.i;

import org.json.JSONObject;

public class a_2 {

    public final Indexed a_5;

    // value: a JSONObject for an object, a number, String, Boolean or null
    public a_2(Object value) {
        a_5 = new Indexed(new Node(value == JSONObject.NULL ? null : value));
    }

    // The snapshot of the child with this name; its value is null when there is none.
    public a_2 a(String name) {
        Object value = a_5.b.value;
        return new a_2(value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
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
