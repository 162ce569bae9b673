// Stand-in for Google sign-in's GoogleSignInAccount: the account a sign-in gave.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {

    public String displayName;
    public String email;
    public Uri photoUrl;

    public GoogleSignInAccount(String displayName, String email, Uri photoUrl) {
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getDisplayName() { return displayName; }
    public String getEmail() { return email; }
    /** The account's picture, null when it has none (the form asks for no picture). */
    public Uri getPhotoUrl() { return photoUrl; }
}
