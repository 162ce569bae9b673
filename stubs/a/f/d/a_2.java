// Stand-in for the Firebase SDK's app (FirebaseApp): the default app, its options and its components.
package a.f.d;

import a.f.d.i.h;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class a_2 {

    private static a_2 defaultApp;

    // its options
    public final Options f;
    // its components
    public final Components g = new Components();

    a_2(Options options) {
        f = options;
        g.types.put(h.class, new h(options));
    }

    // The default app, set up by InitProvider when the app starts.
    public static a_2 b() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return defaultApp;
    }

    // Sets up the default app from the string resources firebase_database_url and project_id.
    public static a_2 initializeApp(Context context) {
        Options options = new Options();
        options.c = string(context, "firebase_database_url");
        options.g = string(context, "project_id");
        defaultApp = new a_2(options);
        return defaultApp;
    }

    private static String string(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    // A check that the app is still usable; nothing can make it unusable here.
    public void a() {
    }

    public static class Options {
        // the database URL
        public String c;
        // the project id
        public String g;
    }

    public static class Components {
        final Map<Class<?>, Object> types = new HashMap<>();

        // The component of this type, or null.
        public <T> T a(Class<T> type) {
            return type.cast(types.get(type));
        }
    }
}
