// Stand-in for Google sign-in's GoogleSignInClient: the sign-in screen's intent, and revoking
// access, which forgets the account the form remembered.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {

    public Activity activity;

    public GoogleSignInClient(Activity activity) {
        this.activity = activity;
    }

    public Intent getSignInIntent() {
        return new Intent(activity, SignInFormActivity.class);
    }

    public Task<Void> revokeAccess() {
        activity.getSharedPreferences(SignInFormActivity.PREFS, Context.MODE_PRIVATE).edit().clear().commit();
        return new Task<Void>(null, null);
    }
}
