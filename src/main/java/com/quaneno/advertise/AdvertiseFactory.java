/*
 * Holds an activity, a package name and an optional listener in static fields, then on a native
 * request parses an SDK config JSON string on that activity's UI thread and gives the parsed
 * object, or the error message, to the listener. setDefaults must run before nativeCreate.
 * Otherwise nativeCreate only logs and returns. A package name that matches the substring check
 * leaves every field unset, so later requests stop at the activity check.
 */
package com.quaneno.advertise;

import android.app.Activity;
import android.util.Log;

import com.melneno.advertise.AdvertiseBase;
import com.quaneno.age.AgeHelper;

import org.json.JSONObject;

public class AdvertiseFactory {

	private static Activity mActivity;
	private static String mPackageName;
	
	public interface OnAdCreatedListener {
		void onAdConfigReady(JSONObject adConfig);		
		void onAdConfigError(String reason);
	}
	private static OnAdCreatedListener mOnAdCreateListener;

    public static void setDefaults(final Activity activity, String packageName)
    {
    	setDefaults(activity, packageName, null);
    }
    
	public static void setDefaults(final Activity activity, String packageName, OnAdCreatedListener onAdCreate)
    {
        // The match is on a substring, so the marker counts wherever it appears in the package
        // name.
        boolean isHuawei = packageName.contains(".huawei");
        logMessage("Device type: " + (isHuawei ? "huawei" : "android") + ".");

        // Returning here leaves mActivity null, so any later nativeCreate call stops at its
        // activity check.
        if (isHuawei)
        {
        	// disable local config methods
        	return;
        }

        // The first successful call wins, and later calls are ignored even if they pass a
        // different listener.
        if (AdvertiseFactory.mActivity != null)
        {
        	logMessage("(EE) Trying to initialize twice.");
        	return;
        }
        
    	AdvertiseFactory.mActivity = activity;
    	AdvertiseFactory.mPackageName = packageName;
    	AdvertiseFactory.mOnAdCreateListener = onAdCreate;
    }
    
    public static void nativeCreate(final String strSdkConfig)
    {
    	logMessage("(DBG) BEGIN nativeCreate.");

    	if (AdvertiseFactory.mActivity == null)
    	{
        	logMessage("(EE) Activity was not set.");
        	logMessage("(EE) Must call AdvertiseFactory.setDefaults() before using AdvertiseFactory.nativeCreate().");
    		
    		return;
    	}

    	// The listener is null when the two-argument overload was used, and then no parsing
    	// happens at all.
    	if (mOnAdCreateListener == null)
    	{
    		logMessage("(II) Dynamic configuration disabled.");
    		return;
    	}

        try {
        	// This only queues create, so nativeCreate logs END before parsing runs. Exceptions
        	// thrown inside create do not reach this catch.
        	AdvertiseFactory.mActivity.runOnUiThread(new Runnable() {
			    @Override
			    public void run() {
			    	// initialization require to be on UI thread
			    	AdvertiseFactory.create(strSdkConfig);
			    }
			});
        } catch (Exception ex) {
    		logMessage("(EE) NativeCreate Exception: " + ex);
        }
    	logMessage("(DBG) END nativeCreate.");
    }

    private static void create(String strSdkConfig)
    {
    	logMessage("(DBG) BEGIN create.");
    	
    	if (AdvertiseBase.isInited())
    	{
    		logMessage("(EE) Trying to initialize Ads twice.");
    		return;
    	}

    	if(AgeHelper.isHPE())
    	{
    		logMessage("(WW) Can't create ad provider for HPE platform.");
    		return;
    	}

    	// An exception thrown by onAdConfigReady itself is also caught below and reported to the
    	// same listener as an error.
    	try {
    	    Object objHw = new JSONObject(strSdkConfig);
    	    
    	    JSONObject sdkConfig = (JSONObject)objHw;

	    	mOnAdCreateListener.onAdConfigReady(sdkConfig);

	    } catch (Exception ex) {
	    	logMessage("(EE) Error parsing remote config: " + ex);
	    	AdvertiseFactory.mOnAdCreateListener.onAdConfigError(ex.getMessage());
	    }
    	
	    logMessage("(DBG) END create.");
    }

    /**
     * The log tag is mPackageName, which stays null until setDefaults stores it.
     */
    private static void logMessage(String message) {
    	Log.v(mPackageName, "(AdsFactory) " + message);
    }
}
