/*
 * Builds the settings screen: a toolbar, a Google Sign-In client that requests email, and click
 * handlers for the privacy and terms pages, app rating and account deletion. Each policy link
 * opens through a chooser titled from a string resource. Account deletion asks for confirmation.
 * It then clears the default shared preferences, empties the chat message table through Room,
 * revokes Google access, shows a toast and starts LoginActivity in a fresh task.
 */
package com.selvatra.moroccodatingapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import android.app.ProgressDialog;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.room.Room;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class SettingsActivity extends AppCompatActivity {

    public GoogleSignInClient googleSignInClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Kept as a field because the delete handler later calls revokeAccess on it.
        googleSignInClient = GoogleSignIn.getClient(this, signInOptions);

        findViewById(R.id.privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://policy.example/privacy"));
                // The chooser makes the user pick an app each time instead of going straight to a
                // saved default.
                i = Intent.createChooser(i, getString(R.string.complete_action_using));
                startActivity(i);
            }
        });

        findViewById(R.id.tos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://policy.example/terms"));
                i = Intent.createChooser(i, getString(R.string.complete_action_using));
                startActivity(i);
            }
        });

        // The activity itself is the context, so the rating dialog and the thanks toast belong to
        // this screen.
        findViewById(R.id.rate_app).setOnClickListener(new RateAppListener(this, this));
        findViewById(R.id.delete_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder confirmDialog =
                        new AlertDialog.Builder(SettingsActivity.this);
                confirmDialog.setTitle(R.string.delete_account_confirm);
                // Cancelable, so tapping outside or pressing back closes the dialog with nothing
                // deleted, the same as No.
                confirmDialog.setMessage(R.string.are_you_sure)
                        .setCancelable(true)
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {}
                        })
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                final ProgressDialog progressDialog = new ProgressDialog(SettingsActivity.this);
                                SharedPreferences sharedPreferences =
                                        PreferenceManager.getDefaultSharedPreferences(SettingsActivity.this);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // commit writes synchronously, so the preferences are already
                                // empty before the database step runs.
                                editor.clear();
                                editor.commit();

                                // allowMainThreadQueries lets deleteAll run inside this UI-thread
                                // click handler; without it, Room rejects queries on the main
                                // thread.
                                ChatMessageDatabase db = Room.databaseBuilder(getApplicationContext(), ChatMessageDatabase.class, "chat_db")
                                        .allowMainThreadQueries()
                                        .build();

                                db.getChatMessageDao().deleteAll();
                                // This database instance is built only for the delete and is
                                // closed right after it.
                                db.close();

                                progressDialog.setMessage(getString(R.string.please_wait));
                                progressDialog.show();
                                // revokeAccess returns a Task whose result is not observed here;
                                // the dismiss, toast and navigation follow at once.
                                googleSignInClient.revokeAccess();
                                progressDialog.dismiss();
                                Toast.makeText(SettingsActivity.this, R.string.deleted_successfully, Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent(SettingsActivity.this, LoginActivity.class);
                                // NEW_TASK with CLEAR_TASK removes this activity and the rest of
                                // the back stack, so pressing back from login cannot return here.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            } //End of OK onClick()
                        }); //End of setPositiveButton()

                confirmDialog.create().show();
            }
        });

    } //End of onCreate()
}
