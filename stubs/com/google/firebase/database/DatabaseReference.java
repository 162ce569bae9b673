// Stand-in for the Firebase Realtime Database's reference (DatabaseReference): a path in the database, read over the
// database's REST form, "<URL><path>.json".
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {

    private final FirebaseDatabase database;
    // "/" for the root
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    // Reads the path as JSON off the main thread and delivers it once, on the main thread, as a snapshot or an error.
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Object value = null;
            boolean failed = false;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(database.root + path + ".json").openConnection();
                try (InputStream in = connection.getInputStream()) {
                    String body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                    value = body.equals("null") ? null : new JSONObject(body);
                }
            } catch (Exception e) {
                failed = true;
            }
            final Object result = value;
            final boolean failure = failed;
            main.post(() -> {
                if (!failure) {
                    listener.onDataChange(new DataSnapshot(result));
                } else {
                    listener.onCancelled(new DatabaseError());
                }
            });
        }).start();
    }
}
