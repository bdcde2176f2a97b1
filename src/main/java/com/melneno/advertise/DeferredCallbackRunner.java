package com.melneno.advertise;

// Runs a posted task on one of several targets, chosen by kind.
public final class DeferredCallbackRunner implements Runnable {
	public final int kind;
	public final Object target;

	public DeferredCallbackRunner(Object target, int kind) {
		this.target = target;
		this.kind = kind;
	}

	@Override
	public final void run() {
		// Kinds 0 and 1 reload AgeAdMob's interstitial and rewarded ad, kinds 2 and 3 AgeIMA's; any
		// other kind treats the target as a BannerPresenter.
		switch (kind) {
			case 0:
				AgeAdMob.cacheInterstitialFromCallback((AgeAdMob) target);
				break;
			case 1:
				AgeAdMob.reloadRewarded((AgeAdMob) target);
				break;
			case 2:
				AgeIMA.cacheInterstitialFor((AgeIMA) target);
				break;
			case 3:
				AgeIMA.cacheRewardedFor((AgeIMA) target);
				break;
			default:
				((BannerPresenter) target).reportFrame();
				break;
		}
	}
}
