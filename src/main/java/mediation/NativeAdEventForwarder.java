/*
 * Relays native-ad interaction events from the Yandex listener interface to the AdMob mediation
 * callback it was built with, mapping each Yandex event to one or two AdMob calls.
 */
package mediation;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.nativeads.NativeAdEventListener;

public final class NativeAdEventForwarder implements NativeAdEventListener {

    private final MediationNativeAdCallback callback;

    public NativeAdEventForwarder(MediationNativeAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onReturnedToApplication() {
        // Coming back to the app is reported to AdMob as the ad closing.
        this.callback.onAdClosed();
    }

    @Override
    public final void onAdClicked() {
        this.callback.reportAdClicked();
    }

    @Override
    public final void onLeftApplication() {
        // Leaving the app is reported as an open followed by a leave, in that order.
        this.callback.onAdOpened();
        this.callback.onAdLeftApplication();
    }

    @Override
    public final void onImpression(ImpressionData impressionData) {
        this.callback.reportAdImpression();
    }
}
