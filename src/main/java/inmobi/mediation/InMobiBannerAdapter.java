/*
 * Loads an InMobi banner for a Google mediation request from its bid response. Extras built from
 * the configuration's context and mediation extras are set on the holder's banner, the keywords
 * are set to an empty string, and the bid response is loaded as bytes. The constructor just
 * forwards its four arguments to BannerAdLoader.
 */
package inmobi.mediation;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.inmobi.ads.InMobiBanner;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.z_2;

import java.util.HashMap;

import ads.AdEventListener;
import ads.BannerHolder;
import ads.RespawnCallback;

import loaders.BannerAdLoader;

public final class InMobiBannerAdapter extends BannerAdLoader {
    @Override
    public final void loadAd(BannerHolder holder) {
        MediationAdConfiguration configuration = this.adConfiguration;
        // The extras come from field c of the object that z_2.p returns for the label "c_google".
        // The cast expects a HashMap.
        HashMap extras = (HashMap) z_2.p(configuration.getContext(), "c_google", configuration.getMediationExtras()).c;
        InMobiBanner banner = holder.banner;
        banner.setExtras(extras);
        banner.setKeywords("");
        // String.getBytes uses the default charset, which is UTF-8 on Android.
        banner.load(configuration.getBidResponse().getBytes());
    }

    public InMobiBannerAdapter(MediationBannerAdConfiguration configuration, MediationAdLoadCallback callback, RespawnCallback respawnCallback, AdEventListener eventListener) {
        super(configuration, callback, respawnCallback, eventListener);
    }
}
