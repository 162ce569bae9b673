// Stand-in for the Firebase SDK's app (FirebaseApp): the default app and its options.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final FirebaseOptions options;

    FirebaseApp(FirebaseOptions options) {
        this.options = options;
    }

    // The default app, set up by FirebaseInitProvider when the app starts.
    public static FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return defaultApp;
    }

    // Sets up the default app from the string resources firebase_database_url and project_id.
    public static FirebaseApp initializeApp(Context context) {
        FirebaseOptions options = new FirebaseOptions();
        options.databaseUrl = string(context, "firebase_database_url");
        options.projectId = string(context, "project_id");
        defaultApp = new FirebaseApp(options);
        return defaultApp;
    }

    private static String string(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public FirebaseOptions getOptions() {
        return options;
    }
}
