package com.melneno.advertise;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

// Forwards a paid event to one of two AgeAdMob load callbacks, chosen by kind.
public final class AdLoadPaidListener implements OnPaidEventListener {
	public final int kind;
	public final AdLoadCallback callback;

	public AdLoadPaidListener(AdLoadCallback callback, int kind) {
		this.callback = callback;
		this.kind = kind;
	}

	@Override
	public final void onPaidEvent(AdValue adValue) {
		// callback must be an AgeAdMob$2 for kind 0 and an AgeAdMob$3 otherwise, or the cast
		// throws.
		switch (kind) {
			case 0:
				AgeAdMob$2.handlePaidEvent((AgeAdMob$2) callback, adValue);
				break;
			default:
				AgeAdMob$3.handlePaidEvent((AgeAdMob$3) callback, adValue);
				break;
		}
	}
}
