// Stand-in for the Firebase Realtime Database's repository (Repo): reads the database over its REST form, "<URL><path>.json".
package a.f.d.i.t;

import a.f.d.i.a_2;
import a.f.d.i.b_2;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class n {

    // the database root URL, like http://localhost:9000
    public final String a;
    private final Handler main = new Handler(Looper.getMainLooper());

    public n(String root) {
        a = root;
    }

    // Runs a task off the main thread.
    public void l(Runnable task) {
        new Thread(task).start();
    }

    // Reads the registration's path as JSON and delivers it once, on the main thread, as a snapshot or an error.
    public void a(final o0 registration) {
        Object value = null;
        String error = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(a + registration.f.a_5 + ".json").openConnection();
            try (InputStream in = connection.getInputStream()) {
                String body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                value = body.equals("null") ? null : new JSONObject(body);
            }
        } catch (Exception e) {
            error = e.toString();
        }
        final Object result = value;
        final String failure = error;
        main.post(() -> {
            synchronized (registration.b.b) {
                registration.b.b.remove(registration);
            }
            registration.a = true;
            if (failure == null) {
                registration.e.b(new a_2(result));
            } else {
                registration.e.a(new b_2(failure));
            }
        });
    }
}
