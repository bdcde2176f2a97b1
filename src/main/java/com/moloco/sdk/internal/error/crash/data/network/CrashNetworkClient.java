/*
 * A final DeliveryResult implementation that declares no fields or methods of its own.
 */
package com.moloco.sdk.internal.error.crash.data.network;

public final class CrashNetworkClient implements DeliveryResult {}
