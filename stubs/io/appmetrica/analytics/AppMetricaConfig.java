/*
 * Stand-in for the AppMetrica SDK (see README): keeps the activation config, events, revenue, user
 * profile attributes, app opens and the data-sending switch it is given, where a test or try can
 * read them.
 */
package io.appmetrica.analytics;

public class AppMetricaConfig {
    public final String apiKey;
    public final Boolean crashReporting;
    public final Boolean nativeCrashReporting;
    public final Boolean revenueAutoTrackingEnabled;
    public final Boolean firstActivationAsUpdate;
    public final Boolean dataSendingEnabled;

    private AppMetricaConfig(Builder builder) {
        apiKey = builder.apiKey;
        crashReporting = builder.crashReporting;
        nativeCrashReporting = builder.nativeCrashReporting;
        revenueAutoTrackingEnabled = builder.revenueAutoTrackingEnabled;
        firstActivationAsUpdate = builder.firstActivationAsUpdate;
        dataSendingEnabled = builder.dataSendingEnabled;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    public static class Builder {
        private final String apiKey;
        private Boolean crashReporting;
        private Boolean nativeCrashReporting;
        private Boolean revenueAutoTrackingEnabled;
        private Boolean firstActivationAsUpdate;
        private Boolean dataSendingEnabled;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withCrashReporting(boolean enabled) {
            crashReporting = enabled;
            return this;
        }

        public Builder withNativeCrashReporting(boolean enabled) {
            nativeCrashReporting = enabled;
            return this;
        }

        public Builder withRevenueAutoTrackingEnabled(boolean enabled) {
            revenueAutoTrackingEnabled = enabled;
            return this;
        }

        public Builder handleFirstActivationAsUpdate(boolean value) {
            firstActivationAsUpdate = value;
            return this;
        }

        public Builder withDataSendingEnabled(boolean enabled) {
            dataSendingEnabled = enabled;
            return this;
        }

        public AppMetricaConfig build() {
            return new AppMetricaConfig(this);
        }
    }
}
