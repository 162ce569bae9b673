// Stand-in for the Firebase Realtime Database's value listener (ValueEventListener).
package com.google.firebase.database;

public interface ValueEventListener {

    // The data, on the main thread.
    void onDataChange(DataSnapshot snapshot);

    // The read failed, on the main thread.
    void onCancelled(DatabaseError error);
}
