/*
 * Stand-in for the Google Mobile Ads SDK (see README): the settings applied to every ad request; the placeholder ads
 * are the same whatever they say.
 */
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE = 0;

    public enum PublisherPrivacyPersonalizationState {
        ENABLED
    }

    RequestConfiguration() {
    }

    public static class Builder {
        public Builder setAgeRestrictedTreatment(AgeRestrictedTreatment treatment) {
            return this;
        }

        public Builder setPublisherPrivacyPersonalizationState(PublisherPrivacyPersonalizationState state) {
            return this;
        }

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(int tag) {
            return this;
        }

        public Builder setTagForChildDirectedTreatment(int tag) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
