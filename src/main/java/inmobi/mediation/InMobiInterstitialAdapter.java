/*
 * Loads an InMobi interstitial for a Google mediation request from its bid response. It reads the
 * extras from the configuration and sets them on the InMobiInterstitial in the holder's target,
 * sets empty keywords and loads the bid response as bytes. The constructor only passes its
 * arguments on to InterstitialAdLoader.
 */
package inmobi.mediation;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.inmobi.ads.InMobiInterstitial;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.z_2;

import java.util.HashMap;

import app.compat.MultiHandler;

import ads.AdEventListener;
import ads.RespawnCallback;

import loaders.InterstitialAdLoader;

public final class InMobiInterstitialAdapter extends InterstitialAdLoader {
    @Override
    public final void loadAd(MultiHandler holder) {
        MediationAdConfiguration configuration = this.adConfiguration;
        // The extras are field c of the z_2.p result for the label "c_google", cast to HashMap.
        HashMap extras = (HashMap) z_2.p(configuration.getContext(), "c_google", configuration.getMediationExtras()).c;
        ((InMobiInterstitial) holder.target).setExtras(extras);
        // holder.target is cast to InMobiInterstitial both here and on the line above. A holder
        // with any other type in target throws ClassCastException.
        InMobiInterstitial interstitial = (InMobiInterstitial) holder.target;
        interstitial.setKeywords("");
        interstitial.load(configuration.getBidResponse().getBytes());
    }

    public InMobiInterstitialAdapter(MediationInterstitialAdConfiguration configuration, MediationAdLoadCallback callback, RespawnCallback respawnCallback, AdEventListener eventListener) {
        super(configuration, callback, respawnCallback, eventListener);
    }
}
