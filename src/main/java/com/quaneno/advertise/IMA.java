/*
 * Loads and shows one interstitial and one rewarded ad at a time through the imawrapper classes,
 * reporting readiness via setInterstitialReady/setRewardedReady and outcomes via
 * interstitialCallback/rewardedCallback. Each load takes its ad unit id from an IdGenerator; a
 * failed load retries later on the main looper with a delay the generator picks, and a successful
 * load rewinds the generator to its first id. A new load starts after each dismissal or failed
 * show. While paused, a load request only sets a reschedule flag that onResume acts on, and
 * onDestroy cancels pending load retries.
 */
package com.quaneno.advertise;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.melneno.advertise.AdvertiseBase;
import com.quaneno.advertise.imawrapper.BaseAd;
import com.quaneno.advertise.imawrapper.FullScreenContentCallback;
import com.quaneno.advertise.imawrapper.InterstitialAd;
import com.quaneno.advertise.imawrapper.InterstitialAdLoadCallback;
import com.quaneno.advertise.imawrapper.OnUserEarnedRewardListener;
import com.quaneno.advertise.imawrapper.RewardedAd;
import com.quaneno.advertise.imawrapper.RewardedAdLoadCallback;

import org.json.JSONObject;

public class IMA extends AdvertiseBase {

	// full-screen resources
	static boolean mRescheduleInterstitial, mRescheduleRewarded;
	/**
	 * Delay before reloading after an interstitial loaded but could not be shown.
	 */
	static final long mInterstitialRequestDelayIfFailedToShowMS = 1000;
	IdGenerator mInterstitialAdIdGenerator = null;
	private InterstitialAd mInterstitialAd = null;
	/**
	 * Set by the reward listener during a show and read on dismissal to decide the reward result;
	 * cleared at the start of each show.
	 */
	private boolean mIsRewardedCompleted = false;
	IdGenerator mRewardedAdIdGenerator = null;
	static final long mRewardedRequestDelayIfFailedToShowMS = 1000;
	private RewardedAd mRewardedAd = null;
	/**
	 * Toggled by onPause/onResume; cacheInterstitial and cacheRewarded consult it before
	 * requesting anything.
	 */
	private boolean mIsPaused = false;

	// consent resources
	private int mAttemptsToShowConsent = 0;
	/**
	 * Together with the pre-increment in showConsentFlow this allows three retries: errors one to
	 * three reschedule, the fourth stops.
	 */
	static final int mMaxAttemptsToShowConsent = 3;
	static final long mRetryShowingConsentDelayMs = 3000;

	/**
	 * Only load-failure retries are posted here, so onDestroy's removeCallbacksAndMessages cancels
	 * those; show-failure and consent retries use their own handlers.
	 */
	private final Handler mRetryHandler = new Handler(Looper.getMainLooper());
	private boolean mIsDestroyed = false;

	public IMA(Activity activity, String sdkName, JSONObject sdkConfig, boolean withDebug) {
		super(activity, "(IMA) ", withDebug);

		// Loading starts only when both id generators were built; on a config error they may stay
		// null and no ad is ever requested.
		if ( initWithSdkConfig(sdkConfig)) {
			cacheInterstitial();
			cacheRewarded();
		}
	}

	/**
	 * getString and getInt throw on a missing or mistyped key, so every id and timeout key is
	 * required, while showThrobber is optional and defaults to false. Any exception aborts and
	 * returns false, possibly after the interstitial generator alone was created.
	 */
	private boolean initWithSdkConfig(JSONObject sdkConfig) {
		try {
			mInterstitialAdIdGenerator = new IdGenerator("Interstitial",
					sdkConfig.getString("interstitialId"),
					jsonArrToStringArray(sdkConfig, "interstitialIdArray"),
					sdkConfig.getInt("interstitialNextTimeoutMS"), sdkConfig.getInt("interstitialResetTimeoutMS")
			);
			mRewardedAdIdGenerator = new IdGenerator("Rewarded",
					sdkConfig.getString("rewardedId"),
					jsonArrToStringArray(sdkConfig, "rewardedIdArray"),
					sdkConfig.getInt("rewardedNextTimeoutMS"), sdkConfig.getInt("rewardedResetTimeoutMS")
			);
			BaseAd.mShowThrobber = sdkConfig.optBoolean("showThrobber", false );
		} catch (Exception e) {
			logMessage("(EE) Cannot create IMA: " + e);
			return false;
		}
		return true;
	}

