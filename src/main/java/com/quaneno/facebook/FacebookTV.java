/*
 * Does the same job as the mobile variant, but through the SDK's DeviceLoginManager instead of
 * LoginManager. doStart creates the callback manager and registers the callback on
 * DeviceLoginManager, so it needs to run before doLogin; it then handles any already-stored token
 * and replays pending results. Success routes the token to processToken, while cancel and error
 * report empty values and false through sendOnLogin.
 */
package com.quaneno.facebook;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.DeviceLoginManager;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginResult;

import java.util.Arrays;

public class FacebookTV extends Facebook{
	
	public FacebookTV(Activity activity, String packageName, boolean enableLog)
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
		DeviceLoginManager.getInstance().registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {
					@Override
				    public void onSuccess(LoginResult loginResult) {			 
						log("onSuccess callback");
						final AccessToken accessToken = loginResult.getAccessToken();	
						// True marks a token from a completed login, unlike the false passed for
						// the stored token in doStart.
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
				    	sendOnLogin("","","",false);	
				    }								
				});				
			processToken(AccessToken.getCurrentAccessToken(), false);
			replayPendingResults();
		}
	//////////////////////////////////////////	
	@Override
	public void doLogin()
	{
		log("login");
		DeviceLoginManager deviceLoginManager = DeviceLoginManager.getInstance();
        // Device authorization is set on the shared manager before every login, so this flow does
        // not depend on a behavior set earlier elsewhere.
        deviceLoginManager.setLoginBehavior(LoginBehavior.DEVICE_AUTH);		 		        	         
		deviceLoginManager.logInWithReadPermissions(activity, Arrays.asList("public_profile"));
	}	
	//////////////////////////////////////////
	@Override
	public void doLogout()
	{
		log("logout");
		DeviceLoginManager deviceLoginManager = DeviceLoginManager.getInstance();
		deviceLoginManager.logOut();
		sendLogout();
	}

}
