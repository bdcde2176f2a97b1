/*
 * Base class for a Facebook login bridge: subclasses implement start, login and logout, and this
 * class turns access tokens and Graph profile replies into native callbacks. Static entry points
 * reach the most recently constructed object through a static field and do nothing before one
 * exists. Activity results that arrive before a subclass sets callbackManager are queued, and
 * replayPendingResults must be called once it is set. Token, login and status callbacks are posted
 * to the game thread through AgeHelper.runOnGameThread, while logout is sent on the caller's
 * thread.
 */
package com.quaneno.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.quaneno.age.AgeHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Facebook {

    private static Facebook instance;

    protected Activity activity;

    protected CallbackManager callbackManager = null;

    protected String tag;
    protected boolean logEnabled;

    /**
     * Holds PendingActivityResult entries in arrival order. It keeps growing until
     * replayPendingResults runs with a callbackManager present.
     */
    private ArrayList pendingResults = new ArrayList();

    protected void log(String msg) {
        if (logEnabled) {
            Log.i(tag, "(Facebook) " + msg);
        }
    }

    public Facebook(Activity activity, String tag, boolean logEnabled) {
        instance = this;
        this.activity = activity;
        this.tag = tag;
        this.logEnabled = logEnabled;

        FacebookSdk.setAutoInitEnabled(true);

        AppEventsLogger.activateApp(this.activity.getApplication());

        log("Create");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult");
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } else {
            log("CallbackManager isn't created!");
            // Without a callback manager this result would be lost, so it is queued for
            // replayPendingResults.
            pendingResults.add(new PendingActivityResult(requestCode, resultCode, data));
        }
    }

    /**
     * Feeds queued results to callbackManager in arrival order, then clears the queue. If
     * callbackManager is still null nothing happens, and the queue is kept for a later call.
     */
    public void replayPendingResults() {
        if (callbackManager != null) {
            for (Object pengingResult : pendingResults) {
                PendingActivityResult result = (PendingActivityResult) pengingResult;
                log("apply onActivityResult");
                callbackManager.onActivityResult(result.requestCode, result.resultCode, result.data);

            }
            pendingResults.clear();
        }
    }

    @Keep
    public static void nativeStart() {
        Facebook fb = getInstance();
        if (fb != null) {
            fb.doStart();
        }
    }
    @Keep
    public static void nativeLogin() {
        Facebook fb = getInstance();
        if (fb != null) {
            fb.doLogin();
        }
    }
	@Keep
    public static void nativeLogout() {
        Facebook fb = getInstance();
        if (fb != null) {
            fb.doLogout();
        }
    }

    /**
     * The activity results the program receives (Auth.handleActivityResult) go to the instance.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Facebook fb = getInstance();
        if (fb != null) {
            fb.onActivityResult(requestCode, resultCode, data);
        }
    }

    private static Facebook getInstance() {
        return instance;
    }

    public abstract void doStart();

    public abstract void doLogin();

    public abstract void doLogout();

    /**
     * The token string is captured here and handed to the native side later, on the game thread
     * rather than the calling thread.
     */
    protected void sendAccessToken(String token) {
        AgeHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                dispatchAccessToken(Facebook.this, token);
            }
        });
    }

    /**
     * A null token is reported as a status with empty id, name and icon URL and permissions false.
     * A non-null token first sends the raw token string, then starts an asynchronous profile
     * request whose result goes to the login or the status callback, depending on onLogin.
     */
    protected void processToken(AccessToken token, boolean onLogin){
        log("processToken " + token);
        log("processToken mode: " + (onLogin ? "Login" : "Status"));
        if (token != null) {
            sendAccessToken(token.getToken());
            refreshUsersInfo(token, onLogin);
        } else {
            sendStatus("","","", false);
        }
    }

    protected void refreshUsersInfo(final AccessToken token, final boolean onLogin) {
        log("refreshUsersInfo mode: " + (onLogin ? "Login" : "Status"));
        // The callback always reports, even when the reply is empty. Fields start as empty
        // strings, and a JSONException part way through keeps whatever was read before it: a reply
        // with no picture still sends id and name with an empty URL. The granted flag passed on is
        // always true here.
        final GraphRequest request = GraphRequest.newMeRequest(
                token,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        log("refreshUsersInfo onCompleted");
                        JSONObject json_data = null;
                        String fbid = "";
                        String fbname = "";
                        String fbuser_icon_url = "";
                        try {
                            json_data = response.getJSONObject();
                            if (json_data == null) {
                                log("JSON empty");
                            } else {
                                log("(II) JSON: " + json_data);
                                fbid = json_data.getString("id");
                                fbname = json_data.getString("name");

                                JSONObject picture = json_data.getJSONObject("picture");
                                JSONObject data = picture.getJSONObject("data");
                                fbuser_icon_url = data.getString("url");
                            }

                        } catch (JSONException e) {
                            log("refreshUsersInfo error catched: " + e);
                        }

                        if (onLogin) {

                            sendOnLogin(fbid, fbname, fbuser_icon_url, true);

                        } else {

                            sendStatus(fbid, fbname, fbuser_icon_url, true);

                        }

                    }

                });

        // Asks the Graph me request for id, name and a large picture. The icon URL is then read
        // from picture.data.url in the reply.
        Bundle parameters = new Bundle();
        parameters.putString(
                "fields",
                "id,name,picture.type(large)"
        );
        request.setParameters(parameters);

        request.executeAsync();
    }

    /**
     * Unlike the other send methods, this calls the native side directly on the current thread
     * instead of posting to the game thread.
     */
    protected void sendLogout() {
        nativeOnLogout();
    }

    protected void sendOnLogin(final String fbid, final String fbname, final String fbuser_icon_url, final boolean permissions_is_granted) {
        AgeHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                dispatchOnLogin(Facebook.this, fbid, fbname, fbuser_icon_url, permissions_is_granted);
            }
        });
    }

    protected void sendStatus(final String fbid, final String fbname, final String fbuser_icon_url, final boolean permissions_is_granted) {
        AgeHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                dispatchStatus(Facebook.this, fbid, fbname, fbuser_icon_url, permissions_is_granted);
            }
        });
    }

    /**
     * These static helpers run inside the posted Runnables and forward to the given instance's
     * native methods.
     */
    static void dispatchAccessToken(Facebook facebook, String token) {
        facebook.nativeAccessToken(token);
    }

	static void dispatchOnLogin(Facebook facebook, String fbid, String fbname, String fbuser_icon_url, boolean permissions_is_granted) {
        facebook.nativeOnLogin(fbid, fbname, fbuser_icon_url, permissions_is_granted);
    }

    static void dispatchStatus(Facebook facebook, String fbid, String fbname, String fbuser_icon_url, boolean permissions_is_granted) {
        facebook.nativeStatus(fbid, fbname, fbuser_icon_url, permissions_is_granted);
    }

    private native void nativeAccessToken(String token);
    private native void nativeOnLogin(String fbid, String fbname, String fbuser_icon_url, boolean permissions_is_granted);
    private native void nativeOnLogout();
	private native void nativeStatus(String fbid, String fbname, String fbuser_icon_url, boolean permissions_is_granted);

    /**
     * Copy of one onActivityResult call, kept until it is replayed.
     */
    private class PendingActivityResult {
        int requestCode, resultCode;
        Intent data;

        public PendingActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

}
