/*
 * Wires the Facebook SDK's standard login flow into the hooks of the Facebook base class. doStart
 * creates the callback manager and registers the login callback, so it has to run before doLogin
 * for login results to reach that callback; it then handles any token the SDK already holds and
 * replays pending results. Success passes the new token to processToken, while cancel and error
 * both report through sendOnLogin with empty strings and false.
 */
package com.quaneno.facebook;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

public class FacebookMobile extends Facebook{
	
	public FacebookMobile(Activity activity, String packageName, boolean enableLog)
	{
		super(activity, packageName, enableLog);				
	}    
	//////////////////////////////////////////		
	@Override
	public void doStart()
	{ 
		log("start");			
		// Create CallbackManager
		callbackManager = CallbackManager.Factory.create();
		// Register Callback
		LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {
					@Override
				    public void onSuccess(LoginResult loginResult) {			 
						log("onSuccess callback");
						final AccessToken accessToken = loginResult.getAccessToken();
						// Passes true for a token from a fresh login, unlike the false used for
						// the already-stored token in doStart.
						processToken(accessToken, true);
				    }

				    @Override
				    public void onCancel() {
				    	log("onCancel callback");
				    	sendOnLogin("", "", "", false);
				    }

				    @Override
				    public void onError(FacebookException exception) {
				    	log("onError callback " + exception);
				    	sendOnLogin("", "", "", false);
				    }				
				});				
			// The stored token is handled only after the callback is registered, so a login that
			// finishes later still arrives through onSuccess.
			processToken(AccessToken.getCurrentAccessToken(), false);
			replayPendingResults();
		}
		//////////////////////////////////////////	
		@Override
		public void doLogin()
		{
			log("login");
			LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile"));
		}	
		//////////////////////////////////////////
		@Override
		public void doLogout()
		{
			log("logout");
			LoginManager.getInstance().logOut();
			sendLogout();
		}

}
