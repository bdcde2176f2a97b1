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
		// Kinds 0 to 3 each need their own target type; any other kind treats the target as a
		// BannerPresenter.
		switch (kind) {
			case 0:
				AgeAdMob$2.runScheduledTask((AgeAdMob$2) target);
				break;
			case 1:
				AgeAdMob$3.runScheduledTask((AgeAdMob$3) target);
				break;
			case 2:
				AgeIMA$2.runFailedLoadRetry((AgeIMA$2) target);
				break;
			case 3:
				AgeIMA$3.runRewardedFailedLoadRetry((AgeIMA$3) target);
				break;
			default:
				((BannerPresenter) target).reportFrame();
				break;
		}
	}
}
