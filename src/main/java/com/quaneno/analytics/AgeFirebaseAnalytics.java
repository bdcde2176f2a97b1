/*
 * Sends analytics events to Firebase Analytics, turning event parameters that arrive as a JSON
 * string into a Bundle. The constructor stores itself in a static field, so the static native
 * entry points reach the most recently built object and do nothing until one exists. Debug output
 * goes to Logcat under the given tag only when debugging is enabled.
 */
package com.quaneno.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import org.json.JSONObject;

public class AgeFirebaseAnalytics {

	private static AgeFirebaseAnalytics instance;
	private FirebaseAnalytics firebaseAnalytics;
	private boolean debugEnabled;
	private String tag;

	public AgeFirebaseAnalytics(Context context, String tag, boolean debugEnabled) {
		instance = this;
		this.tag = tag;
		this.debugEnabled = debugEnabled;

		firebaseAnalytics = FirebaseAnalytics.getInstance(context);
	}

	public static AgeFirebaseAnalytics getInstance() {
		return instance;
	}

	private void logDebug(String msg) {
		if (debugEnabled) {
			Log.i(tag, "(FirebaseAnalytics) " + msg);
		}
	}

	/**
	 * Builds the Bundle one key at a time. If the text fails to parse, the Bundle comes back
	 * empty. A key whose value fails is skipped, and the other keys are kept.
	 */
	private Bundle jsonToBundle(String jsonData) {
		Bundle bundle = new Bundle();
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			Iterator<String> iter = jsonObject.keys();
			while (iter.hasNext()) {

				String key = iter.next();
				try {
					Object value = jsonObject.get(key);

					// Picks the put method from the value's runtime class: {"n":3,"s":"a"} gives
					// putInt n=3 and putString s="a". A nested object recurses into a child
					// Bundle. Any other type, such as an array, stores its class's simple name as
					// the string value.
					switch (value.getClass().getSimpleName()) {
						case "String" -> bundle.putString(key, (String) value);
						case "Integer" -> bundle.putInt(key, (Integer) value);
						case "Long" -> bundle.putLong(key, (Long) value);
						case "Boolean" -> bundle.putBoolean(key, (Boolean) value);
						case "JSONObject" -> bundle.putBundle(key, jsonToBundle(value.toString()));
						case "Float" -> bundle.putFloat(key, (Float) value);
						case "Double" -> bundle.putDouble(key, (Double) value);
						default -> {
							bundle.putString(key, value.getClass().getSimpleName());
							logDebug("(EE) Getting value for key '" + key + "' error: type unsupported");
						}
					}

				} catch (Exception e) {
					logDebug("(EE) Getting value for key '" + key + "' error: " + e);
				}
			}
		} catch (Exception e) {
			logDebug("(EE) Error parsing: " + e);
		}

		return bundle;
	}

	@Keep
	public static void nativeLogEvent(String name, String props) {
		AgeFirebaseAnalytics fb = AgeFirebaseAnalytics.getInstance();
		if (fb != null) {
			fb.logEvent(name, props);
		}
	}

	@Keep
	public static void nativeLogLevel(String name) {
		AgeFirebaseAnalytics fb = AgeFirebaseAnalytics.getInstance();
		if (fb != null) {
			fb.logLevel(name);
		}
	}

	public void logEvent(String eventName, String eventParams) {
		logDebug("logEvent: " + eventName + ": " + eventParams);

		Bundle params = jsonToBundle(eventParams);
		firebaseAnalytics.logEvent(eventName, params);

	}

	public void logLevel(String eventName) {
		logDebug("logLevel: " + eventName);

		Bundle levelParams = new Bundle();
		levelParams.putString("event", eventName);
		firebaseAnalytics.logEvent("level", levelParams);

	}
}
