/*
 * Stand-in for the Moloco SDK's privacy settings (see README): keeps the settings it is given.
 */
package com.moloco.sdk.publisher.privacy;

public class MolocoPrivacy {
    private static PrivacySettings privacySettings;

    public static void setPrivacy(PrivacySettings settings) {
        privacySettings = settings;
    }

    public static class PrivacySettings {
        private final Boolean isUserConsent;
        private final Boolean isAgeRestrictedUser;
        private final Boolean isDoNotSell;

        public PrivacySettings(Boolean isUserConsent, Boolean isAgeRestrictedUser, Boolean isDoNotSell) {
            this.isUserConsent = isUserConsent;
            this.isAgeRestrictedUser = isAgeRestrictedUser;
            this.isDoNotSell = isDoNotSell;
        }
    }
}
