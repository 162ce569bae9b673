/*
 * Decides at launch whether sign-in is needed, and if so runs the Google sign-in flow through
 * startActivityForResult. It stores what the account returns, then hands over to MainActivity and
 * closes itself.
 */
package com.selvatra.moroccodatingapp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

/**
 * Launcher: signs the user in with Google and keeps the account's name and photo URL as
 * "cachedName" and "cachedImgUrl"; with a name kept already it goes straight to MainActivity.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Request code that ties the sign-in result back to this screen; results with other codes are
     * ignored.
     */
    public static final int RC_SIGN_IN = 9001;

    public GoogleSignInClient googleSignInClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a missing key sends the user through sign-in; any stored name, even an empty one,
        // skips it. The return keeps the layout from being set on a finishing activity.
        if (PreferenceManager.getDefaultSharedPreferences(this).getString("cachedName", null) != null) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_login);

        // Default sign-in plus the email scope.
        GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(this, signInOptions);

        findViewById(R.id.sign_in_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != RC_SIGN_IN) {
            return;
        }
        try {
            // getResult throws ApiException when sign-in fails or is cancelled. The catch then
            // shows a toast and leaves the user on this screen.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
            // A null display name makes putString remove the key, so the next launch asks for
            // sign-in again.
            editor.putString("cachedName", account.getDisplayName());
            // Without a photo URL, any earlier cachedImgUrl stays as it was.
            if (account.getPhotoUrl() != null) {
                editor.putString("cachedImgUrl", account.getPhotoUrl().toString());
            }
            editor.commit();
            openMain();
        } catch (ApiException e) {
            Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here means back from MainActivity does not return to this screen.
        finish();
    }
}
