/*
 * Stand-in for the AppLovin MAX SDK (see README): the settings of the terms and privacy policy flow.
 */
package com.applovin.sdk;

public class AppLovinTermsAndPrivacyPolicyFlowSettings {
    private boolean showAlertInGdpr;

    public void setShowTermsAndPrivacyPolicyAlertInGdpr(boolean show) {
        showAlertInGdpr = show;
    }
}
