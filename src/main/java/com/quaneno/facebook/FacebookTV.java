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

/**
 * Facebook login through DeviceLoginManager, where the user completes sign-in on a second device.
 */
public class FacebookTV extends Facebook{
	
	public FacebookTV(Activity activity, String packageName, boolean enableLog)
	{
		super(activity, packageName, enableLog);				
	}    
	//////////////////////////////////////////		
	@Override
	public void start()
	{ 
		logMessage("start");
		// Create CallbackManager
		mCallbackManager = CallbackManager.Factory.create();
		// Register Callback
		DeviceLoginManager.getInstance().registerCallback(mCallbackManager,
				new FacebookCallback<LoginResult>() {
					@Override
				    public void onSuccess(LoginResult loginResult) {			 
						logMessage("onSuccess callback");
						final AccessToken accessToken = loginResult.getAccessToken();	
						processToken(accessToken, true);
				    }

					 @Override
				    public void onCancel() {
				    	logMessage("onCancel callback");
				    	// Cancel and error both reach native as a failed login with empty fields.
				    	doOnLogin("", "", "", false);				    	
				    }

				    @Override
				    public void onError(FacebookException exception) {
				    	logMessage("onError callback " + exception);
				    	doOnLogin("","","",false);	
				    }								
				});				
			// Reports any token left from a previous session as a status. This runs after
			// registration so that queued results replayed here reach the callback.
			processToken(AccessToken.getCurrentAccessToken(), false);
			applyIntentQueue();
		}
	//////////////////////////////////////////	
	@Override
	public void login()
	{
		logMessage("login");
		DeviceLoginManager deviceLoginManager = DeviceLoginManager.getInstance();
        // The behaviour is set on the shared manager before every login, so it is in place even if
        // something else changed it.
        deviceLoginManager.setLoginBehavior(LoginBehavior.DEVICE_AUTH);		 		        	         
		deviceLoginManager.logInWithReadPermissions(mActivity, Arrays.asList("public_profile"));
	}	
	//////////////////////////////////////////
	@Override
	public void logout()
	{
		logMessage("logout");
		DeviceLoginManager deviceLoginManager = DeviceLoginManager.getInstance();
		deviceLoginManager.logOut();
		// Native is told of the logout only after the device session is cleared.
		doOnLogout();
	}

}
