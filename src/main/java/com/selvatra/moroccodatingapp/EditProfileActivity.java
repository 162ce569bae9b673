/*
 * Shows a form of three edit fields filled from the default SharedPreferences. On save it writes
 * all three back in one commit, confirms with a toast and closes.
 */
package com.selvatra.moroccodatingapp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Edits the three texts MyProfile shows: "maritalStatus", "occupation" and "lookingFor", kept as
 * Strings in the default SharedPreferences.
 */
public class EditProfileActivity extends AppCompatActivity {

    /**
     * KEYS and FIELDS are parallel arrays: index i pairs a preference key with its edit field, so
     * both must keep the same length and order.
     */
    public static final String[] KEYS = {"maritalStatus", "occupation", "lookingFor"};
    public static final int[] FIELDS = {R.id.edit_status, R.id.edit_occupation, R.id.edit_looking_for};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A key that was never saved shows as an empty field.
        for (int i = 0; i < KEYS.length; i++) {
            ((EditText) findViewById(FIELDS[i])).setText(prefs.getString(KEYS[i], ""));
        }

        findViewById(R.id.save_profile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = prefs.edit();
                for (int i = 0; i < KEYS.length; i++) {
                    editor.putString(KEYS[i], ((EditText) findViewById(FIELDS[i])).getText().toString());
                }
                // One commit stores all three values together and synchronously, before finish
                // closes the screen.
                editor.commit();
                Toast.makeText(EditProfileActivity.this, R.string.edit_profile_saved, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
