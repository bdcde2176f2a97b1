/*
 * Stand-in for the Google ID library of Sign in with Google (see README): the Google account
 * credential (account id, display name, profile picture) and its reading back from the credential
 * data.
 */
package com.google.android.libraries.identity.googleid;

import android.net.Uri;
import android.os.Bundle;

import androidx.credentials.Credential;

/**
 * Carries only id, display name and picture, with no ID token, which the library's credential
 * holds.
 */
public final class GoogleIdTokenCredential extends Credential {
    public static final String TYPE_GOOGLE_ID_TOKEN_CREDENTIAL =
            "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "display_name";
    private static final String KEY_PICTURE = "profile_picture_uri";

    public GoogleIdTokenCredential(String id, String displayName, Uri profilePictureUri) {
        super(TYPE_GOOGLE_ID_TOKEN_CREDENTIAL, bundle(id, displayName, profilePictureUri));
    }

    private static Bundle bundle(String id, String displayName, Uri profilePictureUri) {
        Bundle data = new Bundle();
        data.putString(KEY_ID, id);
        data.putString(KEY_NAME, displayName);
        data.putParcelable(KEY_PICTURE, profilePictureUri);
        return data;
    }

    /**
     * Missing keys give null fields here, where the library throws GoogleIdTokenParsingException.
     */
    public static GoogleIdTokenCredential createFrom(Bundle data) {
        return new GoogleIdTokenCredential(data.getString(KEY_ID), data.getString(KEY_NAME),
                data.getParcelable(KEY_PICTURE, Uri.class));
    }

    public String getId() {
        return getData().getString(KEY_ID);
    }

    public String getDisplayName() {
        return getData().getString(KEY_NAME);
    }

    public Uri getProfilePictureUri() {
        return getData().getParcelable(KEY_PICTURE, Uri.class);
    }
}
