package com.quaneno.advertise;

import static org.junit.Assert.assertEquals;

import com.quaneno.age.TestAgeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdmobUserGroupsTest {
    private TestAgeActivity activity;

    @Before
    public void startTheProgram() {
        activity = TestAgeActivity.launch();
    }

    @Test
    public void theGroupFollowsTheAverageOfTheLastThreeRevenuesAcrossLaunches() {
        AdmobUserGroups groups = new AdmobUserGroups(activity, activity.getPackageName());
        assertEquals("rv_Very_Low", groups.getUserGroup(AdmobUserGroups.AdFormat.Rewarded));

        groups.pushLastRevenue(AdmobUserGroups.AdFormat.Rewarded, 30.0);
        groups.pushLastRevenue(AdmobUserGroups.AdFormat.Rewarded, 6.0);
        groups.pushLastRevenue(AdmobUserGroups.AdFormat.Rewarded, 6.0);
        groups.pushLastRevenue(AdmobUserGroups.AdFormat.Rewarded, 6.1);
        assertEquals("rv_Medium", groups.getUserGroup(AdmobUserGroups.AdFormat.Rewarded));
        assertEquals("int_Very_Low", groups.getUserGroup(AdmobUserGroups.AdFormat.Interstitial));

        AdmobUserGroups nextLaunch = new AdmobUserGroups(activity, activity.getPackageName());
        assertEquals("rv_Medium", nextLaunch.getUserGroup(AdmobUserGroups.AdFormat.Rewarded));
    }
}
