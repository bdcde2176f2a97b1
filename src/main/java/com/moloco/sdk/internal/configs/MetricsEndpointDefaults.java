/*
 * Exposes one shared, constant MetricsConfig holding an endpoint string, a number and a flag.
 */
package com.moloco.sdk.internal.configs;

public abstract class MetricsEndpointDefaults {

    public static final MetricsConfig METRICS_CONFIG = new MetricsConfig("https://metrics.example/v1/sdk/send/metrics/operational", 600, true);

}
