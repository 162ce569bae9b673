// Stand-in for the Firebase Realtime Database's error (DatabaseError): a read that failed.
package com.google.firebase.database;

public class DatabaseError {

    DatabaseError() {
    }
}
