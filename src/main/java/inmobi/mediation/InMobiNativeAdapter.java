/*
 * Loads an InMobi native ad for a Google mediation request from its bid response. The
 * configuration's extras are set on the holder's InMobiNative, its keywords are set empty, and the
 * bid response is loaded as default-charset bytes. The constructor only passes its arguments on to
 * NativeAdLoader.
 */
package inmobi.mediation;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.inmobi.ads.InMobiNative;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.z_2;

import java.util.HashMap;

import ads.AdEventListener;
import ads.RespawnCallback;

import loaders.NativeAdLoader;

import wrapper.NativeAdWrapper;

public final class InMobiNativeAdapter extends NativeAdLoader {
    @Override
    public final void loadAd(NativeAdWrapper holder) {
        MediationAdConfiguration configuration = adConfiguration;
        // The extras map is field c of what z_2.p returns for the context, the label "c_google"
        // and the mediation extras.
        HashMap extras = (HashMap) z_2.p(configuration.getContext(), "c_google", configuration.getMediationExtras()).c;
        ((InMobiNative) holder.nativeAd).setExtras(extras);
        // holder.nativeAd is cast to InMobiNative twice, and any other type there throws
        // ClassCastException.
        InMobiNative nativeAd = (InMobiNative) holder.nativeAd;
        nativeAd.setKeywords("");
        nativeAd.load(configuration.getBidResponse().getBytes());
    }

    public InMobiNativeAdapter(MediationNativeAdConfiguration configuration, MediationAdLoadCallback callback, RespawnCallback respawnCallback, AdEventListener eventListener) {
        super(configuration, callback, respawnCallback, eventListener);
    }
}
