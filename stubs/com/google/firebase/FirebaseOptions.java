// Stand-in for the Firebase SDK's options (FirebaseOptions): where the app's database lives.
package com.google.firebase;

public class FirebaseOptions {

    // the database URL
    public String databaseUrl;
    // the project id
    public String projectId;
}