	@Override
	public void showInterstitial() {
		final boolean isReady = isInterstitialReady();
		logMessage("showInterstitial("+isReady+")");

		// The field is checked as well because onAdShowedFullScreenContent clears it during a
		// show.
		if (isReady && mInterstitialAd != null) {

			FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
				@Override
				public void onAdDismissedFullScreenContent() {
					logMessage("onAdDismissedFullScreenContent()");
					interstitialCallback( true);
					cacheInterstitial();			// RELOAD
				}

				@Override
				public void onAdFailedToShowFullScreenContent(int errorCode) {
					logMessage("onAdFailedToShowFullScreenContent()");
					interstitialCallback( false);
					// The reload waits a fixed delay rather than starting at once, and is not
					// cancelled by onDestroy.
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							cacheInterstitial();			// RELOAD
						}
					}, mInterstitialRequestDelayIfFailedToShowMS);
				}

				@Override
				public void onAdShowedFullScreenContent() {
					// Dropping the reference once shown prevents the same ad object from being
					// shown or resumed again.
					mInterstitialAd = null;
					logMessage("onAdShowedFullScreenContent()");
				}
			};
			mInterstitialAd.setFullScreenContentCallback(fullScreenContentCallback);

			// SHOW
			mInterstitialAd.show(getActivity());
		} else {
			interstitialCallback(false);
		}
	}

	/**
	 * Keeps the readiness flag and the ad field in step: false also discards the ad, true leaves
	 * the field as onAdLoaded set it.
	 */
	private void setInterstitialAdReady(boolean isReady) {
		setInterstitialReady(isReady, "");
		if ( !isReady ) {
			mInterstitialAd = null;
		}
	}

	private void cacheInterstitial() {
		// Marking not ready first makes a show request during the load report failure instead of
		// using a stale ad.
		setInterstitialAdReady(false);
		// When paused, the flag records that a load was skipped so onResume can start it.
		mRescheduleInterstitial = mIsPaused;
		if ( mRescheduleInterstitial ) {
			logMessage("cacheInterstitial() is paused.");
			return;
		}

		final IdData interstitialId = mInterstitialAdIdGenerator.getNextId();
		logMessage("cacheInterstitial( "+interstitialId.mIdx+" : "+interstitialId.mId+")");
		InterstitialAd.load(getActivity(), interstitialId.mId,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd ) {
						mInterstitialAd = interstitialAd;
						// Rewinding means the next load after this ad is used starts again from
						// the first id.
						mInterstitialAdIdGenerator.reset();
						logMessage("onInterstitialAdLoaded()");
						setInterstitialAdReady(true);
					}

					@Override
					public void onAdFailedToLoad() {
						logMessage("onInterstitialAdFailedToLoad()");
						setInterstitialAdReady(false);
						// After onDestroy no further retry is scheduled.
						if (mIsDestroyed)
							return;
						// The delay comes from the generator: the per-id timeout between array
						// entries, the reset timeout after the last entry or for a single id.
						mRetryHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								cacheInterstitial();			// RELOAD THIS
							}
						}, interstitialId.mTimeoutIfFailMS);
					}
				});
	}

	private void setRewardedAdReady(boolean isReady) {
		setRewardedReady(isReady, "");
		if ( !isReady ) {
			mRewardedAd = null;
		}
	}

	private void cacheRewarded() {
		// Same order as cacheInterstitial: mark not ready, honour the pause flag, then request
		// with the next id.
		setRewardedAdReady(false);
		mRescheduleRewarded = mIsPaused;
		if ( mRescheduleRewarded ) {
			logMessage("createAndLoadRewardedAd() is paused.");
			return;
		}

		final IdData rewardedId = mRewardedAdIdGenerator.getNextId();
		logMessage("createAndLoadRewardedAd( "+rewardedId.mIdx+" : "+rewardedId.mId+")");
		final RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {

			@Override
			public void onAdFailedToLoad() {
				setRewardedAdReady(false);
				logMessage("onRewardedAdFailedToLoad ()");
				if (mIsDestroyed)
					return;
				mRetryHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						cacheRewarded();			// RELOAD THIS
					}
				}, rewardedId.mTimeoutIfFailMS);
			}

			@Override
			public void onAdLoaded(RewardedAd rewardedAd) {
				mRewardedAd = rewardedAd;
				mRewardedAdIdGenerator.reset();
				logMessage("onRewardedAdLoaded");
				setRewardedAdReady(true);
			}
		};
		RewardedAd.load(getActivity(), rewardedId.mId, adLoadCallback);
	}

	@Override
	public void showRewarded() {
		final boolean isReady = isRewardedReady();
		logMessage("showRewarded("+isReady+")");
		// Both the flag and the object must be present; otherwise the caller immediately gets a
		// failed result.
		if (isReady && mRewardedAd != null ) {

			mIsRewardedCompleted = false;
			final FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {

				@Override
				public void onAdShowedFullScreenContent() {
					logMessage("onAdShowedFullScreenContent");
				}

				@Override
				public void onAdFailedToShowFullScreenContent(int errorCode) {
					logMessage("onAdFailedToShowFullScreenContent ("+errorCode + ")");
					rewardedCallback( false);
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							cacheRewarded();			// RELOAD
						}
					}, mRewardedRequestDelayIfFailedToShowMS);
				}

				@Override
				public void onAdDismissedFullScreenContent() {
					logMessage("onAdDismissedFullScreenContent");
					// The result reflects whether onUserEarnedReward fired before dismissal, so
					// closing early reports false.
					rewardedCallback( mIsRewardedCompleted );
					cacheRewarded();			// RELOAD
				}
			};
			mRewardedAd.setFullScreenContentCallback(fullScreenContentCallback);
			final OnUserEarnedRewardListener onUserEarnedRewardListener = new OnUserEarnedRewardListener() {
				@Override
				public void onUserEarnedReward() {
					logMessage("onUserEarnedReward!");
					mIsRewardedCompleted = true;
				}
			};

			// SHOW
			mRewardedAd.show( getActivity(), onUserEarnedRewardListener);
		} else {
			rewardedCallback(false);
		}
	}

	@Override
	public void showBanner(boolean isShow) {
		logMessage("showBanner(" + (isShow?"show":"hide")+")");
	}

	@Override
	public boolean isPrivacyOptionsRequired() {
		logMessage("isPrivacyOptionsRequired()");
		ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(getActivity());
		// Queries the UMP consent state; only REQUIRED counts, any other status returns false.
		return consentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
	}

	@Override
	public void showConsentFlow() {
		logMessage("showConsentFlow()");
		// The callback gets a null error on success, in which case nothing else happens.
		UserMessagingPlatform.showPrivacyOptionsForm(getActivity(), formError -> {
			if (formError != null) {
				logMessage("Error: Cannot show consent form.");
				// The counter only grows, so once exceeded every later form error also stops
				// without retrying.
				if ( (++mAttemptsToShowConsent) > mMaxAttemptsToShowConsent) {
					logMessage("Max amount of attempts reached. Ads won't be available.");
				} else {
					new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							showConsentFlow();
						}
					}, mRetryShowingConsentDelayMs);
				}
			}
		});
	}

	@Override
	public void showAdInspector() {
		logMessage("showAdInspector() is not implemented for IMA SDK");
	}

	@Override
	public void onResume() {
		logMessage("onResume");
		mIsPaused = false;
		// A load skipped while paused is restarted from the first id; otherwise a loaded ad is
		// told to resume.
		if ( mRescheduleInterstitial) {
			logMessage("onResume: Reschedule interstitial.");
			mInterstitialAdIdGenerator.reset();
			cacheInterstitial();
		}
		else if ( mInterstitialAd != null ) {
			mInterstitialAd.onResume();
		}
		if ( mRescheduleRewarded) {
			logMessage("onResume: Reschedule rewarded.");
			mRewardedAdIdGenerator.reset();
			cacheRewarded();
		}
		else if ( mRewardedAd != null ) {
			mRewardedAd.onResume();
		}
	}

	@Override
	public void onPause() {
		logMessage("onPause");
		mIsPaused = true;
		if (mRewardedAd != null) {
			mRewardedAd.onPause();
		}
		if (mInterstitialAd != null) {
			mInterstitialAd.onPause();
		}
	}

	@Override
	public void onDestroy() {
		// Setting the flag stops load callbacks that arrive later from scheduling new retries.
		mIsDestroyed = true;
		mRetryHandler.removeCallbacksAndMessages(null);
		mRewardedAd = null;
		mInterstitialAd = null;
	}


	////// IMA IdGenerator
	static class IdData {
		public String mId;
		public int mIdx;
		public long mTimeoutIfFailMS;

		IdData( String iId, int iIdx, long iTimeoutIfFailMS) {
			mId = iId;
			mIdx = iIdx;
			mTimeoutIfFailMS = iTimeoutIfFailMS;
		}
	}

	/**
	 * Rotates through an optional array of ad unit ids, falling back to a single id; reset is
	 * called after a successful load or on resume.
	 */
	static class IdGenerator {
		private String hGeneratorName;
		private int mNextIdIdx = 0;
		private String mId;
		private String[] mIdArray;
		private long mNextTimeoutMS, mResetTimeoutMS;

		IdGenerator( String iGeneratorName, String iId, String[] iIdArray, long iNextTimeoutMS, long iResetTimeoutMS ) {
			hGeneratorName = iGeneratorName;
			mId = iId;
			mIdArray = iIdArray;
			mNextTimeoutMS = iNextTimeoutMS;
			mResetTimeoutMS = iResetTimeoutMS;
			// An empty array is treated as absent, which avoids a modulo by zero in getNextId and
			// uses the single id.
			if (mIdArray != null && mIdArray.length == 0) {
				mIdArray = null;
			}
		}

		void reset() {
			mNextIdIdx = 0;
		}

		/**
		 * Example with three ids, next timeout 1000 and reset timeout 30000: successive calls give
		 * index 0 with 1000, 1 with 1000, 2 with 30000, then index 0 again. Without an array each
		 * call returns the single id, index 0 and the reset timeout.
		 */
		IdData getNextId() {
			String pId;
			long pTimeout;
			int pIdx = 0;

			if (mIdArray != null) {
				pId = mIdArray[pIdx = mNextIdIdx];
				pTimeout = mNextTimeoutMS;
				mNextIdIdx = (mNextIdIdx + 1) % mIdArray.length;
				// after the last id of the array, wait the reset timeout
				if ( mNextIdIdx == 0) {
					pTimeout = mResetTimeoutMS;
				}
			}
			else {
				pId = mId;
				pTimeout = mResetTimeoutMS;
			}
			return new IdData(pId, pIdx, pTimeout);
		}
	}


}
