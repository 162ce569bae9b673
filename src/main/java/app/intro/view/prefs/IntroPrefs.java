package app.intro.view.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The flags of the intros already shown, one boolean per usage id. */
public class IntroPrefs {

    public SharedPreferences preferences;

    public IntroPrefs(Context context) {
        preferences = context.getSharedPreferences("intro_view_prefs", Context.MODE_PRIVATE);
    }
}
