/*
 * Stand-in for the AppLovin MAX SDK (see README): what the SDK is initialized with.
 */
package com.applovin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppLovinSdkInitializationConfiguration {
    private final String sdkKey;
    private final String mediationProvider;
    private final List<String> adUnitIds;

    AppLovinSdkInitializationConfiguration(String sdkKey, String mediationProvider, List<String> adUnitIds) {
        this.sdkKey = sdkKey;
        this.mediationProvider = mediationProvider;
        this.adUnitIds = adUnitIds;
    }

    /**
     * This stub ignores the context argument and keeps only the SDK key, while the AppLovin SDK's
     * builder takes the context of the app it runs in.
     */
    public static Builder builder(String sdkKey, Context context) {
        return new Builder(sdkKey);
    }

    public static class Builder {
        private final String sdkKey;
        private String mediationProvider;
        private List<String> adUnitIds = new ArrayList<>();

        Builder(String sdkKey) {
            this.sdkKey = sdkKey;
        }

        public Builder setMediationProvider(String mediationProvider) {
            this.mediationProvider = mediationProvider;
            return this;
        }

        public Builder setAdUnitIds(List<String> adUnitIds) {
            this.adUnitIds = adUnitIds;
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration(sdkKey, mediationProvider, adUnitIds);
        }
    }
}
