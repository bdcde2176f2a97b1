/*
 * Exposes a Yandex reward as an AdMob RewardItem by reading its type and amount on every call.
 */
package rewardedads;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.yandex.mobile.ads.rewarded.Reward;

public final class RewardItemAdapter implements RewardItem {

    private final Reward reward;

    /**
     * The reward is kept by reference, so the getters reflect its current values.
     */
    public RewardItemAdapter(Reward yandexReward) {
        this.reward = yandexReward;
    }

    @Override
    public final String getType() {
        return this.reward.getType();
    }

    @Override
    public final int getAmount() {
        return this.reward.getAmount();
    }
}
