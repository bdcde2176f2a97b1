/*
 * Loads a rewarded ad for a Google mediation request through an InMobiInterstitial. This is the
 * same steps the interstitial adapter takes: it sets the configuration's extras on the holder's
 * target, sets empty keywords and loads the bid response as bytes. The constructor passes its
 * arguments to RewardedAdLoader.
 */
package inmobi.mediation;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.inmobi.ads.InMobiInterstitial;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.z_2;

import java.util.HashMap;

import app.compat.MultiHandler;

import ads.AdEventListener;
import ads.RespawnCallback;

import loaders.RewardedAdLoader;

public final class InMobiRewardedAdapter extends RewardedAdLoader {
    @Override
    public final void loadAd(MultiHandler holder) {
        MediationAdConfiguration configuration = this.adConfiguration;
        // The extras come from field c of the z_2.p result for the label "c_google", cast to
        // HashMap.
        HashMap extras = (HashMap) z_2.p(configuration.getContext(), "c_google", configuration.getMediationExtras()).c;
        ((InMobiInterstitial) holder.target).setExtras(extras);
        // Rewarded loading expects the MultiHandler's target to be an InMobiInterstitial, and any
        // other type throws ClassCastException.
        InMobiInterstitial interstitial = (InMobiInterstitial) holder.target;
        interstitial.setKeywords("");
        interstitial.load(configuration.getBidResponse().getBytes());
    }

    public InMobiRewardedAdapter(MediationRewardedAdConfiguration configuration, MediationAdLoadCallback callback, RespawnCallback respawnCallback, AdEventListener eventListener) {
        super(configuration, callback, respawnCallback, eventListener);
    }
}
