package com.melneno.advertise;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

// Forwards a paid event to one of two AdMobCached revenue reporters, chosen by kind.
public final class PaidEventRouter implements OnPaidEventListener {
	public final int kind;
	public final AdMobCached cached;

	public PaidEventRouter(AdMobCached cached, int kind) {
		this.cached = cached;
		this.kind = kind;
	}

	@Override
	public final void onPaidEvent(AdValue value) {
		// Kind 0 reports interstitial revenue; any other value reports rewarded revenue.
		switch (kind) {
			case 0:
				AdMobCached.reportInterstitialRevenue(cached, value);
				break;
			default:
				AdMobCached.reportRewardedRevenue(cached, value);
				break;
		}
	}
}
