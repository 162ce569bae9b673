// Stand-in for Google sign-in's account picker: a plain form that asks for the account's name and
// email, remembers the account in its own preferences file and returns it in the result intent.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a name and email form in code; a sign-in click saves both texts under PREFS, returns them
 * as extras with RESULT_OK and finishes. Empty fields are accepted, and no photo URL extra is ever
 * set.
 */
public class SignInFormActivity extends Activity {

    public static final String PREFS = "google_sign_in";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_PHOTO_URL = "photoUrl";

    public EditText name;
    public EditText email;
    public Button signIn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText("Sign in with Google");
        title.setTextSize(22);
        form.addView(title);
        name = new EditText(this);
        name.setHint("Name");
        form.addView(name);
        email = new EditText(this);
        email.setHint("Email");
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        form.addView(email);
        signIn = new Button(this);
        signIn.setText("Sign in");
        form.addView(signIn);
        setContentView(form);

        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String accountName = name.getText().toString();
                String accountEmail = email.getText().toString();
                getSharedPreferences(PREFS, MODE_PRIVATE).edit()
                        .putString(EXTRA_NAME, accountName)
                        .putString(EXTRA_EMAIL, accountEmail)
                        .commit();
                Intent result = new Intent();
                result.putExtra(EXTRA_NAME, accountName);
                result.putExtra(EXTRA_EMAIL, accountEmail);
                setResult(RESULT_OK, result);
                finish();
            }
        });
    }
}
