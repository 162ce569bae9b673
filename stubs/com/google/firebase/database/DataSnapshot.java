// Stand-in for the Firebase Realtime Database's snapshot (DataSnapshot): a value read from the database.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {

    // a JSONObject for an object, a number, String, Boolean or null
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    // The snapshot of the child with this name; its value is null when there is none.
    public DataSnapshot child(String name) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    // The value as the type asked for: numbers convert to Long; anything else must already be of the type.
    public <T> T getValue(Class<T> type) {
        if (type == Long.class && value instanceof Number) {
            return type.cast(((Number) value).longValue());
        }
        if (value == null || type.isInstance(value)) {
            return type.cast(value);
        }
        throw new DatabaseException("Failed to convert value of type " + value.getClass().getName() + " to " + type.getSimpleName());
    }
}
