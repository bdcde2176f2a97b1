/*
 * Checks that AdmobUserGroups turns the average of the last three revenues of one ad format into a
 * named group, that it starts at Very_Low, that each format keeps its own history, and that the
 * history carries over to a new launch.
 */
package com.quaneno.advertise;

import static org.junit.Assert.assertEquals;

import com.quaneno.wormszone.GameActivity;
import com.quaneno.wormszone.Launch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Nothing in the program creates the user groups or pushes revenue into them: the launched activity is handed to them. */
@RunWith(RobolectricTestRunner.class)
public class AdmobUserGroupsTest {
    @Test
    public void theGroupFollowsTheAverageOfTheLastThreeRevenuesAcrossLaunches() {
        GameActivity activity = Launch.phone();
        AdmobUserGroups groups = new AdmobUserGroups(activity, activity.getPackageName());
        assertEquals("rv_Very_Low", groups.getUserGroup(AdmobUserGroups.AdFormat.Rewarded));

        // Only the last three pushes count: 30.0 drops out, and (6.0 + 6.0 + 6.1) / 3 ≈ 6.03 gives
        // rv_Medium.
        groups.pushLastRevenue(AdmobUserGroups.AdFormat.Rewarded, 30.0);
        groups.pushLastRevenue(AdmobUserGroups.AdFormat.Rewarded, 6.0);
        groups.pushLastRevenue(AdmobUserGroups.AdFormat.Rewarded, 6.0);
        groups.pushLastRevenue(AdmobUserGroups.AdFormat.Rewarded, 6.1);
        assertEquals("rv_Medium", groups.getUserGroup(AdmobUserGroups.AdFormat.Rewarded));
        // Rewarded revenue leaves the interstitial group at its starting value.
        assertEquals("int_Very_Low", groups.getUserGroup(AdmobUserGroups.AdFormat.Interstitial));

        GameActivity next = Launch.phone();
        // A new instance on a new launch reads the same group, so the history is stored outside
        // the instance.
        assertEquals("rv_Medium", new AdmobUserGroups(next, next.getPackageName()).getUserGroup(AdmobUserGroups.AdFormat.Rewarded));
    }
}
