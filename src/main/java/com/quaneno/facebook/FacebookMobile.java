package com.quaneno.facebook;

import android.app.Activity;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

/**
 * Facebook login through LoginManager.
 */
public class FacebookMobile extends Facebook{
	
	public FacebookMobile(Activity activity, String packageName, boolean enableLog)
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
		LoginManager.getInstance().registerCallback(mCallbackManager,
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
				    	// Cancel and error are reported to native identically, as a failed login
				    	// with empty fields.
				    	doOnLogin("", "", "", false);
				    }

				    @Override
				    public void onError(FacebookException exception) {
				    	logMessage("onError callback " + exception);
				    	doOnLogin("", "", "", false);
				    }				
				});				
			// Reports any token left from a previous session as a status (not a login). The
			// callback must be registered first so that queued activity results replayed here
			// reach it.
			processToken(AccessToken.getCurrentAccessToken(), false);
			applyIntentQueue();
		}
		//////////////////////////////////////////	
		@Override
		public void login()
		{
			logMessage("login");
			LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList("public_profile"));
		}	
		//////////////////////////////////////////
		@Override
		public void logout()
		{
			logMessage("logout");
			LoginManager.getInstance().logOut();
			// Native is told of the logout only after the SDK session is cleared.
			doOnLogout();
		}

}
