/*
 * Empty default callbacks for an ad load result; subclasses override whichever they need.
 */
package com.melneno.advertise;

import androidx.annotation.NonNull;

public class AdLoadCallback<AdT> {
	public void onAdLoaded(@NonNull AdT ad) {}
	public void onAdFailedToLoad() {}
}
