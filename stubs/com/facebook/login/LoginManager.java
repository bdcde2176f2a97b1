/*
 * Stand-in for the Facebook SDK's login (see README). It asks no one: a login signs in the local
 * account, the first Facebook account on the device (AccountManager, type "com.facebook.auth.login",
 * whose name is the user's name and whose id is derived from it), with a new local access token; with
 * no such account the login fails. The answer comes as the login screen's activity result (request
 * code 64206) to the callback manager registered last: RESULT_OK with the token, or with the error;
 * any other result is a cancelled login. Logging out clears the current token.
 */
package com.facebook.login;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;
import java.util.UUID;

public class LoginManager {
    private static final int LOGIN_REQUEST_CODE = 64206;
    private static final LoginManager instance = new LoginManager();

    LoginBehavior loginBehavior;
    private CallbackManager callbackManager;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        ((CallbackManager.Registry) callbackManager).registerCallback(LOGIN_REQUEST_CODE, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK || data == null) {
                callback.onCancel();
            } else if (data.hasExtra("error")) {
                callback.onError(new FacebookException(data.getStringExtra("error")));
            } else {
                AccessToken token = new AccessToken(data.getStringExtra("access_token"),
                        data.getStringExtra("user_id"), data.getStringExtra("user_name"));
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent data = new Intent();
        Account[] accounts = AccountManager.get(activity).getAccountsByType("com.facebook.auth.login");
        if (accounts.length == 0) {
            data.putExtra("error", "No Facebook account on this device");
        } else {
            data.putExtra("access_token", "local-" + UUID.randomUUID());
            data.putExtra("user_id", Long.toString(accounts[0].name.hashCode() & 0xffffffffL));
            data.putExtra("user_name", accounts[0].name);
        }
        if (callbackManager != null) {
            callbackManager.onActivityResult(LOGIN_REQUEST_CODE, Activity.RESULT_OK, data);
        }
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
