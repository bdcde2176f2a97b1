package com.melneno.advertise;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

// Forwards a paid event to AgeAdMob's revenue report for its interstitial or its rewarded ad, chosen
// by kind.
public final class AdLoadPaidListener implements OnPaidEventListener {
	public final int kind;
	public final AgeAdMob callback;

	public AdLoadPaidListener(AgeAdMob callback, int kind) {
		this.callback = callback;
		this.kind = kind;
	}

	@Override
	public final void onPaidEvent(AdValue adValue) {
		// Kind 0 reports the interstitial's revenue; any other value the rewarded ad's.
		switch (kind) {
			case 0:
				callback.reportAdMobRevenue(adValue, callback.mInterstitialAd.getResponseInfo(), callback.mInterstitialAd.getAdUnitId(), "INTERSTITIAL");
				break;
			default:
				callback.reportAdMobRevenue(adValue, callback.mRewardedAd.getResponseInfo(), callback.mRewardedAd.getAdUnitId(), "REWARDED");
				break;
		}
	}
}
