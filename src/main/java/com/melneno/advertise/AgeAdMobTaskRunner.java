package com.melneno.advertise;

// Runs one of two AgeAdMob reload tasks, chosen by kind.
public final class AgeAdMobTaskRunner implements Runnable {
	public final int kind;
	public final AgeAdMob mob;

	public AgeAdMobTaskRunner(AgeAdMob mob, int kind) {
		this.mob = mob;
		this.kind = kind;
	}

	@Override
	public final void run() {
		// Kind 0 reloads the interstitial; any other value reloads the rewarded ad.
		switch (kind) {
			case 0:
				AgeAdMob.reloadInterstitial(mob);
				break;
			default:
				AgeAdMob.reloadRewarded(mob);
				break;
		}
	}
}
