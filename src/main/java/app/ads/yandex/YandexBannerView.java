/*
 * Adapts a Yandex BannerAdView to the MediationBannerAd interface, so the mediation load callback
 * can obtain the view to show.
 */
package app.ads.yandex;

import android.view.View;

import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.yandex.mobile.ads.banner.BannerAdView;

public final class YandexBannerView implements MediationBannerAd {

    public final BannerAdView bannerAdView;

    public YandexBannerView(BannerAdView bannerAdView) {
        this.bannerAdView = bannerAdView;
    }

    @Override
    public final View getView() {
        // Hands mediation the BannerAdView itself.
        return this.bannerAdView;
    }
}
