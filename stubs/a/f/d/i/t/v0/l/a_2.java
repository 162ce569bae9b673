// Stand-in for the Firebase Realtime Database's value mapper (CustomClassMapper): a snapshot value as the type asked for.
package a.f.d.i.t.v0.l;

import a.f.d.i.c_2;

public class a_2 {

    // Numbers convert to Long; anything else must already be of the type.
    public static <T> T b(Object value, Class<T> type) {
        if (type == Long.class && value instanceof Number) {
            return type.cast(((Number) value).longValue());
        }
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        throw new c_2("Failed to convert value of type " + value.getClass().getName() + " to " + type.getSimpleName());
    }
}
