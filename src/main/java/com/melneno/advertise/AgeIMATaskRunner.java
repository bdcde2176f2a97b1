package com.melneno.advertise;

// Runs one of two AgeIMA caching tasks, chosen by kind.
public final class AgeIMATaskRunner implements Runnable {
	public final int kind;
	public final AgeIMA ima;

	public AgeIMATaskRunner(AgeIMA ima, int kind) {
		this.ima = ima;
		this.kind = kind;
	}

	@Override
	public final void run() {
		// Kind 0 caches the rewarded ad; any other value caches the interstitial, the reverse of
		// AgeAdMobTaskRunner.
		switch (kind) {
			case 0:
				AgeIMA.cacheRewardedFor(ima);
				break;
			default:
				AgeIMA.cacheInterstitialFor(ima);
				break;
		}
	}
}
