/*
 * Names three kinds of container, each tied to a fixed string id, with one converter shared by all
 * values.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers;

import kf.ContainerConverter;

public enum ContainerType {
    VIDEO("videoContainer"),
    MRAID("mraidContainer"),
    STATIC("staticContainer");

    public static final ContainerConverter converter = new ContainerConverter();
    /**
     * For example, MRAID carries mraidContainer.
     */
    public final String containerId;

    ContainerType(String containerId) {
        this.containerId = containerId;
    }
}
