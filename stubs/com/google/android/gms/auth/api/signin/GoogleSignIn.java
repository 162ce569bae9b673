// Stand-in for Google sign-in's GoogleSignIn: makes the client and reads the account that the
// sign-in screen (here SignInFormActivity, a plain form) returned.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {

    /** Google's status code for a sign-in the user cancelled. */
    public static final int SIGN_IN_CANCELLED = 12501;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /** The form's result intent carries the account; without one (cancelled) the task fails. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.hasExtra(SignInFormActivity.EXTRA_EMAIL)) {
            return new Task<GoogleSignInAccount>(null, new ApiException(SIGN_IN_CANCELLED));
        }
        String photo = data.getStringExtra(SignInFormActivity.EXTRA_PHOTO_URL);
        return new Task<GoogleSignInAccount>(new GoogleSignInAccount(
                data.getStringExtra(SignInFormActivity.EXTRA_NAME),
                data.getStringExtra(SignInFormActivity.EXTRA_EMAIL),
                photo == null ? null : Uri.parse(photo)), null);
    }
}
