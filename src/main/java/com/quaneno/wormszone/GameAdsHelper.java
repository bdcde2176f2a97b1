/*
 * Supplies the game's ad networks to the shared AdsHelper base: an AdMob object built from the age
 * helper's package name and the interstitial, rewarded and banner unit ids read from the config,
 * and no AppLovin object.
 */
package com.quaneno.wormszone;

import com.quaneno.advertise.AdMob;
import com.melneno.advertise.AdsHelper;
import com.melneno.advertise.AdvertiseBase;
import com.quaneno.age.AgeHelper;

import java.util.function.Consumer;

import org.json.JSONObject;

public class GameAdsHelper extends AdsHelper {
    public GameAdsHelper(BaseActivity activity) {
        super(activity);
    }

    protected AdvertiseBase createAdMob(JSONObject config, Consumer<Boolean> callback) {
        String aid = AgeHelper.getPackageName();
        String adIntUnit = getUnitIdFromConfig(config, AdUnitType.Interstitial);
        String adRVUnit = getUnitIdFromConfig(config, AdUnitType.RewardedVideo);
        String adBannerUnit = getUnitIdFromConfig(config, AdUnitType.Banner);
        return new AdMob(mActivity, aid, true, adIntUnit, adRVUnit, adBannerUnit, callback);
    }

    protected AdvertiseBase createAppLovin(JSONObject config, Consumer<Boolean> callback) {
        // Always null here, whatever the config holds.
        return null;
    }
}
