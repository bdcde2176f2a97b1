/*
 * Sets up the game activity: onCreate starts the engine bridges, haptics, remote config, sharing,
 * in-app purchases and notifications. Later lifecycle events are passed on to these helpers. The
 * inApp and share fields hold their helpers from onCreate until destroy. Pause, resume and destroy
 * also reach the static AdsHelper. createAd registers a config listener with AdvertiseFactory and
 * then starts a ConsentAdsHelper.
 */
package com.quaneno.wormszone;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.melneno.Haptic;
import com.melneno.advertise.AdsHelper;
import com.melneno.inapp.InApp;
import com.melneno.notifications.NotificationHandler;
import com.melneno.remoteconfig.RemoteConfig;
import com.melneno.social.Auth;
import com.quaneno.advertise.AdvertiseFactory;
import com.quaneno.age.AgeActivity;
import com.quaneno.social.Share;

import io.appmetrica.analytics.AppMetrica;

import java.util.function.Consumer;

import org.json.JSONObject;

public abstract class BaseActivity extends AgeActivity {

	public InApp inApp = null;
	public Share share = null;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		// Both versions' engine bridges, and the haptics the engine plays, start with the activity.
		com.melneno.AgeHelper.init(this);
		com.quaneno.age.AgeHelper.init(this, getPackageName());
		new Haptic(this);

		new RemoteConfig(this, true);
		// Kept in a field so that onActivityResult can pass results to it.
		share = new Share(this, "", true);
		inApp = new InApp(this);

		NotificationHandler.init(this);

		PlatformHelper.initPushNotifications();
	}

	@Override
	public void onDestroy() {
		// The null check and the reset stop a repeated destroy from tearing inApp down twice.
		if (inApp != null) {
			inApp.destroy();
			inApp = null;
		}
		AdsHelper.onDestroy();

		super.onDestroy();
	}

	@Override
	public final void onPause() {
		super.onPause();
		AdsHelper.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		AdsHelper.onResume();
		NotificationHandler.onResume(this);
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Errors from reporting the open are only logged, so handling of the new intent carries
		// on.
		try {
			AppMetrica.reportAppOpen(intent);
		} catch (Exception e) {
			Log.w("BaseActivity", e);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		Auth.handleActivityResult(requestCode, resultCode, intent);
		if (share != null) {
			share.onActivityResult(requestCode, resultCode, intent);
		}
	}

	public final void createAd(boolean consentless, Consumer<Boolean> successCallback) {
		// The engine may also hand a config to AdvertiseFactory.nativeCreate; its mediator is made here.
		AdvertiseFactory.setDefaults(this, getPackageName(), new AdvertiseFactory.OnAdCreatedListener() {
			@Override
			public void onAdConfigReady(JSONObject adConfig) {
				// The app's own AdsHelper, not the imported one, gets the config along with the
				// same callback; config errors are dropped.
				com.quaneno.wormszone.AdsHelper.createAdWithConfig(BaseActivity.this, adConfig, successCallback);
			}

			@Override
			public void onAdConfigError(String reason) {
			}
		});
		// If the consent helper cannot be built or started, the error is only logged, and
		// successCallback may never run.
		try {
			new ConsentAdsHelper(this, successCallback, consentless).onCreate();
		} catch (Exception e) {
			Log.e("BaseActivity", "(EE) Cannot create an ad: " + e);
		}
	}
}
