// Stand-in for the Firebase Realtime Database's database (FirebaseDatabase): the database at the default app's URL.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.net.URI;

public class FirebaseDatabase {

    // its root URL, scheme and host, like http://localhost:9000
    final String root;

    FirebaseDatabase(String root) {
        this.root = root;
    }

    // The database of the default app: its options' database URL, else the project's default
    // database URL. A URL that carries a path, such as one ending in /users, is rejected.
    public static FirebaseDatabase getInstance() {
        FirebaseOptions options = FirebaseApp.getInstance().getOptions();
        String url = options.databaseUrl;
        if (url == null) {
            if (options.projectId == null) {
                throw new DatabaseException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            url = "https://" + options.projectId + "-default-rtdb.firebaseio.com";
        }
        if (url.isEmpty()) {
            throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
        }
        URI uri = URI.create(url);
        String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("/+$", "");
        if (!path.isEmpty()) {
            throw new DatabaseException("Specified Database URL '" + url + "' is invalid. It should point to the root of a Firebase Database but it includes a path: " + path);
        }
        return new FirebaseDatabase(uri.getScheme() + "://" + uri.getRawAuthority());
    }

    // A reference to the root.
    public DatabaseReference getReference() {
        return new DatabaseReference(this, "/");
    }
}
