/*
 * Stand-in for the AppLovin MAX SDK (see README): what the SDK learned at initialization: the user's country (the
 * device locale's) and whether it lies where GDPR consent applies (the EEA, the UK, Switzerland).
 */
package com.applovin.sdk;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class AppLovinSdkConfiguration {
    private static final List<String> GDPR_REGIONS = Arrays.asList("AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE",
            "FI", "FR", "DE", "GR", "HU", "IS", "IE", "IT", "LV", "LI", "LT", "LU", "MT", "NL", "NO", "PL", "PT",
            "RO", "SK", "SI", "ES", "SE", "GB", "CH");

    public enum ConsentFlowUserGeography {
        UNKNOWN, GDPR, OTHER
    }

    private final String country = Locale.getDefault().getCountry();

    AppLovinSdkConfiguration() {
    }

    public ConsentFlowUserGeography getConsentFlowUserGeography() {
        return GDPR_REGIONS.contains(country) ? ConsentFlowUserGeography.GDPR : ConsentFlowUserGeography.OTHER;
    }

    public String getCountryCode() {
        return country.toLowerCase(Locale.ROOT);
    }
}
