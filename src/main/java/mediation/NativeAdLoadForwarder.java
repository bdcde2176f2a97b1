/*
 * Receives the Yandex native-ad load result and hands it to AdMob's mediation load callback. On
 * success it wraps the Yandex ad in a mapper from the injected factory, passes it to onSuccess,
 * and attaches a NativeAdEventForwarder to the ad using the callback AdMob returns. On failure, or
 * when the context has already been collected, it reports an AdMob AdError instead.
 */
package mediation;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.YandexNativeAdMapper;
import com.yandex.mobile.ads.nativeads.YandexNativeAdMappersFactory;

import errors.AdErrorMapper;

import java.lang.ref.WeakReference;

public final class NativeAdLoadForwarder implements NativeAdLoadListener {

    /**
     * Held weakly so this listener does not keep the context alive; if the context is collected
     * before the load finishes, onAdLoaded reports a failure.
     */
    private final WeakReference<Context> contextRef;
    private final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback;
    private final Bundle extras;
    private final YandexNativeAdMappersFactory mapperFactory;
    private final AdErrorMapper errorMapper;

    public NativeAdLoadForwarder(Context context, MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback, Bundle extras, YandexNativeAdMappersFactory mapperFactory, AdErrorMapper errorMapper) {
        this.loadCallback = loadCallback;
        this.extras = extras;
        this.mapperFactory = mapperFactory;
        this.errorMapper = errorMapper;
        this.contextRef = new WeakReference(context);
    }

    @Override
    public final void onAdLoaded(NativeAd nativeAd) {
        // The context is read once here so that the null check and the mapper creation use the
        // same reference.
        Context context = (Context) this.contextRef.get();
        if (context != null) {
            YandexNativeAdMapper mappedNativeAd = mapperFactory.createAdMapper(context, nativeAd, this.extras);
            MediationAdLoadCallback mediationAdLoadCallback = this.loadCallback;
            // onSuccess returns the callback for later ad events; the cast is needed because the
            // callback is used as a raw type here.
            MediationNativeAdCallback mediationNativeAdCallback = (MediationNativeAdCallback) mediationAdLoadCallback.onSuccess(mappedNativeAd);
            // When AdMob returns no event callback, no event listener is attached and later clicks
            // or impressions are not forwarded.
            if (mediationNativeAdCallback != null) {
                nativeAd.setNativeAdEventListener(new NativeAdEventForwarder(mediationNativeAdCallback));
            }
        } else {
            // A lost context is reported as error code 0 in the "com.yandex.mobile.ads" domain,
            // not as a Yandex request error.
            com.google.android.gms.ads.AdError admobError = new AdError(0, "Failed to load ad", "com.yandex.mobile.ads");
            MediationAdLoadCallback mediationAdLoadCallback2 = this.loadCallback;
            mediationAdLoadCallback2.onFailure(admobError);
        }

    }

    @Override
    public final void onAdFailedToLoad(AdRequestError adRequestError) {
        AdErrorMapper errorMapper = this.errorMapper;

        // The Yandex request error is converted by the injected mapper, so the code and message
        // AdMob sees come from AdErrorMapper.
        com.google.android.gms.ads.AdError admobError = errorMapper.map(adRequestError);
        MediationAdLoadCallback mediationAdLoadCallback = this.loadCallback;
        mediationAdLoadCallback.onFailure(admobError);
    }
}
