/*
 * Holds one AgeAdMob and hands it to both callbacks: a size change reaches its instance method,
 * while a paid event goes through AgeAdMob's static banner revenue handler with the instance
 * passed first.
 */
package com.melneno.advertise;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

// Forwards banner size changes and banner paid events to AgeAdMob.
public final class AgeAdMobSafeAreaListener implements OnPaidEventListener, BannerPresenter.SafeAreaSink {
	public final AgeAdMob mob;

	public AgeAdMobSafeAreaListener(AgeAdMob mob) { this.mob = mob; }

	@Override
	public void onBannerSizeChanged(int heightDp) { mob.onBannerSizeChangedCallback(heightDp); }

	@Override
	public void onPaidEvent(AdValue adValue) { AgeAdMob.handleBannerRevenue(mob, adValue); }
}
