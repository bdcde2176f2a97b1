/*
 * Relays rewarded-ad events from Yandex's listener to the AdMob mediation rewarded callback. Show
 * failures pass through the injected AdErrorMapper, rewards are wrapped in RewardItemAdapter, and
 * the other events map straight onto AdMob callback methods.
 */
package rewardedads;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import errors.AdErrorMapper;

public final class RewardedAdEventForwarder implements RewardedAdEventListener {

    private final MediationRewardedAdCallback callback;
    private final AdErrorMapper errorMapper;

    public RewardedAdEventForwarder(MediationRewardedAdCallback mediationRewardedCallback, AdErrorMapper errorMapper) {
        this.callback = mediationRewardedCallback;
        this.errorMapper = errorMapper;
    }

    @Override
    public final void onAdClicked() {
        this.callback.reportAdClicked();
    }

    @Override
    public final void onAdFailedToShow(AdError adError) {
        AdErrorMapper errorMapper = this.errorMapper;
        // The Yandex show error is converted to an AdMob AdError before it is reported, so its
        // code and message depend on the mapper.
        com.google.android.gms.ads.AdError admobError = errorMapper.map(adError);

        callback.onAdFailedToShow(admobError);
    }

    @Override
    public final void onAdImpression(ImpressionData impressionData) {
        this.callback.reportAdImpression();
    }

    @Override
    public final void onAdDismissed() {
        this.callback.onAdClosed();
    }

    @Override
    public final void onAdShown() {
        MediationRewardedAdCallback mediationRewardedCallback = this.callback;
        // A shown ad is reported as opened and then as a video start, in that order, because AdMob
        // has no single "shown" call.
        mediationRewardedCallback.onAdOpened();
        mediationRewardedCallback.onVideoStart();
    }

    @Override
    public final void onRewarded(Reward reward) {
        // The adapter reads type and amount from the Yandex reward when AdMob asks for them, not
        // at this point.
        RewardItem rewardItem = new RewardItemAdapter(reward);
        this.callback.onUserEarnedReward(rewardItem);
    }
}
