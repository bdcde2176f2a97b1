package com.moloco.sdk.publisher

/**
 * Used to specify a banner ad size.
 */
public sealed class BannerAdSize {

    /**
     * Defines a standard banner ad.
     */
    public object Standard : BannerAdSize()

    /**
     * Defines a Medium Rectangle (MREC) banner ad.
     */
    public object MREC : BannerAdSize()

    /**
     * Defines a Tablet banner ad.
     */
    public object Tablet : BannerAdSize()

    /**
     * Defines an anchored adaptive banner ad, with optional width parameter to be set by the publisher.
     */
    public data class AnchoredAdaptive(val availableWidth: Int? = null) : BannerAdSize()

    /**
     * Defines an inline adaptive banner ad, with optional width parameter to be set by the publisher.
     */
    public data class InlineAdaptive(val availableWidth: Int? = null) : BannerAdSize()

}
