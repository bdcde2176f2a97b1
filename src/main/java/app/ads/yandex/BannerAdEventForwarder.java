/*
 * Forwards Yandex banner events to a Google Mobile Ads mediation load callback. A successful load
 * hands the wrapped YandexBannerView to the load callback and keeps the banner callback it
 * returns. Clicks are then reported through that callback. Load errors are converted by
 * AdErrorMapper and reported as failures, and impressions are ignored.
 */
package app.ads.yandex;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdCallback;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import mediation.AdErrorMapper;

public final class BannerAdEventForwarder implements BannerAdEventListener {

    public final YandexBannerView bannerView;
    public final MediationAdLoadCallback loadCallback;
    public final AdErrorMapper errorMapper;
    /**
     * Null until onAdLoaded runs, so clicks that arrive earlier are dropped.
     */
    public MediationBannerAdCallback bannerAdCallback;

    public BannerAdEventForwarder(YandexBannerView bannerView, MediationAdLoadCallback loadCallback, AdErrorMapper adErrorMapper) {
        this.bannerView = bannerView;
        this.loadCallback = loadCallback;
        this.errorMapper = adErrorMapper;
    }

    @Override
    public final void onAdClicked() {
        MediationAdCallback mediationAdCallback = this.bannerAdCallback;
        if (mediationAdCallback != null) {
            mediationAdCallback.reportAdClicked();
        }
        // A single click is reported both as a click and as leaving the application.
        MediationBannerAdCallback mediationBannerAdCallback = this.bannerAdCallback;
        if (mediationBannerAdCallback != null) {
            mediationBannerAdCallback.onAdLeftApplication();
        }
    }

    @Override
    public final void onAdFailedToLoad(AdRequestError adRequestError) {
        // Only a null check, since the mapping itself is a static call.
        this.errorMapper.getClass();
        AdError adError = AdErrorMapper.toAdError(adRequestError);
        this.loadCallback.onFailure(adError);
    }

    @Override
    public final void onAdLoaded() {
        this.bannerAdCallback = (MediationBannerAdCallback) this.loadCallback.onSuccess(this.bannerView);
    }

    @Override
    public final void onImpression(ImpressionData impressionData) {
    }
}
